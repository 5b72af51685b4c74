package com.zensatia.launcher.settings;

/**
 * The settings dashboard: SettingsHostActivity shows its categories when started as this class.
 */
public class Settings extends SettingsHostActivity {
}
