package com.zensatia.launcher;

/**
 * Attribute arrays for obtainStyledAttributes, each sorted by attribute id.
 */
public class PreferenceStyleables {
	/** IconListPreference's icon array (index 0). */
	public static final int[] IconListPreference = { R.attr.entryIcons };
}
