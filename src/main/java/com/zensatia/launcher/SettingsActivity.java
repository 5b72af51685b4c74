/*
 * Hosts the launcher's settings as a header list whose sub-screens are
 * SettingsActivity$FragmentBase subclasses; each fragment calls one bind method here when it is
 * created and another on every resume. Free-tier users see pro features disabled with a plus-only
 * summary, and the tier is read from the license checker whenever the header adapter is set.
 * Action preferences go through onPreferenceChange to an app picker or a shortcut picker.
 * onActivityResult then writes the picked names, components and intents into the shared settings
 * store. A custom folder background image is copied into app storage as a PNG.
 */
package com.zensatia.launcher;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;
import com.android.service.helper.ServiceHelper;
import com.android.service.helper.ServiceHelperListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener {
    
    /**
     * Shared launcher state from LauncherAppState. Its pro flag gates features on every screen,
     * and its settingsChanged flag is raised whenever a shown setting or the folder image changes.
     */
    LauncherAppState config;
    /**
     * Settings store taken from config in onCreate. Fragments read it through FragmentBase.prefs,
     * and every summary and picker result here goes through it.
     */
    protected LauncherPreferences settingsStore;
    /**
     * When true, refreshChangedPreference and onPreferenceChange return at once without touching
     * any preference.
     */
    boolean isPro = false;
    /**
     * Replaced by a new checker each time setListAdapter runs on a non-debuggable build; its
     * licensed flag becomes config.pro.
     */
    LicenseChecker licenseChecker;
    /**
     * Headers shown in the list. onBuildHeaders fills it, or setListAdapter rebuilds it from the
     * adapter while it is still null; for pro users the pro header is removed from it.
     */
    private List headers;
    LayoutInflater layoutInflater;
    private final Handler handler = new Handler();
    ServiceHelper helper = null;
    /**
     * This connection and the helper listener below are both built when the activity is
     * constructed, and each holds a reference back to this activity.
     */
    ServiceConnection serviceConnection = new BindingConnection(this);

    ServiceHelperListener callback = new HelperCallback(this);

    /**
     * Preference keys that the next shortcut result is saved under. pickShortcut sets them and
     * onActivityResult reads them for request codes 3 and 4. They are kept in the saved state,
     * so a screen recreated while the picker is open still has them.
     */
    private String pendingNameKey;
    private String pendingIntentKey;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // config and settingsStore are set before super.onCreate because
        // PreferenceActivity.onCreate can build the headers and call setListAdapter, which reads
        // config.
        packageManager = getPackageManager();
        config = LauncherAppState.getInstance();
        settingsStore = config.getSettingsStore();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingNameKey = savedInstanceState.getString("pendingNameKey");
            pendingIntentKey = savedInstanceState.getString("pendingIntentKey");
        }
        layoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The top-level header list carries the settings_button_text title and shows no Up arrow;
        // any other title is a sub-screen and gets one.
        if (getTitle().equals(getString(R.string.settings_button_text))) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pendingNameKey", pendingNameKey);
        outState.putString("pendingIntentKey", pendingIntentKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBuildHeaders(List<Header> targets) {
        // The same list object is kept, so setListAdapter trims and adapts the very list that
        // PreferenceActivity built.
        loadHeadersFromResource(R.xml.headers, targets);
        headers = targets;
    }

    PackageManager packageManager;

    /**
     * Set by bindAppearancePrefs to the icon pack preference when the appearance screen is built.
     */
    Preference iconPackPreference;

    /**
     * Replaces the adapter that PreferenceActivity offers with a HeaderAdapter over the headers
     * list, after first settling the pro tier. headers is rebuilt from the incoming adapter only
     * when onBuildHeaders has not set it, and config is looked up again if it is null.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        int i;
        int size;
        if (headers == null) {
            headers = new ArrayList<Header>();
            for (i = 0, size = adapter.getCount(); i < size; i++) {
                headers.add((Header) adapter.getItem(i));
            }
        }
        if (config == null) {
            config = LauncherAppState.getInstance();
        }
        // debuggable builds always run as the free version

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            config.pro = false;

        } else {
            // The license is checked every time the adapter is set. The result overwrites
            // config.pro, which is shared through LauncherAppState.
            licenseChecker = new LicenseChecker(this);
            config.pro = licenseChecker.licensed;

        }
        // For pro users the pro header is found by id and dropped. The loop stops at the first
        // match, so at most one header is removed.
        if (config.pro) {
            // remove Pro section
            Header remove = null;
            for (i = 0; i < headers.size(); i++) {
                Header header = (Header) headers.get(i);
                if (header.id == R.id.settings_header_pro) {
                    remove = header;
                    break;
                }

            }
            if (remove != null) {
                headers.remove(remove);
            }

        }

        // HeaderAdapter receives the pro flag together with the trimmed list.
        super.setListAdapter(new HeaderAdapter(this, headers, config.pro));
    }

    /**
     * Special headers are matched by id before falling through to the default behavior, which
     * opens the header's fragment or intent. Exit ends the process and the pro header opens the
     * pro version. The notifier header requires pro: free users are sent to the pro version. Pro
     * users without the notifier package are sent to its store page, and if that page cannot be
     * opened a short error toast is shown.
     */
    @Override
    public void onHeaderClick(Header header, int position) {

        if (header != null && header.id == R.id.settings_header_exit) {

            // killProcess ends this app's whole process at once, without the normal activity
            // teardown.
            android.os.Process.killProcess(android.os.Process.myPid());

        } else if (header != null
                && header.id == R.id.settings_header_pro) {

            LauncherUtils.openProVersion(this);

        } else if (header != null
                && header.id == R.id.settings_header_notifier) {
            if (config.pro) {
                final boolean installed = isNotifierInstalled();
                if (installed) {
                    super.onHeaderClick(header, position);
                } else {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("http://play.google.com/store/apps/details?id=com.mobint.notifier"));
                        // NEW_TASK starts the store page in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (final Exception e) {
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                LauncherUtils.openProVersion(this);
            }
        } else {
            super.onHeaderClick(header, position);
        }
    }

    /**
     * Asks PackageManager for the notifier package; NameNotFoundException means it is not
     * installed. isPackageInstalled does the same check for any package name.
     */
    private boolean isNotifierInstalled() {
        boolean installed;
        final PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.mobint.notifier", 0);
            installed = true;
        } catch (final PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Only fragment classes that load through this class loader and extend
     * SettingsActivity$FragmentBase may be shown; a null name or an unknown class is refused.
     * forName is called with initialize set to false, so checking a name never runs that class's
     * static initializers.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected boolean isValidFragment(String fragName) {
        if (fragName == null) {
            return false;
        }
        try {
            Class<?> fragClass = Class.forName(fragName, false, getClassLoader());
            return SettingsActivity$FragmentBase.class.isAssignableFrom(fragClass);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Id 1 gives an indeterminate spinner dialog with the running title and message, which the
     * user cannot dismiss. Id 2 is built by SettingsDialogBuilder, and any other id is left to
     * PreferenceActivity.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d = null;
        switch (id) {

            case 1:
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setTitle(R.string.running);
                dialog.setMessage(getString(R.string.running));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                d = dialog;
                break;

            case 2:
                d = new SettingsDialogBuilder(this).build();
                break;

            default:
                d = super.onCreateDialog(id);
                break;
        }
        return d;

    }

    /**
     * Called from FragmentBase.onSharedPreferenceChanged for a preference on the current screen.
     * It raises config.settingsChanged, sets any list summary to the chosen entry, and then, for
     * known keys, replaces the summary with the stored value. For example, a dock icon scale of 80
     * reads 80%, and an icon size of 48 reads 48dp.
     */
    static void refreshChangedPreference(SettingsActivity activity, PreferenceManager preferenceManager,
            Preference pref) {
        if (activity.isPro) {
            return;
        }

        String prefKey = pref.getKey();

        if (pref != null) {
            // Any change on a shown preference marks settings as changed, including keys that have
            // no summary branch below.
            activity.config.settingsChanged = true;

            // The generic list summary is set first, so a matching key branch below can override
            // it.
            if (pref instanceof ListPreference) {
                updateListSummary(pref);
            }

            // desktop section
            if (prefKey.equals(activity.getString(R.string.desktop_grid_key))) {
                pref.setSummary(activity.settingsStore.getDesktopGrid());
            } else if (prefKey.equals(activity.getString(R.string.drawer_portrait_grid_key))) {
                pref.setSummary(activity.settingsStore.getDrawerPortraitGrid());
            } else if (prefKey.equals(activity.getString(R.string.desktop_infinite_scrolling_key))) {
                // need to enable or disable swipe gesture
                final Preference swipeRightPref = preferenceManager.findPreference(
                        activity.getString(R.string.swipe_right_open_app_key));
                // The swipe-right-to-open-app option is enabled only while infinite scrolling is
                // off. findPreference returns null when that option is not on the current screen.
                if (swipeRightPref != null) {
                    swipeRightPref.setEnabled(!activity.settingsStore.isDesktopInfiniteScrolling());
                }
                // drawer section

            } else if (prefKey.equals(activity.getString(R.string.drawer_landscape_grid_key))) {
                pref.setSummary(activity.settingsStore.getDrawerLandscapeGrid());
                // dock section

            } else if (prefKey.equals(activity.getString(R.string.dock_pages_key))) {
                pref.setSummary(String.valueOf(activity.settingsStore.getDockPages()));
            } else if (prefKey.equals(activity.getString(R.string.dock_icons_key))) {
                pref.setSummary(String.valueOf(activity.settingsStore.getDockIcons()));
            } else if (prefKey.equals(activity.getString(R.string.dock_icon_scale_key))) {
                pref.setSummary(activity.settingsStore.getDockIconScale() + "%");
            } else if (prefKey.equals(activity.getString(R.string.icon_size_key))) {
                pref.setSummary(activity.settingsStore.getIconSize() + "dp");
            } else if (prefKey.equals(activity.getString(R.string.icon_text_size_key))) {
                pref.setSummary(activity.settingsStore.getIconTextSize() + "sp");
            }

        }
    }

    /**
     * Receives changes from the preferences that bindChangeListener gave this activity as their
     * listener. Returning true lets the new value be saved; any other key returns false, so its
     * change is rejected. For action keys, APP starts the app picker and SHORTCUT starts the
     * shortcut picker, each with the store keys its result will be written to.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = true;
        if (isPro) {
            return result;
        }

        String key = preference.getKey();

        if (key.equals(getString(R.string.preview_background_key))) {
            ColorPickerPreference folderColorPref = (ColorPickerPreference) preference
                    .getPreferenceManager().findPreference(
                            getString(R.string.folder_preview_color_key));

            // newValue must parse as an integer. Any value other than 5 leaves the preview color
            // white, including 99, whose chosen image comes back to onActivityResult as request 5.
            int color = Color.WHITE; // white preview color by
            // default

            if (5 == Integer.parseInt(String.valueOf(newValue))) {
                // value 5 uses a black preview color
                color = Color.BLACK;
            } else if (99 == Integer.parseInt(String.valueOf(newValue))) {
                // value 99 lets the user pick a custom background image
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                Intent chooser = Intent.createChooser(intent,
                        getString(R.string.select_icon));
                startActivityForResult(chooser, 5);
            }

            // The color picker may not be on this screen, so it is updated only when found; when
            // present, its color follows the background on every change.
            if (folderColorPref != null) {
                folderColorPref.setColor(color);
            }

            result = true;
        } else if (key.equals(getString(R.string.swipe_right_action_key))) {
            // Values other than APP and SHORTCUT start no picker but are still accepted and saved.
            if ("APP".equals(String.valueOf(newValue))) {
                // Every action uses one prefix with app_name, app_component and app_intent for
                // apps, and shortcut_name and shortcut_intent for shortcuts.
                pickApp("swipe_right_app_name",
                        "swipe_right_app_component",
                        "swipe_right_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "swipe_right_shortcut_name",
                        "swipe_right_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.home_button_action_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                // These key strings must match the ones that bindGestureSummaries reads, or the
                // summary will not show the picked name.
                pickApp("home_button_action_app_name",
                        "home_button_action_app_component",
                        "home_button_action_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "home_button_action_shortcut_name",
                        "home_button_action_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.menu_button_action_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("menu_button_action_app_name",
                        "menu_button_action_app_component",
                        "menu_button_action_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "menu_button_action_shortcut_name",
                        "menu_button_action_shortcut_intent");
            }
            result = true;
        } else if (key
                .equals(getString(R.string.longpress_menu_button_action_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("long_press_menu_action_app_name",
                        "long_press_menu_action_app_component",
                        "long_press_menu_action_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "long_press_menu_action_shortcut_name",
                        "long_press_menu_action_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.pinch_in_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("pinch_in_app_name",
                        "pinch_in_app_component", "pinch_in_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut("pinch_in_shortcut_name",
                        "pinch_in_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.pinch_out_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("pinch_out_app_name",
                        "pinch_out_app_component",
                        "pinch_out_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut("pinch_out_shortcut_name",
                        "pinch_out_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.swipe_up_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("swipe_up_app_name", "swipe_up_app_component",
                        "swipe_up_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut("swipe_up_shortcut_name",
                        "swipe_up_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.swipe_down_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("swipe_down_app_name",
                        "swipe_down_app_component",
                        "swipe_down_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut("swipe_down_shortcut_name",
                        "swipe_down_shortcut_intent");
            }
            result = true;
        } else if (key
                .equals(getString(R.string.swipe_up_two_fingers_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("two_fingers_swipe_up_app_name",
                        "two_fingers_swipe_up_app_component",
                        "two_fingers_swipe_up_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "two_fingers_swipe_up_shortcut_name",
                        "two_fingers_swipe_up_shortcut_intent");
            }
            result = true;
        } else if (key
                .equals(getString(R.string.swipe_down_two_fingers_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("two_fingers_swipe_down_app_name",
                        "two_fingers_swipe_down_app_component",
                        "two_fingers_swipe_down_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut(
                        "two_fingers_swipe_down_shortcut_name",
                        "two_fingers_swipe_down_shortcut_intent");
            }
            result = true;
        } else if (key.equals(getString(R.string.double_tap_key))) {

            if ("APP".equals(String.valueOf(newValue))) {
                pickApp("double_tap_app_name",
                        "double_tap_app_component", "double_tap_app_intent");
            } else if ("SHORTCUT".equals(String.valueOf(newValue))) {
                pickShortcut("double_tap_shortcut_name",
                        "double_tap_shortcut_intent");
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Acts only on RESULT_OK, so a cancel leaves every setting as it was. 1 is the app picker. 2
     * launches the activity chosen in the shortcut picker so that its shortcut comes back as 3. 3
     * and 4 both carry a finished shortcut, and 5 is the custom folder background image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                // Each of the three key and value pairs is written only when the picker returned a
                // non-empty key; the value itself may be null. Any exception silently skips the
                // remaining writes and keeps the earlier ones.
                try {
                    String key = data.getStringExtra(SelectAppActivity.extraAppNameKey);
                    String value = data.getStringExtra(SelectAppActivity.extraAppNameValue);

                    if (!TextUtils.isEmpty(key)) {
                        settingsStore.putString(key, value);
                    }

                    key = data.getStringExtra(SelectAppActivity.extraAppComponentKey);
                    value = data.getStringExtra(SelectAppActivity.extraAppComponentValue);
                    if (!TextUtils.isEmpty(key)) {
                        settingsStore.putString(key, value);
                    }

                    key = data.getStringExtra(SelectAppActivity.extraAppIntentKey);
                    value = data.getStringExtra(SelectAppActivity.extraAppIntentValue);
                    if (!TextUtils.isEmpty(key)) {
                        settingsStore.putString(key, value);
                    }

                } catch (Exception e) {

                }
            } else if (requestCode == 5) {
                // custom folder background image picked by the user
                Uri selectedImageUri = data.getData();
                // The image is decoded through LauncherUtils.loadBitmap; a missing Uri or an image
                // that does not decode saves nothing.
                if (selectedImageUri != null) {

                    Bitmap bitmap = LauncherUtils.loadBitmap(this,
                            selectedImageUri);
                    if (bitmap != null) {
                        BufferedOutputStream bos = null;
                        try {
                            // The file always has the same name under files/images, so each new
                            // pick overwrites the last one. settingsChanged is raised only after
                            // compress returns, so a failure skips it.
                            File imagesDir = new File(getFilesDir(),
                                    "images");
                            if (!imagesDir.exists()) {
                                imagesDir.mkdirs();
                            }

                            File imageFile = new File(imagesDir,
                                    "custom_folder_bg.png");
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    imageFile));
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

                            config.settingsChanged = true;
                        } catch (Exception e) {

                        } finally {
                            if (bos != null) {
                                try {
                                    bos.close();
                                } catch (Exception e) {
                                }
                            }
                        }

                        // The bitmap is recycled once it has been written, so it must not be used
                        // after this point.
                        bitmap.recycle();

                    }
                }

            } else if (requestCode == 2) {
                // pick an activity to launch the shortcut
                launchActivityForResult(data, 3);
            } else if (requestCode == 4 || requestCode == 3)
            {
                Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                if (intent != null && name != null) {

                    // A CALL_PRIVILEGED intent is stored as the plain ACTION_CALL intent instead.
                    if ("android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
                        intent.setAction(Intent.ACTION_CALL);
                    }
                    // name of the shortcut
                    settingsStore.setStringValue(pendingNameKey, name);

                    // launch intent of the shortcut as URI
                    settingsStore.setStringValue(pendingIntentKey, intent.toUri(0));
                }
            }
        }
    }

    /**
     * Starts SelectAppActivity with the three store keys and their current values, so the picker
     * knows where its choice goes and what is set now. The reply comes back as request 1 and
     * carries the keys again.
     */
    private void pickApp(String name, String component, String intent) {
        Intent selectAppIntent = new Intent(this, SelectAppActivity.class);
        selectAppIntent.putExtra(SelectAppActivity.extraAppNameKey, name);
        selectAppIntent.putExtra(SelectAppActivity.extraAppNameValue,
                settingsStore.getStringValue(name));

        selectAppIntent.putExtra(SelectAppActivity.extraAppComponentKey, component);
        selectAppIntent.putExtra(SelectAppActivity.extraAppComponentValue,
                settingsStore.getStringValue(component));

        selectAppIntent.putExtra(SelectAppActivity.extraAppIntentKey, intent);
        selectAppIntent.putExtra(SelectAppActivity.extraAppIntentValue,
                settingsStore.getStringValue(intent));

        launchActivityForResult(selectAppIntent, 1);
    }

    /**
     * Remembers the two target keys, then asks ShortcutPicker, through ACTION_PICK_ACTIVITY with a
     * create-shortcut intent, for an activity that makes shortcuts; its reply is request 2. The
     * keys must be set before the launch because the final result carries only the shortcut
     * itself.
     */
    private void pickShortcut(String name, String intent) {
        pendingNameKey = name;
        pendingIntentKey = intent;
        Intent pickerIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pickerIntent.setClassName(this, ShortcutPicker.class.getName());
        Intent createShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        pickerIntent.putExtra(Intent.EXTRA_INTENT, createShortcutIntent);
        pickerIntent.putExtra(Intent.EXTRA_TITLE, getText(R.string.title_select_shortcut));
        launchActivityForResult(pickerIntent, 2);
    }

    /**
     * A missing target shows activity_not_found, and a SecurityException shows a generic toast. In
     * both cases no result arrives, so nothing is saved.
     */
    private void launchActivityForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found,
                    Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    //Overridden, so we can exit the Activity when the Up button is pressed.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // The Up button is handled like Back, and the item is still passed on to super
            // afterwards.
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }
	
		/**
		 * Called when the desktop screen is created. Free users get the widget-overlap option
		 * locked, and the scrolling-effect list is filled to match the tier.
		 */
		final void bindHomeScreenPrefs(PreferenceManager prefManager) {
			if (!config.pro) {
	    		disableForFree(prefManager, R.string.widgets_overlapping_key);
			}
			setScrollingEffectEntries(prefManager, R.string.desktop_scrolling_effect_key);
		}

		/**
		 * Runs on each desktop screen resume. updateListSummary skips keys that are missing or are
		 * not lists, and the grid summary comes from the store.
		 */
		final void bindDesktopPrefs(PreferenceManager prefManager) {

			updateListSummary(prefManager.findPreference(getString(R.string.desktop_scrolling_effect_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.desktop_horizontal_margin_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.desktop_vertical_margin_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.default_home_screen_key)));
	        Preference	pref = prefManager.findPreference(getString(R.string.desktop_grid_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getDesktopGrid());
	        }
		}

		/**
		 * Hide-apps, and for pro users drawer folders, open their own activities through the
		 * preference intent instead of storing a value. Both grid summaries come from the store,
		 * and the scrolling list is filled according to the tier.
		 */
		final void bindDrawerPrefs(final PreferenceManager prefManager) {
			Preference pref = prefManager.findPreference("hide_apps_key");
			if (pref != null) {
				pref.setIntent(new Intent(this, HideAppsActivity.class));
			}

			if (config.pro) {
				pref = prefManager.findPreference(getString(R.string.drawer_folders_key));
				if (pref != null) {
					pref.setIntent(new Intent(this, DrawerFoldersActivity.class));
				}
			} else {
				disableForFree(prefManager, R.string.drawer_folders_key);
			}

			pref = prefManager.findPreference(getString(R.string.drawer_portrait_grid_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getDrawerPortraitGrid());
	        }

			pref = prefManager.findPreference(getString(R.string.drawer_landscape_grid_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getDrawerLandscapeGrid());
	        }

	        setScrollingEffectEntries(prefManager, R.string.drawer_scrolling_effect_key);
		}

		/**
		 * Runs on each drawer screen resume to show the chosen entry of its four lists.
		 */
		final void bindDrawerStylePrefs(final PreferenceManager prefManager) {
	        updateListSummary(prefManager.findPreference(getString(R.string.drawer_style_key)));
	        updateListSummary(prefManager.findPreference(getString(R.string.drawer_scrolling_effect_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.drawer_horizontal_margin_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.drawer_vertical_margin_key)));
		}

		/**
		 * Sets the dock summaries once when the screen is built; after that,
		 * refreshChangedPreference keeps these three keys current as their values change. For
		 * example, 5 dock icons reads 5.
		 */
		final void bindDockPrefs(final PreferenceManager prefManager) {
			Preference pref = prefManager.findPreference(getString(R.string.dock_icon_scale_key));
			if (pref != null) {
				pref.setSummary(settingsStore.getDockIconScale() + "%");
			}

			pref = prefManager.findPreference(getString(R.string.dock_pages_key));
			if (pref != null) {
				pref.setSummary(String.valueOf(settingsStore.getDockPages()));
			}

			pref = prefManager.findPreference(getString(R.string.dock_icons_key));
			if (pref != null) {
				pref.setSummary(String.valueOf(settingsStore.getDockIcons()));
			}
		}

		final void bindDockMarginPrefs(final PreferenceManager prefManager) {
			updateListSummary(prefManager.findPreference(getString(R.string.dock_horizontal_margin_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.dock_vertical_margin_key)));
		}

		/**
		 * The preview background list is bound so that its changes reach onPreferenceChange, which
		 * recolors the preview and can open the image chooser.
		 */
		final void bindFolderPrefs(final PreferenceManager prefManager) {

			bindChangeListener(prefManager, R.string.preview_background_key);

			if (!config.pro) {
				disableForFree(prefManager, R.string.folder_preview_color_key);
				disableForFree(prefManager, R.string.folder_backgound_color_key);
			}
		}

		final void bindPreviewPrefs(final PreferenceManager prefManager) {
			updateListSummary(prefManager.findPreference(getString(R.string.preview_style_key)));
			updateListSummary(prefManager.findPreference(getString(R.string.preview_background_key)));
		}

		/**
		 * Fills a scrolling-effect ListPreference from parallel entry and value lists, so index n
		 * of the entries labels value n. Free users get values 0 and 1; pro users get 0 through 7.
		 * The preference must be a ListPreference because the lookup result is cast.
		 */
		private void setScrollingEffectEntries(PreferenceManager prefManager, int resId) {
	        final ListPreference pref = (ListPreference) prefManager.findPreference(getString(resId));
			if (pref != null) {
			    final List<String> entries = new ArrayList<String>();
			    final List<String> entryValues = new ArrayList<String>();
			    
		        entries.add(getString(R.string.none));
		        entryValues.add(String.valueOf(0));

		        entries.add(getString(R.string.card_stack));
		        entryValues.add(String.valueOf(1));
		        if (config.pro) {
		        	entries.add(getString(R.string.box));
			        entryValues.add(String.valueOf(2));

					entries.add(getString(R.string.cube));
			        entryValues.add(String.valueOf(3));
			        
			        entries.add(getString(R.string.accordion));
			        entryValues.add(String.valueOf(4));

					entries.add(getString(R.string.in_and_out));
			        entryValues.add(String.valueOf(5));
			        
			        entries.add(getString(R.string.pendulum));
			        entryValues.add(String.valueOf(6));
			        
			        entries.add(getString(R.string.wheel));
			        entryValues.add(String.valueOf(7));
				}
	
				pref.setEntries(entries.toArray(new CharSequence[entries.size()]));
				pref.setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
			}
		}

		/**
		 * Runs once per appearance screen. It locks the color theme for free users, keeps the icon
		 * pack preference in iconPackPreference with its click listener, and fills the icon font
		 * list.
		 */
		final void bindAppearancePrefs(final PreferenceManager prefManager) {
			
			if (!config.pro) {
	    		disableForFree(prefManager, R.string.color_theme_key);
			}

			Preference pref = prefManager.findPreference(getString(R.string.icon_pack_key));
	        if (pref != null) {
	        	iconPackPreference = pref;
	        	pref.setOnPreferenceClickListener(new IconPackClickListener(this));
	        	
	        }
			
			final ListPreference iconFontPref = (ListPreference) prefManager.findPreference(getString(R.string.icon_font_key));
			if (iconFontPref != null) {
				// When the feature level is supported, the font list gets values 0 to 2, plus 3
				// when thin fonts are supported. Otherwise the font option is disabled and its
				// entries are left as they are.
				if (LauncherUtils.isFeatureLevelSupported()) {
			        final List<String> entries = new ArrayList<String>();
			        final List<String> values = new ArrayList<String>();
			        
					entries.add(getString(R.string.icon_font_regular));
					values.add(String.valueOf(0));

					entries.add(getString(R.string.icon_font_light));
					values.add(String.valueOf(1));
					
					entries.add(getString(R.string.icon_font_condensed));
					values.add(String.valueOf(2));

					if (LauncherUtils.isThinFontSupported()) {
						entries.add(getString(R.string.icon_font_thin));
						values.add(String.valueOf(3));
					}

					iconFontPref.setEntries(entries.toArray(new CharSequence[entries.size()]));
					iconFontPref.setEntryValues(values.toArray(new CharSequence[values.size()]));
				} else {
					iconFontPref.setEnabled(false);
				}
			}
		}

		/**
		 * Runs on each appearance resume, and sizes are shown with their units, such as 48dp and
		 * 14sp. The font summary is read only at the supported feature level, the same case in
		 * which bindAppearancePrefs filled its entries.
		 */
		final void bindIconPrefs(final PreferenceManager prefManager) {
			Preference pref = prefManager.findPreference(getString(R.string.icon_pack_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getIconPackName());
	        }
	        
	        pref = prefManager.findPreference(getString(R.string.icon_size_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getIconSize() + "dp");
	        }

	        pref = prefManager.findPreference(getString(R.string.icon_text_size_key));
	        if (pref != null) {
	            pref.setSummary(settingsStore.getIconTextSize() + "sp");
	        }

	        if (LauncherUtils.isFeatureLevelSupported()) {
		        updateListSummary(prefManager.findPreference(getString(R.string.icon_font_key)));
	        }
		}

		/**
		 * Loads the shared action labels and values into one action list. The change listener is
		 * bound even when the preference was not found, since bindChangeListener does its own null
		 * check.
		 */
		private void setActionEntries(PreferenceManager prefManager, int resId) {
	        final ListPreference actionPref = (ListPreference) prefManager.findPreference(getString(resId));
			if (actionPref != null) {
				actionPref.setEntries(LauncherUtils.getActionEntries(this,false));
				actionPref.setEntryValues(LauncherUtils.getActionValues(false));
			}

	        bindChangeListener(prefManager, resId);
		}

		/**
		 * Four actions are available in both tiers. The other six get entries and a listener only
		 * for pro users; for free users they are locked, and without a listener their changes do
		 * not reach onPreferenceChange.
		 */
		final void bindGesturePrefs(final PreferenceManager prefManager) {
			setActionEntries(prefManager, R.string.home_button_action_key);
			setActionEntries(prefManager, R.string.menu_button_action_key);
			setActionEntries(prefManager, R.string.swipe_up_key);
			setActionEntries(prefManager, R.string.swipe_down_key);
			// pro prefs
			if (config.pro) {
				setActionEntries(prefManager, R.string.longpress_menu_button_action_key);
				setActionEntries(prefManager, R.string.pinch_in_key);
				setActionEntries(prefManager, R.string.pinch_out_key);
				setActionEntries(prefManager, R.string.double_tap_key);
				setActionEntries(prefManager, R.string.swipe_up_two_fingers_key);
				setActionEntries(prefManager, R.string.swipe_down_two_fingers_key);
			} else {
		    	disableForFree(prefManager, R.string.longpress_menu_button_action_key);
		    	disableForFree(prefManager, R.string.pinch_in_key);
		    	disableForFree(prefManager, R.string.pinch_out_key);
		    	disableForFree(prefManager, R.string.double_tap_key);
		    	disableForFree(prefManager, R.string.swipe_up_two_fingers_key);
		    	disableForFree(prefManager, R.string.swipe_down_two_fingers_key);
			}
		}

		/**
		 * Runs on each resume. Each action summary shows the stored app name for APP, the stored
		 * shortcut name for SHORTCUT, and otherwise the list's chosen label. It reads the same
		 * name keys that pickApp and pickShortcut fill.
		 */
		final void bindGestureSummaries(final PreferenceManager prefManager) {
			// home button action section

			Preference pref = prefManager.findPreference(getString(R.string.home_button_action_key));
	        if (pref != null) {
	        	final String homeButtonAction = settingsStore.getHomeButtonAction();
	        	if ("APP".equals(homeButtonAction)) {
	        		pref.setSummary(settingsStore.getStringValue("home_button_action_app_name"));
	        	} else if ("SHORTCUT".equals(homeButtonAction)) {
	        		pref.setSummary(settingsStore.getStringValue("home_button_action_shortcut_name"));
	        	} else {
	        		updateListSummary(prefManager.findPreference(getString(R.string.home_button_action_key)));
	        	}
	        }

	        // menu button action section
			pref = prefManager.findPreference(getString(R.string.menu_button_action_key));
	        if (pref != null) {
	        	final String menuButtonAction = settingsStore.getMenuButtonAction();
	        	if ("APP".equals(menuButtonAction)) {
	        		pref.setSummary(settingsStore.getStringValue("menu_button_action_app_name"));
	        	} else if ("SHORTCUT".equals(menuButtonAction)) {
	        		pref.setSummary(settingsStore.getStringValue("menu_button_action_shortcut_name"));
	        	} else {
	        		updateListSummary(prefManager.findPreference(getString(R.string.menu_button_action_key)));
	        	}
	        }

	        // swipe up action section

			pref = prefManager.findPreference(getString(R.string.swipe_up_key));
	        if (pref != null) {
	        	final String swipeUpAction = settingsStore.getSwipeUpAction();
	        	if ("APP".equals(swipeUpAction)) {
	        		pref.setSummary(settingsStore.getStringValue("swipe_up_app_name"));
	        	} else if ("SHORTCUT".equals(swipeUpAction)) {
	        		pref.setSummary(settingsStore.getStringValue("swipe_up_shortcut_name"));
	        	} else {
	        		updateListSummary(prefManager.findPreference(getString(R.string.swipe_up_key)));
	        	}
	        }
	        
	        // swipe down action section

			pref = prefManager.findPreference(getString(R.string.swipe_down_key));
	        if (pref != null) {
	        	final String swipeDownAction = settingsStore.getSwipeDownAction();
	        	if ("APP".equals(swipeDownAction)) {
	        		pref.setSummary(settingsStore.getStringValue("swipe_down_app_name"));
	        	} else if ("SHORTCUT".equals(swipeDownAction)) {
	        		pref.setSummary(settingsStore.getStringValue("swipe_down_shortcut_name"));
	        	} else {
	        		updateListSummary(prefManager.findPreference(getString(R.string.swipe_down_key)));
	        	}
	        }
	        
	        // pro prefs
			if (config.pro) {
		        // long press menu button action section
				pref = prefManager.findPreference(getString(R.string.longpress_menu_button_action_key));
		        // Reached only for pro users. For free users, the plus-only summary set in
		        // bindGesturePrefs stays in place.
		        if (pref != null) {
		        	final String longPressMenuAction = settingsStore.getLongPressMenuButtonAction();
		        	if ("APP".equals(longPressMenuAction)) {
		        		pref.setSummary(settingsStore.getStringValue("long_press_menu_action_app_name"));
		        	} else if ("SHORTCUT".equals(longPressMenuAction)) {
		        		pref.setSummary(settingsStore.getStringValue("long_press_menu_action_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.longpress_menu_button_action_key)));
		        	}
		        }

		        // pinch in action section
				pref = prefManager.findPreference(getString(R.string.pinch_in_key));
		        if (pref != null) {
		        	final String pinchInAction = settingsStore.getPinchInAction();
		        	if ("APP".equals(pinchInAction)) {
		        		pref.setSummary(settingsStore.getStringValue("pinch_in_app_name"));
		        	} else if ("SHORTCUT".equals(pinchInAction)) {
		        		pref.setSummary(settingsStore.getStringValue("pinch_in_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.pinch_in_key)));
		        	}
		        }
		        
		        // pinch out action section
				pref = prefManager.findPreference(getString(R.string.pinch_out_key));
		        if (pref != null) {
		        	final String pinchOutAction = settingsStore.getPinchOutAction();
		        	if ("APP".equals(pinchOutAction)) {
		        		pref.setSummary(settingsStore.getStringValue("pinch_out_app_name"));
		        	} else if ("SHORTCUT".equals(pinchOutAction)) {
		        		pref.setSummary(settingsStore.getStringValue("pinch_out_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.pinch_out_key)));
		        	}
		        }

		        // swipe up two fingers action section
				pref = prefManager.findPreference(getString(R.string.swipe_up_two_fingers_key));
		        if (pref != null) {
		        	final String swipeUpTwoFingersAction = settingsStore.getSwipeUpTwoFingersAction();
		        	if ("APP".equals(swipeUpTwoFingersAction)) {
		        		pref.setSummary(settingsStore.getStringValue("two_fingers_swipe_up_app_name"));
		        	} else if ("SHORTCUT".equals(swipeUpTwoFingersAction)) {
		        		pref.setSummary(settingsStore.getStringValue("two_fingers_swipe_up_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.swipe_up_two_fingers_key)));
		        	}
		        }
		        
		        // swipe down two fingers action section
				pref = prefManager.findPreference(getString(R.string.swipe_down_two_fingers_key));
		        if (pref != null) {
		        	final String swipeDownTwoFingersAction = settingsStore.getSwipeDownTwoFingersAction();
		        	if ("APP".equals(swipeDownTwoFingersAction)) {
		        		pref.setSummary(settingsStore.getStringValue("two_fingers_swipe_down_app_name"));
		        	} else if ("SHORTCUT".equals(swipeDownTwoFingersAction)) {
		        		pref.setSummary(settingsStore.getStringValue("two_fingers_swipe_down_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.swipe_down_two_fingers_key)));
		        	}
		        }

		        // double tap action section
				pref = prefManager.findPreference(getString(R.string.double_tap_key));
		        if (pref != null) {
		        	final String doubleTapAction = settingsStore.getDoubleTapAction();
		        	if ("APP".equals(doubleTapAction)) {
		        		pref.setSummary(settingsStore.getStringValue("double_tap_app_name"));
		        	} else if ("SHORTCUT".equals(doubleTapAction)) {
		        		pref.setSummary(settingsStore.getStringValue("double_tap_shortcut_name"));
		        	} else {
		        		updateListSummary(prefManager.findPreference(getString(R.string.double_tap_key)));
		        	}
		        }
			}
		}

		/**
		 * Free users get unread counts locked; pro users get the notifier entry wired to
		 * NotifierClickListener.
		 */
		final void bindUnreadPrefs(final PreferenceManager prefManager) {
			if (!config.pro) {
	    		disableForFree(prefManager, R.string.enable_unread_counts_key);
			} else {
		        final Preference pref = prefManager.findPreference("holo_notifier");
		        if (pref != null) {
		            pref.setOnPreferenceClickListener(new NotifierClickListener(this));
		        }
			}
		}

	    /**
	     * Static access to the private isPackageInstalled check.
	     */
	    static boolean isInstalled(SettingsActivity activity, String packageName) {
	        return activity.isPackageInstalled(packageName);
	    }

	    /**
	     * NameNotFoundException from getPackageInfo means the package is not installed; other
	     * exceptions are not caught here.
	     */
	    private boolean isPackageInstalled(final String packageName) {
	        boolean installed;
	        final PackageManager pm = getPackageManager();
	        try {
	            pm.getPackageInfo(packageName, 0);
	            installed = true;
	        } catch (final PackageManager.NameNotFoundException e) {
	            installed = false;
	        }
	        return installed;
	    }

		static void emptyUnreadRefresh() {
			// do nothing
		}

		/**
		 * A Preference holds a single change listener, so this replaces any listener set before.
		 */
		private void bindChangeListener(PreferenceManager prefManager, int resId) {
	        final Preference pref = prefManager.findPreference(getString(resId));
	        if (pref != null) {
	            pref.setOnPreferenceChangeListener(this);
	        }
		}

	    /**
	     * Locks a pro-only preference by setting its summary to only_for_plus and disabling it.
	     * Keys that are not on the screen are ignored.
	     */
	    private void disableForFree(PreferenceManager prefManager, int resId) {
	        final Preference pref = prefManager.findPreference(getString(resId));
	        if (pref != null) {
	        	pref.setSummary(R.string.only_for_plus);
	            pref.setEnabled(false);
	        }
	    }

	    /**
	     * Both branches start the home intent in a new task. DONT_KILL_APP keeps this process
	     * running through both component state changes. startActivity returns before the home
	     * screen appears, so the component is disabled again right after the start request is
	     * sent.
	     */
	    static void chooseDefaultLauncher(SettingsActivity activity) {
	        final String defaultLauncher = LauncherUtils.getDefaultLauncherName(activity);
	        final Intent intent = LauncherUtils.getHomeIntent();
	        if (defaultLauncher != null) {
	            // HomeReset is enabled only while the home intent is started
	            final PackageManager pm = activity.getPackageManager();
	            final ComponentName resetComponent = new ComponentName(activity.getPackageName(),
	                    "com.zensatia.launcher.HomeReset");
	            pm.setComponentEnabledSetting(resetComponent,
	                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            activity.startActivity(intent);
	            pm.setComponentEnabledSetting(resetComponent,
	                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	        } else {
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            activity.startActivity(intent);
	        }
	    }

		/**
		 * The ok_google option is disabled below the supported feature level, and
		 * set_default_launcher gets a click listener instead of storing a value.
		 */
		final void bindGeneralPrefs(final PreferenceManager prefManager) {

	    	 final Preference pref = prefManager.findPreference(getString(R.string.ok_google_key));
			 if (pref != null && !LauncherUtils.isFeatureLevelSupported()) {
			 	pref.setEnabled(false);
			 }

	         final Preference defaultLauncherPref = prefManager.findPreference("set_default_launcher");
	         if (defaultLauncherPref != null) {
	             defaultLauncherPref.setOnPreferenceClickListener(new DefaultLauncherClickListener(this));
	         }
		}

		/**
		 * Shows the orientation entry and the current default launcher name, or an empty summary
		 * when getDefaultLauncherName returns null.
		 */
		final void bindOrientationPrefs(final PreferenceManager prefManager) {
	        updateListSummary(prefManager.findPreference(getString(R.string.screen_orientation_key)));
	        final Preference pref = prefManager.findPreference("set_default_launcher");
	        if (pref != null) {
	        	final String defaultLauncher = LauncherUtils.getDefaultLauncherName(this);
	        	if (defaultLauncher != null) {
	        		pref.setSummary(defaultLauncher);
	        	} else {
	        		pref.setSummary("");
	        	}
	        }
		}

		/**
         * Shows the rate dialog.
         */
        final void showRateDialog() {
		    // The prompt is marked as shown before the dialog appears, so it counts even if the
		    // user cancels or dismisses it.
		    settingsStore.setRatePromptShown(true);
		    // Cancel goes to CancelRateListener and the store button to RateAppListener; because
		    // the dialog is cancelable, Back also dismisses it.
		    final AlertDialog.Builder dlg = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		    dlg.setTitle(R.string.application_name)
		        .setMessage(R.string.need_rate)
			    .setCancelable(true)        
			    .setNegativeButton(R.string.btn_cancel,new CancelRateListener(this))
			    .setPositiveButton(R.string.play_store, new RateAppListener(this))
		        .show();
		}

		/**
		 * The about title joins the app or pro name with the installed version name. The about,
		 * rate, share and more-apps entries each get their own click listener.
		 */
		final void bindAboutPrefs(final PreferenceManager prefManager) {
	
	        Preference pref = prefManager.findPreference(getString(R.string.about_key));
	        if (pref != null) {
	            pref.setTitle(getString(config.pro ? R.string.pro_name : R.string.application_name) + " " +
	            				SettingsActivity.getVersionName(this, this.getPackageName()));
	            pref.setOnPreferenceClickListener(new AboutClickListener(this));
	        }
	
	        pref = prefManager.findPreference(getString(R.string.rate_app_key));
	        if (pref != null) {
	            pref.setOnPreferenceClickListener(new RateClickListener(this));
	        }
	
	        pref = prefManager.findPreference("share_app");
	        if (pref != null) {
	            pref.setOnPreferenceClickListener(new ShareClickListener(this));
	        }

	        pref = prefManager.findPreference("pref_more_apps");
	        if (pref != null) {
	        	pref.setOnPreferenceClickListener(new MoreAppsClickListener(this));
	        }
		}
	
		static void emptyAboutRefresh() {
			// do nothing
		}

	    /**
	     * Returns null when the package info cannot be read, because any exception is swallowed.
	     */
	    private static String getVersionName(Context context, String packageName) {
	        final PackageManager pm = context.getPackageManager();
	        String versionName = null;
	        try {
	            versionName = pm.getPackageInfo(packageName, 0).versionName;
	        } catch (final Exception e) {
	            // do nothing
	        }
	        return versionName;
	    }

	    /**
	     * Any exception from startActivity, not only a missing target, becomes a short Error
	     * toast.
	     */
	    static void startActivitySafely(SettingsActivity activity, Intent intent) {
	        try {
	            activity.startActivity(intent);
	        } catch (Exception e) {
	            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
	        }
	    }

	    /**
	     * Shows the label of the current value; null and non-list preferences are skipped because
	     * instanceof is false for them. When the value matches no entry, getEntry returns null and
	     * the summary is cleared.
	     */
	    private static void updateListSummary(Preference pref) {
	       if (pref instanceof ListPreference) {
	            final ListPreference listPref = (ListPreference) pref;
	            pref.setSummary(listPref.getEntry());
	        }
	    }

	    /**
	     * Writes config.pro only when it differs. The flag lives in the shared LauncherAppState,
	     * so the change is seen outside this activity too.
	     */
	    static void setPro(SettingsActivity activity, boolean pro) {
	        if (pro != activity.config.pro) {
	            activity.config.pro = pro;
	        }
	    }
}
