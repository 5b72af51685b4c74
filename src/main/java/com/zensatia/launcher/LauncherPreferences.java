/*
 * Typed settings accessors, each pairing a storage key with a fallback value. A key is a string
 * resource looked up through the Context on every call, a literal string, or one of the public
 * static fields at the end. A fallback is a literal or a bool, color or string resource, and
 * numeric strings are parsed with Integer.parseInt. Reads and writes go through the getX and putX
 * helpers inherited from PreferenceStore, so a setter and its getter are linked only by using the
 * same key.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Set;
import java.util.TreeSet;

public class LauncherPreferences extends PreferenceStore {

    /**
     * Keeps the Context for the resource lookups each getter makes, and stores in prefs the app's
     * default SharedPreferences, the same file that PreferenceManager-backed settings screens use.
     */
    public LauncherPreferences(Context context) {
        super(context);
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getDefaultScreen() {
        // The fallback when nothing is stored is 1.
        String key = context.getString(R.string.default_home_screen_key);
        // Read through getIntFromString, like the margins and list-style choices such as the
        // scrolling effect, while grid sizes, colors and alphas use getInt.
        return getIntFromString(key, 1);
    }

    /**
     * The desktop grid is kept in two forms: this string under a resource key, and separate row
     * and column ints under the static keys. Each setter writes only its own key, and nothing here
     * keeps the two forms in step.
     */
    public String getDesktopGrid() {
        String defaultValue = context.getString(R.string.desktop_grid_value);
        return getString(context.getString(R.string.desktop_grid_key), defaultValue);
    }

    public void setDesktopGrid(String desktopGrid) {
        // Writes only the string form; the row and column ints stay as they were.
        putString(context.getString(R.string.desktop_grid_key), desktopGrid);
    }

    public int getDesktopGridRows() {
        // -1 is passed as the fallback, a count no grid can have, so a caller can tell an unset
        // size from a real one. The column and dock-icon getters use the same marker.
        return getInt(desktopGridRowsKey, -1);
    }

    public void setDesktopGridRows(int rows) {
        // Writes under the static desktopGridRowsKey, not a resource key.
        putInt(desktopGridRowsKey, rows);
    }

    public int getDesktopGridColumns() {
        return getInt(desktopGridColumnsKey, -1);
    }

    public void setDesktopGridColumns(int columns) {
        putInt(desktopGridColumnsKey, columns);
    }

    public int getDesktopHorizontalMargin() {
        String defaultValue = context.getString(R.string.desktop_horizontal_margin_value);
        // The fallback is a string resource parsed on every call; if it is not a plain decimal
        // integer, Integer.parseInt throws NumberFormatException. Every getter below that parses a
        // resource default has the same precondition.
        return getIntFromString(context.getString(R.string.desktop_horizontal_margin_key), Integer.parseInt(defaultValue));
    }

    public int getDesktopVerticalMargin() {
        String defaultValue = context.getString(R.string.desktop_vertical_margin_value);
        return getIntFromString(context.getString(R.string.desktop_vertical_margin_key), Integer.parseInt(defaultValue));
    }

    public int getDesktopScrollingEffect() {
        // 0 is the fallback effect index, and the drawer's effect getter uses the same fallback
        // under its own key.
        return getIntFromString(context.getString(R.string.desktop_scrolling_effect_key), 0);
    }

    public boolean isDesktopInfiniteScrolling() {
        // Desktop infinite scrolling defaults to on, while the drawer's defaults to off and the
        // dock's comes from a bool resource.
        return getBoolean(context.getString(R.string.desktop_infinite_scrolling_key), true);
    }

    public boolean isSwipeRightOpenApp() {
        return getBoolean(context.getString(R.string.swipe_right_open_app_key), false);
    }

    public boolean isUseLastPage() {
        return getBoolean(context.getString(R.string.use_last_page_key), false);
    }

    public String getSwipeRightAction() {
        // Gesture and button actions are stored as string names; this and the other action getters
        // use literal fallbacks rather than resources.
        String defaultValue = "GOOGLE_NOW";
        return getString(context.getString(R.string.swipe_right_action_key), defaultValue);
    }

    public boolean isDesktopElasticScrolling() {
        return getBoolean(context.getString(R.string.desktop_elastic_scrolling_key), false);
    }

    public boolean isWallpaperScrolling() {
        // Wallpaper scrolling and the desktop indicator both default to on, as literals.
        return getBoolean(context.getString(R.string.wallpaper_scrolling_key), true);
    }

    public boolean isShowDesktopIndicator() {
        return getBoolean(context.getString(R.string.show_desktop_indicator_key), true);
    }

    public boolean isDesktopIconLabelsShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_desktop_icon_labels_value);
        // The stored flag and its bool resource default both mean hide, so the result is negated:
        // with the resource true and nothing stored, this returns false. The other LabelsShown and
        // LabelShadowShown getters follow the same pattern.
        return !getBoolean(context.getString(R.string.hide_desktop_icon_labels_key), defaultValue);
    }

    public int getDesktopLabelColor() {
        int defaultValue = context.getResources().getColor(R.color.workspace_icon_text_color);
        // Colors are packed ARGB ints as returned by Resources.getColor, and the fallback color
        // resource is resolved again on each call.
        return getInt(context.getString(R.string.desktop_label_color_key), defaultValue);
    }

    public boolean isDesktopLabelShadowShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_desktop_label_shadow_value);
        return !getBoolean(context.getString(R.string.hide_desktop_label_shadow_key), defaultValue);
    }

    public boolean isDesktopLabelsSingleLine() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.desktop_labels_in_single_line_value);
        // Not negated: unlike the hide flags, this key and its resource default both mean single
        // line.
        return getBoolean(context.getString(R.string.desktop_labels_in_single_line_key), defaultValue);
    }

    public boolean isWidgetsOverlapping() {
        return getBoolean(context.getString(R.string.widgets_overlapping_key), false);
    }

    public boolean isAutoRemoveEmptyScreens() {
        return getBoolean(context.getString(R.string.auto_remove_empty_screens_key), true);
    }

    public boolean isNotificationBarHidden() {
        return getBoolean(context.getString(R.string.hide_notification_bar_key), false);
    }

    public boolean isShadowHidden() {
        // The hide-shadow flag falls back to true as a literal and is returned as stored, not
        // negated like the label hide flags.
        return getBoolean(context.getString(R.string.hide_shadow_key), true);
    }

    public boolean isDesktopLocked() {
        return getBoolean(context.getString(R.string.lock_desktop_key), false);
    }

    public boolean isSearchBarShown() {
        return getBoolean(context.getString(R.string.show_search_bar_key), true);
    }

    public int getSearchBarThickness() {
        String defaultValue = context.getString(R.string.search_bar_thickness_value);
        // Read with getInt even though the fallback comes from a string resource, so only the
        // default is parsed; the stored value goes through the int path, not the string one used
        // for margins.
        return getInt(context.getString(R.string.search_bar_thickness_key), Integer.parseInt(defaultValue));
    }

    public boolean isSearchBarAutoUpdate() {
        return getBoolean(context.getString(R.string.search_bar_auto_update_key), false);
    }

    public boolean isDrawerStyleSet() {
        String defaultValue = context.getString(R.string.drawer_style_value);
        // Any style value other than 0 yields true, so 2 gives true and 0 gives false.
        return getIntFromString(context.getString(R.string.drawer_style_key), Integer.parseInt(defaultValue)) == 0 ? false : true;
    }

    public String getDrawerPortraitGrid() {
        // Portrait and landscape drawer grids each have their own string key and row and column
        // int keys, written independently as for the desktop grid.
        String defaultValue = context.getString(R.string.drawer_portrait_grid_value);
        return getString(context.getString(R.string.drawer_portrait_grid_key), defaultValue);
    }

    public void setDrawerPortraitGrid(String drawerGrid) {
        // Writes only the portrait string form; the landscape grid is untouched.
        putString(context.getString(R.string.drawer_portrait_grid_key), drawerGrid);
    }

    public int getDrawerPortraitGridRows() {
        return getInt(drawerPortraitGridRowsKey, -1);
    }

    public void setDrawerPortraitGridRows(int rows) {
        putInt(drawerPortraitGridRowsKey, rows);
    }

    public int getDrawerPortraitGridColumns() {
        return getInt(drawerPortraitGridColumnsKey, -1);
    }

    public void setDrawerPortraitGridColumns(int columns) {
        putInt(drawerPortraitGridColumnsKey, columns);
    }

    public String getDrawerLandscapeGrid() {
        String defaultValue = context.getString(R.string.drawer_landscape_grid_value);
        return getString(context.getString(R.string.drawer_landscape_grid_key), defaultValue);
    }

    public void setDrawerLandscapeGrid(String drawerGrid) {
        putString(context.getString(R.string.drawer_landscape_grid_key), drawerGrid);
    }

    public int getDrawerLandscapeGridRows() {
        return getInt(drawerLandscapeGridRowsKey, -1);
    }

    public void setDrawerLandscapeGridRows(int rows) {
        putInt(drawerLandscapeGridRowsKey, rows);
    }

    public int getDrawerLandscapeGridColumns() {
        return getInt(drawerLandscapeGridColumnsKey, -1);
    }

    public void setDrawerLandscapeGridColumns(int columns) {
        putInt(drawerLandscapeGridColumnsKey, columns);
    }

    public int getDrawerHorizontalMargin() {
        String defaultValue = context.getString(R.string.drawer_horizontal_margin_value);
        return getIntFromString(context.getString(R.string.drawer_horizontal_margin_key), Integer.parseInt(defaultValue));
    }

    public int getDrawerVerticalMargin() {
        String defaultValue = context.getString(R.string.drawer_vertical_margin_value);
        return getIntFromString(context.getString(R.string.drawer_vertical_margin_key), Integer.parseInt(defaultValue));
    }

    public boolean isDrawerCardBackground() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.drawer_card_background_value);
        // Unlike most drawer flags, this default comes from a bool resource, so it can vary with
        // the resource configuration.
        return getBoolean(context.getString(R.string.drawer_card_background_key), defaultValue);
    }

    public int getDrawerBackgroundColor() {
        int defaultValue = context.getResources().getColor(R.color.color_black);
        // Falls back to the black color resource, while the folder background falls back to white.
        return getInt(context.getString(R.string.drawer_backgound_color_key), defaultValue);
    }

    public int getDrawerAlpha() {
        String defaultValue = context.getString(R.string.drawer_alpha_value);
        // Alpha is read with getInt and a parsed string-resource fallback, like the folder alpha,
        // dock pages and dock icon scale.
        return getInt(context.getString(R.string.drawer_alpha_key), Integer.parseInt(defaultValue));
    }

    public int getDrawerScrollingEffect() {
        return getIntFromString(context.getString(R.string.drawer_scrolling_effect_key), 0);
    }

    public boolean isDrawerInfiniteScrolling() {
        return getBoolean(context.getString(R.string.drawer_infinite_scrolling_key), false);
    }

    public boolean isDrawerElasticScrolling() {
        return getBoolean(context.getString(R.string.drawer_elastic_scrolling_key), false);
    }

    public Set getHiddenApps() {
        // A new default set is built on each call.
        Set defaults = new TreeSet();
        // The default holds one entry in "package/class" form. LL.class.getName() already includes
        // the package, so the entry reads com.zensatia.launcher/com.zensatia.launcher.LL. TreeSet
        // keeps entries sorted.
        defaults.add(LL.class.getPackage().getName() + "/" + LL.class.getName());
        // Uses a literal key shared with setHiddenApps; the raw Set type leaves the element type
        // unchecked at compile time.
        return getStringSet("hidden_apps", defaults);
    }

    public void setHiddenApps(Set value) {
        putStringSet("hidden_apps", value);
    }

    public int getDrawerOpeningAnimation() {
        // The fallbacks here and in the preview style, preview background and icon font getters
        // are literal indices rather than resources.
        return getIntFromString(context.getString(R.string.drawer_opening_animation_key), 4);
    }

    public boolean isDrawerResetPosition() {
        return getBoolean(context.getString(R.string.drawer_reset_position_key), false);
    }

    public boolean isDrawerIndicatorShown() {
        return getBoolean(context.getString(R.string.show_drawer_indicator_key), true);
    }

    /**
     * A negated hide flag with its own resource default, as for the desktop labels.
     */
    public boolean isDrawerIconLabelsShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_drawer_icon_labels_value);
        return !getBoolean(context.getString(R.string.hide_drawer_icon_labels_key), defaultValue);
    }

    public int getDrawerLabelColor() {
        int defaultValue = context.getResources().getColor(R.color.quantum_panel_text_color);
        // Drawer and folder labels fall back to one shared text color resource, and desktop and
        // dock labels to another.
        return getInt(context.getString(R.string.drawer_label_color_key), defaultValue);
    }

    public boolean isDrawerLabelShadowShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_drawer_label_shadow_value);
        return !getBoolean(context.getString(R.string.hide_drawer_label_shadow_key), defaultValue);
    }

    public boolean isDrawerLabelsSingleLine() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.drawer_labels_in_single_line_value);
        return getBoolean(context.getString(R.string.drawer_labels_in_single_line_key), defaultValue);
    }

    public boolean isDockEnabled() {
        return getBoolean(context.getString(R.string.enable_dock_key), true);
    }

    public int getDockPages() {
        String defaultValue = context.getString(R.string.dock_pages_value);
        // The dock page count is read with getInt, with a parsed string resource as fallback.
        return getInt(context.getString(R.string.dock_pages_key), Integer.parseInt(defaultValue));
    }

    public int getDockIcons() {
        // -1 marks an unset dock icon count; setDockIcons writes the same resource key with
        // putInt.
        return getInt(context.getString(R.string.dock_icons_key), -1);
    }

    public void setDockIcons(int dockIcons) {
        putInt(context.getString(R.string.dock_icons_key), dockIcons);
    }

    public int getDockHorizontalMargin() {
        String defaultValue = context.getString(R.string.dock_horizontal_margin_value);
        return getIntFromString(context.getString(R.string.dock_horizontal_margin_key), Integer.parseInt(defaultValue));
    }

    public int getDockVerticalMargin() {
        String defaultValue = context.getString(R.string.dock_vertical_margin_value);
        return getIntFromString(context.getString(R.string.dock_vertical_margin_key), Integer.parseInt(defaultValue));
    }

    public int getDockIconScale() {
        String defaultValue = context.getString(R.string.dock_icon_scale_value);
        return getInt(context.getString(R.string.dock_icon_scale_key), Integer.parseInt(defaultValue));
    }

    public boolean isDockInfiniteScrolling() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.dock_infinite_scrolling_value);
        // The dock's infinite-scrolling fallback comes from a bool resource, unlike the desktop
        // and drawer literals.
        return getBoolean(context.getString(R.string.dock_infinite_scrolling_key), defaultValue);
    }

    public boolean isDockElasticScrolling() {
        return getBoolean(context.getString(R.string.dock_elastic_scrolling_key), false);
    }

    public boolean isDockIconLabelsShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_dock_icon_labels_value);
        return !getBoolean(context.getString(R.string.hide_dock_icon_labels_key), defaultValue);
    }

    public int getDockLabelColor() {
        int defaultValue = context.getResources().getColor(R.color.workspace_icon_text_color);
        return getInt(context.getString(R.string.dock_label_color_key), defaultValue);
    }

    public boolean isDockLabelShadowShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_dock_label_shadow_value);
        return !getBoolean(context.getString(R.string.hide_dock_label_shadow_key), defaultValue);
    }

    public boolean isDockIndicatorShown() {
        return getBoolean(context.getString(R.string.show_dock_indicator_key), true);
    }

    public int getPreviewStyle() {
        return getIntFromString(context.getString(R.string.preview_style_key), 4);
    }

    public int getPreviewBackground() {
        return getIntFromString(context.getString(R.string.preview_background_key), 1);
    }

    public int getFolderPreviewColor() {
        int defaultValue = context.getResources().getColor(R.color.color_white);
        // Folder preview and folder background colors both fall back to white.
        return getInt(context.getString(R.string.folder_preview_color_key), defaultValue);
    }

    public int getFolderBackgroundColor() {
        int defaultValue = context.getResources().getColor(R.color.color_white);
        return getInt(context.getString(R.string.folder_backgound_color_key), defaultValue);
    }

    public int getFolderAlpha() {
        String defaultValue = context.getString(R.string.folder_alpha_value);
        return getInt(context.getString(R.string.folder_alpha_key), Integer.parseInt(defaultValue));
    }

    public boolean isFolderNameShown() {
        return getBoolean(context.getString(R.string.show_folder_name_key), true);
    }

    public int getFolderNameColor() {
        int defaultValue = context.getResources().getColor(R.color.folder_name_color);
        return getInt(context.getString(R.string.folder_name_color_key), defaultValue);
    }

    public boolean isFolderIconLabelsShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_folder_icon_labels_value);
        return !getBoolean(context.getString(R.string.hide_folder_icon_labels_key), defaultValue);
    }

    public int getFolderLabelColor() {
        int defaultValue = context.getResources().getColor(R.color.quantum_panel_text_color);
        return getInt(context.getString(R.string.folder_label_color_key), defaultValue);
    }

    public boolean isFolderLabelShadowShown() {
        boolean defaultValue = context.getResources().getBoolean(R.bool.hide_folder_label_shadow_value);
        return !getBoolean(context.getString(R.string.hide_folder_label_shadow_key), defaultValue);
    }

    public int getColorTheme() {
        // The theme color falls back to white and is read the same way as the label colors.
        int defaultValue = context.getResources().getColor(R.color.color_white);
        return getInt(context.getString(R.string.color_theme_key), defaultValue);
    }

    public String getIconPackType() {
        String defaultValue = "default";
        // The three icon pack values use literal keys, not resources, and each setter writes only
        // one of them; nothing here updates type, package and name together.
        return getString("iconpack_type", defaultValue);
    }

    public void setIconPackType(String value) {
        putString("iconpack_type", value);
    }

    public String getIconPackPackage() {
        // The fallback package is the same string as the package these classes are declared in.
        String defaultValue = "com.zensatia.launcher";
        return getString("iconpack_pkg", defaultValue);
    }

    public void setIconPackPackage(String value) {
        putString("iconpack_pkg", value);
    }

    public String getIconPackName() {
        // The fallback name is the application_name string resource, resolved on each call.
        String defaultValue = context.getResources().getString(R.string.application_name);
        return getString("iconpack_name", defaultValue);
    }

    public void setIconPackName(String value) {
        putString("iconpack_name", value);
    }

    public int getScreenOrientation() {
        String defaultValue = context.getString(R.string.screen_orientation_value);
        // Orientation is read through getIntFromString with a parsed resource fallback, like the
        // margins.
        return getIntFromString(context.getString(R.string.screen_orientation_key), Integer.parseInt(defaultValue));
    }

    public int getIconSize() {
        String defaultValue = context.getString(R.string.icon_size_value);
        // Read with getInt and written by setIconSize with putInt; the fallback is a parsed string
        // resource.
        return getInt(context.getString(R.string.icon_size_key), Integer.parseInt(defaultValue));
    }

    public void setIconSize(int size) {
        putInt(context.getString(R.string.icon_size_key), size);
    }

    public int getIconTextSize() {
        // -1 is the fallback, the same unset marker as the grid counts, and setIconTextSize stores
        // under the same resource key.
        return getInt(context.getString(R.string.icon_text_size_key), -1);
    }

    public void setIconTextSize(int iconTextSize) {
        putInt(context.getString(R.string.icon_text_size_key), iconTextSize);
    }

    public int getIconFont() {
        return getIntFromString(context.getString(R.string.icon_font_key), 2);
    }

    public boolean isDrawerButtonFeedback() {
        // This and the next three feedback flags all fall back to true.
        return getBoolean(context.getString(R.string.drawer_button_feedback_key), true);
    }

    public boolean isIconLongPressFeedback() {
        return getBoolean(context.getString(R.string.icon_long_press_feedback_key), true);
    }

    public boolean isDesktopLongPressFeedback() {
        return getBoolean(context.getString(R.string.desktop_long_press_feedback_key), true);
    }

    public boolean isEditModeButtonFeedback() {
        return getBoolean(context.getString(R.string.edit_mode_button_feedback_key), true);
    }

    public boolean isQuickActionsEnabled() {
        return getBoolean(context.getString(R.string.enable_quick_actions_key), true);
    }

    public String getHomeButtonAction() {
        String defaultValue = "NONE";
        // The home button action falls back to NONE, independent of the home-to-default flag
        // below.
        return getString(context.getString(R.string.home_button_action_key), defaultValue);
    }

    public boolean isHomeButtonToDefault() {
        return getBoolean(context.getString(R.string.home_button_to_default_key), true);
    }

    public String getMenuButtonAction() {
        // Unlike most actions, the menu button falls back to EDIT_MODE and swipe down to
        // NOTIFICATIONS; the other gestures fall back to NONE.
        String defaultValue = "EDIT_MODE";
        return getString(context.getString(R.string.menu_button_action_key), defaultValue);
    }

    public String getLongPressMenuButtonAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.longpress_menu_button_action_key), defaultValue);
    }

    public String getPinchInAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.pinch_in_key), defaultValue);
    }

    public String getPinchOutAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.pinch_out_key), defaultValue);
    }

    public String getSwipeUpAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.swipe_up_key), defaultValue);
    }

    public String getSwipeDownAction() {
        String defaultValue = "NOTIFICATIONS";
        return getString(context.getString(R.string.swipe_down_key), defaultValue);
    }

    public String getSwipeUpTwoFingersAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.swipe_up_two_fingers_key), defaultValue);
    }

    public String getSwipeDownTwoFingersAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.swipe_down_two_fingers_key), defaultValue);
    }

    public String getDoubleTapAction() {
        String defaultValue = "NONE";
        return getString(context.getString(R.string.double_tap_key), defaultValue);
    }

    public String getStringValue(String key) {
        // The fallback is null, so callers must expect null for an absent key; the cast picks the
        // getString overload that takes a String default.
        return getString(key, (String) null);
    }

    public void setStringValue(String key, String value) {
        // Writes any key the caller names, so it shares the store with every typed setter and can
        // overwrite their values.
        putString(key, value);
    }

    public boolean isUnreadCountsEnabled() {
        return getBoolean(context.getString(R.string.enable_unread_counts_key), false);
    }

    public boolean isFeatureDisabled() {
        // Fixed constants with no stored value behind them: isFeatureDisabled always returns false
        // and isFeatureEnabled always returns true.
        return false;
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    public int getBadgeBackgroundColor() {
        int defaultValue = context.getResources().getColor(R.color.color_red);
        // Badge colors follow the label color pattern: a packed ARGB int with a color resource
        // fallback.
        return getInt(context.getString(R.string.badge_bg_color_key), defaultValue);
    }

    public int getBadgeRingColor() {
        int defaultValue = context.getResources().getColor(R.color.color_white);
        return getInt(context.getString(R.string.badge_ring_color_key), defaultValue);
    }

    public int getBadgeTextColor() {
        int defaultValue = context.getResources().getColor(R.color.badge_text_color);
        return getInt(context.getString(R.string.badge_text_color_key), defaultValue);
    }

    public boolean isOkGoogleEnabled() {
        return getBoolean(context.getString(R.string.ok_google_key), false);
    }

    public boolean isKeepInMemory() {
        return getBoolean(context.getString(R.string.keep_in_memory_key), false);
    }

    public void setNeedHelp(boolean needed) {
        putBoolean("need_help", needed);
    }

    public void setAdLastUpdate(long lastUpdate) {
        // Stored as a long under a literal key, like the install date.
        putLong("ad_last_update", lastUpdate);
    }

    public boolean isPressedPlusForFree() {
        // Read and written under the same literal key.
        return getBoolean("pressed_plus_for_free", false);
    }

    public void setPressedPlusForFree(boolean free) {
        putBoolean("pressed_plus_for_free", free);
    }

    public long getInstallDate() {
        // 0L is the fallback, so 0 stands for no install time stored yet; setInstallDate writes
        // the same literal key.
        return getLong("install_date", 0L);
    }

    public void setInstallDate(long installDate) {
        putLong("install_date", installDate);
    }

    /**
     * These keys are static and shared by every instance; the desktop and drawer grid row and
     * column getters and setters read and write under these names.
     */
    public static String defaultScreenKey = "default_screen";
    public static String desktopGridRowsKey = "desktop_grid_rows";
    public static String desktopGridColumnsKey = "desktop_grid_columns";
    public static String drawerPortraitGridRowsKey = "drawer_portrait_grid_rows";
    public static String drawerPortraitGridColumnsKey = "drawer_portrait_grid_columns";
    public static String drawerLandscapeGridRowsKey = "drawer_landscape_grid_rows";
    public static String drawerLandscapeGridColumnsKey = "drawer_landscape_grid_columns";

    public void setRatePromptShown(boolean shown) {
        putBoolean("rate_prompt_shown", shown);
    }

    public boolean isAppWallEnabled() {
        // Like the other literal-key flags at the end of the class, this bypasses the resource
        // keys, and its fallback is true.
        return getBoolean("app_wall_enabled", true);
    }

}
