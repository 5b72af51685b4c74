/*
 * Snapshots launcher settings from a LauncherPreferences store into public fields, once in the
 * constructor and again whenever loadSettings is called. Most fields copy a getter directly.
 * Several are inverted from hide/show flags, two percentages are flipped from transparency to
 * opacity, and a few flags combine other settings, so the order of assignments in loadSettings
 * matters. The first load also records an install time if none was stored.
 */
package com.zensatia.launcher;

import android.graphics.Color;

import java.util.Set;

public class LauncherPrefs {

    public int dockSize;
    public int labelSize;
    public int labelPadding;
    public int iconPadding;
    public int iconCount;
    public int searchBarPosition;
    public int previewBackground;
    public int widgetRows;
    public int folderColumns;
    public int dockIcons;
    public int pageIndicator;
    public long installTime;
    public int scrollSpeed;
    public int scrollEffect;
    public int gridRows;
    public int gridCols;
    public boolean hasTitle;
    public int rotationMode;
    public Set drawerSort;
    public int iconStyle;
    public int iconTheme;
    public int badgeMode;
    /**
     * Field initializers run before the constructor calls loadSettings, which overwrites every
     * initialized field except fullScreen, compactMode, showDockLabels and useHidden. Only those
     * four keep these defaults.
     */
    public boolean hideWorkspace = true;
    public boolean showDrawer = false;
    public String iconSet = "GOOGLE_NOW";
    public boolean hideDock = false;
    public int iconSize = 0;
    public boolean smoothScroll = true;
    public boolean showLabels = false;
    public boolean hideLabels = false;
    public boolean lockDesktop = true;
    public boolean showBadges = true;
    public boolean showWidgets = true;
    public boolean showHints = false;
    public boolean keepAlive = false;
    public boolean fullScreen = false;
    public boolean showSearch = false;
    public boolean animateIcons = false;
    public boolean showPageIndex = true;
    public int wallpaperAlpha = 65;
    public boolean showClock = false;
    public boolean showWeather = false;
    public boolean showShadow = true;
    public boolean blurBackground = true;
    public int animationSpeed = 1;
    public int transitionStyle = 4;
    public boolean showAllApps = true;
    public boolean autoRotate = true;
    public boolean showNotifications = true;
    public boolean compactMode = false;
    public int dimLevel = 100;
    public boolean vibrate = true;
    public boolean hideStatusBar = false;
    public boolean allowDrag = false;
    public boolean showTips = true;
    public boolean showFolders = true;
    public boolean showRecents = true;
    public boolean lockOrientation = true;
    public boolean showAppNames = true;
    public boolean useCustomFont = true;
    public boolean showSuggestions = true;
    public boolean showGestures = true;
    public int backgroundColor = Color.RED;
    public int accentColor = Color.WHITE;
    public int textColor = Color.WHITE;
    public String recentsAction = "NONE";
    public boolean useFolderPreview = false;
    public String iconPack = "NONE";
    public String searchAction = "NONE";
    public String swipeUpAction = "NONE";
    public String swipeDownAction = "NONE";
    public String doubleTapAction = "NONE";
    public String longPressAction = "NONE";
    public String homeAction = "NONE";
    public String backAction = "NONE";
    public String menuAction = "NONE";
    public boolean showSearchBar = false;
    public boolean showDockLabels = true;
    public boolean useHidden = false;
    public boolean allowResize = true;
    /**
     * The backing store. loadSettings reads all its values from it and writes back only the
     * install time.
     */
    public LauncherPreferences prefs;

    public LauncherPrefs(LauncherPreferences prefs) {
        this.prefs = prefs;
        loadSettings();
    }

    public void loadSettings() {
        // A stored value of 0 means no install time yet. The current time is saved back so later
        // loads return the same value.
        installTime = prefs.getInstallTime();
        if (installTime == 0L) {
            // Force installed time
            installTime = System.currentTimeMillis();
            prefs.setInstallTime(installTime);
        }

        // Copied as stored with no range check, so a zero or negative value reaches callers
        // unchanged.
        gridRows = prefs.getGridRows();
        gridCols = prefs.getGridCols();

        hideWorkspace = prefs.getHideWorkspace();
        showDrawer = prefs.getShowDrawer();

        // Must follow hideWorkspace and showDrawer because it depends on them. The dock is hidden
        // only when the preference asks for it, the drawer is shown and the workspace is not
        // hidden. For example, preference true, showDrawer true and hideWorkspace true gives
        // false.
        hideDock = (prefs.getHideDock() && showDrawer) && !hideWorkspace;

        iconSize = prefs.getIconSize();
        iconSet = prefs.getIconSet();
        smoothScroll = prefs.getSmoothScroll();

        hasTitle = !prefs.getHideTitle();
        // Uses hasTitle from the line above: search shows only when the title is hidden and the
        // search preference is on.
        showSearch = !hasTitle && prefs.getShowSearch();
        showLabels = prefs.getShowLabels();
        // Inverted, like showHints, showWeather, autoRotate and hideStatusBar below. Each holds
        // the opposite of a stored flag, so check the sign before changing either side.
        hideLabels = !prefs.getLabelsVisible();

        rotationMode = prefs.getRotationMode();
        lockDesktop = prefs.getLockDesktop();
        showBadges = prefs.getShowBadges();
        showWidgets = prefs.getShowWidgets();

        showHints = !prefs.getHideHints();
        keepAlive = prefs.getKeepAlive();
        showSearchBar = prefs.getShowSearchBar();
        animateIcons = prefs.getAnimateIcons();

        drawerSort = prefs.getDrawerSort();
        iconStyle = prefs.getIconStyle();
        iconTheme = prefs.getIconTheme();
        showPageIndex = prefs.getShowPageIndex();
        badgeMode = prefs.getBadgeMode();
        // Stored as transparency but kept as opacity: a transparency of 35 gives 65, the field's
        // default. dimLevel below is derived the same way, so a dim transparency of 0 gives 100.
        wallpaperAlpha = 100 - prefs.getWallpaperTransparency();
        animationSpeed = prefs.getAnimationSpeed();

        showClock = prefs.getShowClock();
        showWeather = !prefs.getHideWeather();

        dockSize = prefs.getDockSize();
        showShadow = prefs.getShowShadow();
        blurBackground = prefs.getBlurBackground();

        transitionStyle = prefs.getTransitionStyle();
        showAllApps = prefs.getShowAllApps();
        labelSize = prefs.getLabelSize();
        labelPadding = prefs.getLabelPadding();
        iconPadding = prefs.getIconPadding();
        autoRotate = !prefs.getDisableAutoRotate();
        iconCount = prefs.getIconCount();
        showNotifications = prefs.getShowNotifications();
        searchBarPosition = prefs.getSearchBarPosition();
        previewBackground = prefs.getPreviewBackground();
        widgetRows = prefs.getWidgetRows();
        folderColumns = prefs.getFolderColumns();
        dimLevel = 100 - prefs.getDimTransparency();
        vibrate = prefs.getVibrate();
        dockIcons = prefs.getDockIcons();
        hideStatusBar = !prefs.getShowStatusBar();
        pageIndicator = prefs.getPageIndicator();
        allowDrag = prefs.getAllowDrag();
        scrollSpeed = prefs.getScrollSpeed();
        scrollEffect = prefs.getScrollEffect();
        showTips = prefs.getShowTips();
        showFolders = prefs.getShowFolders();
        showRecents = prefs.getShowRecents();
        lockOrientation = prefs.getLockOrientation();
        showAppNames = prefs.getShowAppNames();
        recentsAction = prefs.getRecentsAction();
        useFolderPreview = prefs.getUseFolderPreview();
        iconPack = prefs.getIconPack();
        searchAction = prefs.getSearchAction();
        swipeUpAction = prefs.getSwipeUpAction();
        swipeDownAction = prefs.getSwipeDownAction();
        doubleTapAction = prefs.getDoubleTapAction();
        longPressAction = prefs.getLongPressAction();
        homeAction = prefs.getHomeAction();
        backAction = prefs.getBackAction();
        menuAction = prefs.getMenuAction();
        useCustomFont = prefs.getUseCustomFont();
        showSuggestions = prefs.getShowSuggestions();
        showGestures = prefs.getShowGestures();
        backgroundColor = prefs.getBackgroundColor();
        accentColor = prefs.getAccentColor();
        textColor = prefs.getTextColor();
        allowResize = prefs.getAllowResize();
    }
}
