/*
 * Holds the logic that the settings pages call. Each page inflates its XML, calls a setup method
 * here once and a refresh method on every resume, and all of them read and write the shared
 * LauncherPreferences store. onPreferenceChange turns an APP or SHORTCUT action choice into a
 * picker launch, and onActivityResult writes the picked name, component or intent URI back into
 * the store under keys chosen before the launch. updateSummary runs from each page's change
 * listener: it rewrites summaries and sets config.settingsChanged. The remaining methods are
 * helpers for dialogs, backup timestamps, restarting the launcher, storage permission and
 * click-listener wiring.
 */
package com.zensatia.launcher.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;
import com.zensatia.launcher.DrawerFoldersActivity;
import com.zensatia.launcher.HideAppsActivity;
import com.zensatia.launcher.LauncherPreferences;
import com.zensatia.launcher.R;
import com.zensatia.launcher.SelectAppActivity;
import com.zensatia.launcher.ShortcutPicker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Settings host whose preference pages (SubSettings$FragmentBase subclasses) call back into it to
 * wire listeners, list entries and summaries. Features gated on config.pro are shown disabled when
 * it is false.
 */
public class SubSettings extends SettingsHostActivity implements
	Preference.OnPreferenceChangeListener {
	/**
	 * Request codes for onActivityResult. Picking a shortcut takes two results: the picker answers
	 * under REQUEST_SHORTCUT_PICKER, and that answer is relaunched under
	 * REQUEST_CREATE_SHORTCUT, whose result carries the shortcut intent.
	 */
	private static final int REQUEST_APP_PICKER = 1;
	private static final int REQUEST_SHORTCUT_PICKER = 2;
	/**
	 * Its result carries the URI of the image chosen as the custom folder background; the value
	 * only needs to differ from the other request codes.
	 */
	private static final int REQUEST_FOLDER_STYLE_PICKER = 5;
	private static final int REQUEST_CREATE_SHORTCUT = 3;
	private static final int REQUEST_APP_TO_SHORTCUT = 4;
	/**
	 * onCreateDialog ids: DIALOG_ICON_PACK builds a ChoiceDialogBuilder dialog, and DIALOG_RUNNING
	 * builds a spinner that cannot be cancelled.
	 */
	private static final int DIALOG_RUNNING = 1;
	static final int DIALOG_ICON_PACK = 2;
	LayoutInflater inflater;
	/**
	 * The store that every page and summary reads; FragmentBase copies it into its appPrefs field.
	 */
	protected LauncherPreferences prefs;
	/**
	 * Shared launcher state: its pro flag gates features, and settingsChanged is set when a
	 * summary-relevant change or a folder image is saved.
	 */
	LauncherAppState config;
	PackageManager packageManager;
	/**
	 * Set by setupAppearance to the icon pack preference of the page created most recently.
	 */
	Preference iconPackPreference;
	/**
	 * While true, updateSummary does nothing and onPreferenceChange accepts every value without
	 * opening any picker.
	 */
	boolean suppressUpdates = false;
	/**
	 * Created the first time showProgressDialog runs and reused on later calls.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Preference keys that receive the shortcut name and intent URI when the shortcut flow
	 * returns. pickShortcutAction sets them before the picker starts, and the saved state keeps
	 * them when the screen is recreated meanwhile.
	 */
	private String pendingIntentKey;
	private String pendingNameKey;
	/**
	 * Created with the activity on the main thread, so runnables posted to it run on that thread.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These three are assigned before super.onCreate because fragments restored there run
		// FragmentBase.onCreate, which reads settingsActivity.prefs.
		packageManager = getPackageManager();
		config = LauncherAppState.getInstance();
		prefs = config.getSettingsStore();
		super.onCreate(savedInstanceState);
		// On a first start savedInstanceState is null, and both pending keys stay null until
		// pickShortcutAction sets them.
		if (savedInstanceState != null) {
			pendingIntentKey = savedInstanceState.getString("pendingIntentKey");
			pendingNameKey = savedInstanceState.getString("pendingNameKey");
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pendingIntentKey", pendingIntentKey);
		outState.putString("pendingNameKey", pendingNameKey);
	}

	/**
	 * showDialog ids are built here. DIALOG_ICON_PACK comes from ChoiceDialogBuilder,
	 * DIALOG_RUNNING is an indeterminate spinner that back cannot cancel, and any other id goes to
	 * the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dlg = null;
		switch (id) {
		case DIALOG_ICON_PACK:
			ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this);
			dlg = builder.create();
			break;
		case DIALOG_RUNNING:
			ProgressDialog progress = new ProgressDialog(this);
			progress
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setTitle(R.string.running);
			progress.setMessage(getString(R.string.running));
			progress.setIndeterminate(true);
			progress.setCancelable(false);
			dlg = progress;
			break;
		default:
			dlg = super.onCreateDialog(id);
			break;
		}
		return dlg;
	}

	
	/**
	 * Called by a page's shared-preference listener with the Preference of the changed key. It
	 * marks config.settingsChanged, sets a list summary to the chosen entry, then rewrites grid
	 * and size summaries from prefs with their unit. For example, a dock icon scale of 80 shows
	 * "80%" and an icon size of 48 shows "48dp". For infinite scrolling it toggles the swipe-right
	 * preference instead.
	 */
	void updateSummary(PreferenceManager manager, Preference pref) {
		if (suppressUpdates) {
			return;
		}

		String key = pref.getKey();

		if (pref == null) {
			return;
		}

		// Set for every change that passes the guards, not only for the keys matched below.
		config.settingsChanged = true;

		// The list summary is set first, so a list key that also matches a branch below ends with
		// that branch's summary.
		if (pref instanceof MListPreference) {
			updateListSummary(pref);
		}
		// Grid summaries show the store's grid string unchanged, while counts go through
		// String.valueOf, so 5 dock pages shows "5".
		if (key.equals(getString(R.string.desktop_grid_key))) {
			pref.setSummary(prefs.getDesktopGrid());
		} else if (key.equals(getString(R.string.drawer_portrait_grid_key))) {
			pref.setSummary(prefs.getDrawerPortraitGrid());
		} else if (key
				.equals(getString(R.string.desktop_infinite_scrolling_key))) {
			// Swiping right to open an app only works without infinite scrolling.
			Preference swipe = manager
					.findPreference(getString(R.string.swipe_right_open_app_key));
			if (swipe != null) {
				swipe.setEnabled(!prefs.isDesktopInfiniteScrolling());
			}
		} else if (key.equals(getString(R.string.drawer_landscape_grid_key))) {
			pref.setSummary(prefs.getDrawerLandscapeGrid());
		} else if (key.equals(getString(R.string.dock_pages_key))) {
			pref.setSummary(String.valueOf(prefs.getDockPages()));
		} else if (key.equals(getString(R.string.dock_icons_key))) {
			pref.setSummary(String.valueOf(prefs.getDockIcons()));
		} else if (key.equals(getString(R.string.dock_icon_scale_key))) {
			pref.setSummary(prefs.getDockIconScale() + "%");
		} else if (key.equals(getString(R.string.icon_size_key))) {
			pref.setSummary(prefs.getIconSize() + "dp");
		} else if (key.equals(getString(R.string.icon_text_size_key))) {
			pref.setSummary(prefs.getIconTextSize() + "sp");
		}

	}

	/**
	 * Handles changes from preferences wired through bindChangeListener: the folder preview
	 * background and the gesture and key action lists. Returning true lets the new value be saved.
	 * An unmatched key returns false, and the change is rejected. For actions, APP or SHORTCUT
	 * opens a picker whose result fills that action's own name, component or intent keys. Other
	 * values need no extra data.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		if (suppressUpdates) {
			return true;
		}

		String key = preference.getKey();
		if (key.equals(getString(R.string.preview_background_key))) {
			PreferenceManager manager = preference.getPreferenceManager();
			ColorPickerPreference colorPref = (ColorPickerPreference) manager
					.findPreference(getString(R.string.folder_preview_color_key));
			int color = Color.WHITE;

			// The value is parsed as an integer, so a non-numeric value throws here. "5" makes the
			// preview color black. "99" leaves it white and starts the image chooser under
			// REQUEST_FOLDER_STYLE_PICKER. Any other value resets it to white.
			if (5 == Integer.parseInt(String
					.valueOf(newValue))) {
				color = Color.BLACK;
			} else if (99 == Integer.parseInt(String
					.valueOf(newValue))) {
				// Let the user pick a custom background image.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(
						Intent.createChooser(intent, getString(R.string.select_icon)),
						REQUEST_FOLDER_STYLE_PICKER);
			}

			// The color is applied for every chosen style, so switching to any style but 5
			// replaces a custom color with white.
			if (colorPref != null) {
				colorPref.setColor(color);
			}

			return true;
		} else if (key.equals(getString(R.string.swipe_right_action_key))) {
			// APP and SHORTCUT need extra data, so a picker is opened. The list value itself is
			// still saved by returning true, even if the picker is cancelled later.
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("swipe_right_app_name",
						"swipe_right_app_component", "swipe_right_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("swipe_right_shortcut_name",
						"swipe_right_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.home_button_action_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("home_button_action_app_name",
						"home_button_action_app_component",
						"home_button_action_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("home_button_action_shortcut_name",
						"home_button_action_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.menu_button_action_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("menu_button_action_app_name",
						"menu_button_action_app_component",
						"menu_button_action_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("menu_button_action_shortcut_name",
						"menu_button_action_shortcut_intent");
			}

			return true;
		} else if (key
				.equals(getString(R.string.longpress_menu_button_action_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				// Each action writes to its own prefixed keys, and setupGestureSummaries reads the
				// same names, so a rename must change both places.
				pickAppAction("long_press_menu_action_app_name",
						"long_press_menu_action_app_component",
						"long_press_menu_action_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("long_press_menu_action_shortcut_name",
						"long_press_menu_action_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.pinch_in_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("pinch_in_app_name", "pinch_in_app_component",
						"pinch_in_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("pinch_in_shortcut_name",
						"pinch_in_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.pinch_out_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("pinch_out_app_name", "pinch_out_app_component",
						"pinch_out_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("pinch_out_shortcut_name",
						"pinch_out_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.swipe_up_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("swipe_up_app_name", "swipe_up_app_component",
						"swipe_up_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("swipe_up_shortcut_name",
						"swipe_up_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.swipe_down_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("swipe_down_app_name",
						"swipe_down_app_component", "swipe_down_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("swipe_down_shortcut_name",
						"swipe_down_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.swipe_up_two_fingers_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("two_fingers_swipe_up_app_name",
						"two_fingers_swipe_up_app_component",
						"two_fingers_swipe_up_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("two_fingers_swipe_up_shortcut_name",
						"two_fingers_swipe_up_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.swipe_down_two_fingers_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("two_fingers_swipe_down_app_name",
						"two_fingers_swipe_down_app_component",
						"two_fingers_swipe_down_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("two_fingers_swipe_down_shortcut_name",
						"two_fingers_swipe_down_shortcut_intent");
			}

			return true;
		} else if (key.equals(getString(R.string.double_tap_key))) {
			if ("APP".equals(String.valueOf(newValue))) {
				pickAppAction("double_tap_app_name", "double_tap_app_component",
						"double_tap_app_intent");
			} else if ("SHORTCUT".equals(String.valueOf(newValue))) {
				pickShortcutAction("double_tap_shortcut_name",
						"double_tap_shortcut_intent");
			}

			return true;
		}

		// Returning false refuses the value, so any key bound through bindChangeListener needs a
		// branch above that returns true.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent in) {
		// Cancelled results are ignored, so the values saved before the picker opened stay as they
		// were.
		if (resultCode == Activity.RESULT_OK) {
			// SelectAppActivity returns key and value pairs for the name, component and intent.
			// Each value is stored under its returned key, and a pair whose key is empty is
			// skipped.
			if (requestCode == REQUEST_APP_PICKER) {
				try {
					String name = in.getStringExtra(SelectAppActivity.extraAppNameKey);
					String value = in.getStringExtra(SelectAppActivity.extraAppNameValue);
					if (!TextUtils.isEmpty(name)) {
						prefs.putString( name, value);
					}
					name = in.getStringExtra(SelectAppActivity.extraAppComponentKey);
					value = in.getStringExtra(SelectAppActivity.extraAppComponentValue);
					if (!TextUtils.isEmpty(name)) {
						prefs.putString( name, value);
					}
					name = in.getStringExtra(SelectAppActivity.extraAppIntentKey);
					value = in.getStringExtra(SelectAppActivity.extraAppIntentValue);
					if (!TextUtils.isEmpty(name)) {
						prefs.putString( name, value);
					}
					

				} catch (Exception e) {
					
				}

			} else if (requestCode == REQUEST_FOLDER_STYLE_PICKER) { // Set folder style.

				// The chosen image is decoded and written as a quality-100 PNG to
				// files/images/custom_folder_bg.png, replacing any earlier one. settingsChanged is
				// set once compress returns without throwing.
				Uri uri = in.getData();
				if (uri != null) {
					Bitmap photo = LauncherUtils.loadBitmap(this, uri);
					if (photo != null) {
						BufferedOutputStream stream = null;
						try {
							File ddir = new File(getFilesDir(), "images");
							if (!ddir.exists()) {
								ddir.mkdirs();
							}
							File destFile = new File(ddir,
									"custom_folder_bg.png");

							stream = new BufferedOutputStream(
									new FileOutputStream(destFile));
							photo.compress(Bitmap.CompressFormat.PNG, 100,
									stream);
							config.settingsChanged = true;

						} catch (Exception e) {
							
						} finally {
							if (stream != null) {
								try {
									stream.close();
								} catch (Exception e1) {
									// ignore
								}
							}
						}
						// Recycled after the stream is closed in finally, whether or not the write
						// worked.
						photo.recycle();
					}
				}

			} else if (requestCode == REQUEST_SHORTCUT_PICKER) {
				startForResult(in, REQUEST_CREATE_SHORTCUT);
			} else if ((requestCode == REQUEST_CREATE_SHORTCUT)
					|| (requestCode == REQUEST_APP_TO_SHORTCUT)) {
				// Both shortcut codes are saved the same way: the name goes under pendingNameKey
				// and the intent, as a toUri(0) string, under pendingIntentKey. A result missing
				// either part saves nothing.
				Intent intent = in
						.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				String name = in.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
				if ((intent != null) && (name != null)) {
					// The privileged call action is rewritten to plain ACTION_CALL before the
					// intent is stored.
					if ("android.intent.action.CALL_PRIVILEGED".equals(intent
							.getAction())) {
						intent.setAction(Intent.ACTION_CALL);
					}
					prefs.setStringValue(pendingNameKey, name);
					prefs.setStringValue(pendingIntentKey, intent.toUri(0));
				}
			}
		}
	}

	/**
	 * Sends SelectAppActivity the three preference keys together with their current stored values.
	 * onActivityResult then stores whatever key and value pairs come back under
	 * REQUEST_APP_PICKER.
	 */
	private void pickAppAction(String nameKey, String componentKey,
			String intentKey) {
		Intent in = new Intent(this, SelectAppActivity.class);

		in.putExtra(SelectAppActivity.extraAppNameKey, nameKey);
		in.putExtra(SelectAppActivity.extraAppNameValue, prefs.getStringValue(nameKey));
		in.putExtra(SelectAppActivity.extraAppComponentKey, componentKey);
		in.putExtra(SelectAppActivity.extraAppComponentValue,
				prefs.getStringValue(componentKey));
		in.putExtra(SelectAppActivity.extraAppIntentKey, intentKey);
		in.putExtra(SelectAppActivity.extraAppIntentValue,
				prefs.getStringValue(intentKey));

		startForResult(in, REQUEST_APP_PICKER);
	}

	/**
	 * The target keys must be set before launching, because the returned shortcut does not say
	 * where it belongs. Starting a second shortcut pick before the first returns overwrites them,
	 * and the first result is then saved under the second action's keys.
	 */
	private void pickShortcutAction(String nameKey, String intentKey) {
		pendingNameKey = nameKey;
		pendingIntentKey = intentKey;

		// ShortcutPicker receives ACTION_PICK_ACTIVITY with ACTION_CREATE_SHORTCUT as the intent
		// to list choices for, titled with R.string.title_select_shortcut.
		Intent in = new Intent(Intent.ACTION_PICK_ACTIVITY);
		in.setClassName(this, ShortcutPicker.class.getName());
		in.putExtra(Intent.EXTRA_INTENT, new Intent(
				Intent.ACTION_CREATE_SHORTCUT));
		in.putExtra(Intent.EXTRA_TITLE, getText(R.string.title_select_shortcut));

		startForResult(in, REQUEST_SHORTCUT_PICKER);
	}

	/**
	 * If the target activity is missing or the launch is denied, a short toast appears instead of
	 * a crash. No result follows, so any pending keys stay as they were set.
	 */
	private void startForResult(Intent intent, int requestCode) {
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.activity_not_found,
					Toast.LENGTH_SHORT).show();
		} catch (SecurityException e2) {
			Toast.makeText(this, "Error", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Up closes this activity instead of navigating to a parent.
	 */
	@Override
	public boolean onNavigateUp() {
		finish();
		return true;
	}

	/**
	 * Called before a fragment named in an intent is instantiated; only subclasses of
	 * SubSettings$FragmentBase are accepted. Class.forName with initialize false loads the class
	 * without running its static initializers, and a null or unknown name is refused.
	 */
	@Override
	protected boolean isValidFragment(String fragmentName) {
		if (fragmentName == null) {
			return false;
		}
		try {
			Class<?> fragmentClass = Class.forName(fragmentName, false,
					getClassLoader());
			return SubSettings$FragmentBase.class
					.isAssignableFrom(fragmentClass);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	// ***********************************************
	// * Desktop
	// ***********************************************

	void setupDesktopScreen(PreferenceManager manager) {

		// Runs once from DesktopSettings.onCreate. Without config.pro the widget overlap option is
		// shown disabled, and the scrolling effect list is filled in both cases.
		if (!config.pro) {
			disableForFree(manager, R.string.widgets_overlapping_key);
		}

		populateScrollingEffects(manager, R.string.desktop_scrolling_effect_key);
	}

	/**
	 * Runs on each DesktopSettings resume. The four list summaries show their current entries, and
	 * the grid summary shows prefs.getDesktopGrid() as returned.
	 */
	void setupDesktopSummaries(PreferenceManager manager) {
		updateListSummary(manager.findPreference(getString(R.string.desktop_scrolling_effect_key)));
		updateListSummary(manager.findPreference(getString(R.string.desktop_horizontal_margin_key)));
		updateListSummary(manager.findPreference(getString(R.string.desktop_vertical_margin_key)));
		updateListSummary(manager.findPreference(getString(R.string.default_home_screen_key)));

		Preference gridPref = manager.findPreference(getString(R.string.desktop_grid_key));
		if (gridPref != null) {
			gridPref.setSummary(prefs.getDesktopGrid());
		}
	}

	// ***********************************************
	// * Drawer
	// ***********************************************

	void setupDrawerScreen(PreferenceManager manager) {
		// hide_apps_key is looked up as a literal string, unlike the resource keys used elsewhere.
		// Tapping it opens HideAppsActivity through the preference's intent.
		Preference hidden = manager.findPreference("hide_apps_key");

		if (hidden != null) {
			hidden.setIntent(new Intent(this, HideAppsActivity.class));
		}

		// With config.pro, drawer folders open DrawerFoldersActivity; without it they are disabled
		// and get no intent.
		if (config.pro) {
			Preference p = manager.findPreference(getString(R.string.drawer_folders_key));
			if (p != null) {
				p.setIntent(new Intent(this, DrawerFoldersActivity.class));
			}
		} else {
			disableForFree(manager, R.string.drawer_folders_key);
		}
		
		Preference prefGrid = manager.findPreference(getString(R.string.drawer_portrait_grid_key));
		if (prefGrid != null) {
			prefGrid.setSummary(prefs.getDrawerPortraitGrid());
		}

		prefGrid = manager.findPreference(getString(R.string.drawer_landscape_grid_key));
		if (prefGrid != null) {
			prefGrid.setSummary(prefs.getDrawerLandscapeGrid());
		}

		populateScrollingEffects(manager, R.string.drawer_scrolling_effect_key);
	}

	/**
	 * Resume refresh for DrawerSettings. Each call does nothing when the preference is missing or
	 * not an MListPreference, since updateListSummary checks the type.
	 */
	void setupDrawerStyle(PreferenceManager manager) {
		updateListSummary(manager.findPreference(getString(R.string.drawer_style_key)));
		updateListSummary(manager.findPreference(getString(R.string.drawer_scrolling_effect_key)));
		updateListSummary(manager.findPreference(getString(R.string.drawer_horizontal_margin_key)));
		updateListSummary(manager.findPreference(getString(R.string.drawer_vertical_margin_key)));
	}

	// ***********************************************
	// * Dock
	// ***********************************************

	void setupDockSummaries(PreferenceManager manager) {

		// Called only once from DockSettings.onCreate. After that these three summaries change
		// only through updateSummary, which formats the same keys the same way.
		Preference scalePref = manager.findPreference(getString(R.string.dock_icon_scale_key));
		if (scalePref != null) {
			scalePref.setSummary(prefs.getDockIconScale() + "%");
		}

		Preference pagePref = manager.findPreference(getString(R.string.dock_pages_key));
		if (pagePref != null) {
			pagePref.setSummary(String.valueOf(prefs.getDockPages()));
		}

		Preference iconPref = manager.findPreference(getString(R.string.dock_icons_key));
		if (iconPref != null) {
			iconPref.setSummary(String.valueOf(prefs.getDockIcons()));
		}
	}

	/**
	 * Resume refresh for DockSettings, limited to the two margin lists.
	 */
	void setupDockMargins(PreferenceManager manager) {
		updateListSummary(manager.findPreference(getString(R.string.dock_horizontal_margin_key)));
		updateListSummary(manager.findPreference(getString(R.string.dock_vertical_margin_key)));
	}

	// ***********************************************
	// * Folders
	// ***********************************************

	void setupFolderScreen(PreferenceManager manager) {
		// Routing preview background changes through onPreferenceChange makes each choice update
		// the preview color and possibly open the image picker.
		bindChangeListener(manager, R.string.preview_background_key);

		if (!config.pro) {
			disableForFree(manager, R.string.folder_preview_color_key);
			disableForFree(manager, R.string.folder_backgound_color_key);
		}
	}

	/**
	 * Resume refresh for FolderSettings: style and background summaries show their chosen entries.
	 */
	void setupFolderPreview(PreferenceManager manager) {
		updateListSummary(manager.findPreference(getString(R.string.preview_style_key)));
		updateListSummary(manager.findPreference(getString(R.string.preview_background_key)));
	}

	// ***********************************************
	// * Appearance
	// ***********************************************

	private void populateScrollingEffects(PreferenceManager manager,
			int key) {
		// Fills the effect list. Values "0" and "1" are always offered; "2" to "7" only when
		// config.pro is true. Titles and values pair up by index, so they must be added together in
		// the same order. The number strings are what gets stored, so changing an effect's number
		// changes what saved settings select.
		MListPreference scrollingEffect = (MListPreference) manager
				.findPreference(getString(key));

		// A missing preference leaves nothing to fill. The key must name an MListPreference, or
		// the cast above throws ClassCastException. With config.pro the list ends with 8 entries,
		// "0" to "7"; without it, 2.
		if (scrollingEffect != null) {
			List<String> titles = new ArrayList<String>();
			List<String> values = new ArrayList<String>();

			titles.add(getString(R.string.none));
			values.add(String.valueOf(0));

			titles.add(getString(R.string.card_stack));
			values.add(String.valueOf(1));

			if (config.pro) {
				titles.add(getString(R.string.box));
				values.add(String.valueOf(2));

				titles.add(getString(R.string.cube));
				values.add(String.valueOf(3));

				titles.add(getString(R.string.accordion));
				values.add(String.valueOf(4));

				titles.add(getString(R.string.in_and_out));
				values.add(String.valueOf(5));

				titles.add(getString(R.string.pendulum));
				values.add(String.valueOf(6));

				titles.add(getString(R.string.wheel));
				values.add(String.valueOf(7));

			}

			CharSequence[] txt = titles.toArray(new CharSequence[titles.size()]);
			CharSequence[] vals = values.toArray(new CharSequence[values
					.size()]);
			scrollingEffect.setEntries(txt);
			scrollingEffect.setEntryValues(vals);
		}
	}

	void setupAppearance(PreferenceManager manager) {

		// Without config.pro the color theme option is shown disabled with its summary replaced.
		if (!config.pro) {
			disableForFree(manager, R.string.color_theme_key);
		}

		Preference p = manager.findPreference(getString(R.string.icon_pack_key));
		
			if (p != null) {
				// The field is replaced every time an appearance page is created; a tap goes to
				// ShowDialogClickListener, which receives this activity.
				iconPackPreference = p;
				p.setOnPreferenceClickListener(new ShowDialogClickListener(
						this));
			}
		
		
		final MListPreference fontPref = (MListPreference) manager
				.findPreference(getString(R.string.icon_font_key));
		
		if (fontPref != null) {
			// Without LauncherUtils.isFeatureLevelSupported() the font list is disabled. With it, regular, light and condensed are
			// offered as "0" to "2", plus thin as "3" when LauncherUtils.isThinFontSupported() is true.
			if (LauncherUtils.isFeatureLevelSupported()) {
				List<String> titles = new ArrayList<String>();
				List<String> values = new ArrayList<String>();

				titles.add(getString(R.string.icon_font_regular));
				values.add(String.valueOf(0));

				titles.add(getString(R.string.icon_font_light));
				values.add(String.valueOf(1));

				titles.add(getString(R.string.icon_font_condensed));
				values.add(String.valueOf(2));

				if (LauncherUtils.isThinFontSupported()) {
					titles.add(getString(R.string.icon_font_thin));
					values.add(String.valueOf(3));
				}

				fontPref.setEntries(titles.toArray(new CharSequence[titles
						.size()]));
				fontPref.setEntryValues(values.toArray(new CharSequence[values
						.size()]));
			} else {
				fontPref.setEnabled(false);
			}
		}
	}

	void setupIconPackSummaries(PreferenceManager manager) {
		// Runs on every resume of AppearanceSettings. The font summary is refreshed only when
		// LauncherUtils.isFeatureLevelSupported() holds, which is also when the list is populated.
		Preference p = manager.findPreference(getString(R.string.icon_pack_key));
		if (p != null) {
			// Shows the stored icon pack name, and sizes get their unit appended, so an icon text
			// size of 12 reads "12sp".
			p.setSummary(prefs.getIconPackName());
		}

		Preference sizePref = manager.findPreference(getString(R.string.icon_size_key));
		if (sizePref != null) {
			sizePref.setSummary(prefs.getIconSize() + "dp");
		}

		Preference textSizePref = manager.findPreference(getString(R.string.icon_text_size_key));
		if (textSizePref != null) {
			textSizePref.setSummary(prefs.getIconTextSize() + "sp");
		}

		if (LauncherUtils.isFeatureLevelSupported()) {
			updateListSummary(manager.findPreference(getString(R.string.icon_font_key)));
		}
	}

	// ***********************************************
	// * Gestures & Keys
	// ***********************************************

	private void setupActionPreference(PreferenceManager manager,
			int key) {
		// Entries and values come from getActionEntries and getActionValues. The bound change listener is what opens the
		// app or shortcut picker.
		MListPreference pref = (MListPreference) manager
				.findPreference(getString(key));

		if (pref != null) {
			pref.setEntries(LauncherUtils.getActionEntries(this,false));
			pref.setEntryValues(LauncherUtils.getActionValues(false));
		}

		// Bound even when the preference was not found, since bindChangeListener does its own null
		// check.
		bindChangeListener(manager, key);
	}

	void setupGesturesAndKeys(PreferenceManager manager) {
		// These four actions are set up whatever config.pro is.
		setupActionPreference(manager, R.string.home_button_action_key);
		setupActionPreference(manager, R.string.menu_button_action_key);
		setupActionPreference(manager, R.string.swipe_up_key);
		setupActionPreference(manager, R.string.swipe_down_key);

		// These six actions get entries and a listener only when config.pro is true; otherwise they
		// are shown disabled.
		if (config.pro) {
			setupActionPreference(manager,
					R.string.longpress_menu_button_action_key);
			setupActionPreference(manager, R.string.pinch_in_key);
			setupActionPreference(manager, R.string.pinch_out_key);
			setupActionPreference(manager, R.string.double_tap_key);

			setupActionPreference(manager, R.string.swipe_up_two_fingers_key);
			setupActionPreference(manager, R.string.swipe_down_two_fingers_key);
		} else {
			disableForFree(manager, R.string.longpress_menu_button_action_key);
			disableForFree(manager, R.string.pinch_in_key);
			disableForFree(manager, R.string.pinch_out_key);
			disableForFree(manager, R.string.double_tap_key);

			disableForFree(manager, R.string.swipe_up_two_fingers_key);
			disableForFree(manager, R.string.swipe_down_two_fingers_key);
		}
	}

	void setupGestureSummaries(PreferenceManager manager) {
		// Each action shows the stored app or shortcut name for an APP or SHORTCUT choice, the
		// names that onActivityResult wrote; any other value shows its list entry. Example: a home
		// button set to APP shows the stored home_button_action_app_name rather than the list's
		// own APP title.
		Preference pref = manager.findPreference(getString(R.string.home_button_action_key));
		if (pref != null) {
			String action = prefs.getHomeButtonAction();
			if ("APP".equals(action)) {
				pref.setSummary(prefs.getStringValue("home_button_action_app_name"));
			} else if ("SHORTCUT".equals(action)) {
				pref.setSummary(prefs.getStringValue("home_button_action_shortcut_name"));
			} else {
				updateListSummary(manager.findPreference(getString(R.string.home_button_action_key)));
			}
		}

		pref = manager.findPreference(getString(R.string.menu_button_action_key));
		if (pref != null) {
			String action = prefs.getMenuButtonAction();
			if ("APP".equals(action)) {
				pref.setSummary(prefs.getStringValue("menu_button_action_app_name"));
			} else if ("SHORTCUT".equals(action)) {
				pref.setSummary(prefs.getStringValue("menu_button_action_shortcut_name"));
			} else {
				updateListSummary(manager.findPreference(getString(R.string.menu_button_action_key)));
			}
		}

		pref = manager.findPreference(getString(R.string.swipe_up_key));
		if (pref != null) {
			String action = prefs.getSwipeUpAction();
			if ("APP".equals(action)) {
				pref.setSummary(prefs.getStringValue("swipe_up_app_name"));
			} else if ("SHORTCUT".equals(action)) {
				pref.setSummary(prefs.getStringValue("swipe_up_shortcut_name"));
			} else {
				updateListSummary(manager.findPreference(getString(R.string.swipe_up_key)));
			}
		}

		pref = manager.findPreference(getString(R.string.swipe_down_key));
		if (pref != null) {
			String action = prefs.getSwipeDownAction();
			if ("APP".equals(action)) {
				pref.setSummary(prefs.getStringValue("swipe_down_app_name"));
			} else if ("SHORTCUT".equals(action)) {
				pref.setSummary(prefs.getStringValue("swipe_down_shortcut_name"));
			} else {
				updateListSummary(manager.findPreference(getString(R.string.swipe_down_key)));
			}
		}

		// Skipped when config.pro is false, so the summary set by disableForFree is not overwritten.
		if (config.pro) {

			pref = manager.findPreference(getString(R.string.longpress_menu_button_action_key));
			if (pref != null) {
				String action = prefs.getLongPressMenuButtonAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("long_press_menu_action_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("long_press_menu_action_shortcut_name"));
				} else {
					updateListSummary(manager
							.findPreference(getString(R.string.longpress_menu_button_action_key)));
				}
			}

			pref = manager.findPreference(getString(R.string.pinch_in_key));
			if (pref != null) {
				String action = prefs.getPinchInAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs.getStringValue("pinch_in_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs.getStringValue("pinch_in_shortcut_name"));
				} else {
					updateListSummary(manager.findPreference(getString(R.string.pinch_in_key)));
				}
			}

			pref = manager.findPreference(getString(R.string.pinch_out_key));
			if (pref != null) {
				String action = prefs.getPinchOutAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs.getStringValue("pinch_out_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs.getStringValue("pinch_out_shortcut_name"));
				} else {
					updateListSummary(manager.findPreference(getString(R.string.pinch_out_key)));
				}
			}

			pref = manager.findPreference(getString(R.string.swipe_up_two_fingers_key));
			if (pref != null) {
				String action = prefs.getSwipeUpTwoFingersAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("two_fingers_swipe_up_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("two_fingers_swipe_up_shortcut_name"));
				} else {
					updateListSummary(manager
							.findPreference(getString(R.string.swipe_up_two_fingers_key)));
				}
			}

			pref = manager.findPreference(getString(R.string.swipe_down_two_fingers_key));
			if (pref != null) {
				String action = prefs.getSwipeDownTwoFingersAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("two_fingers_swipe_down_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs
							.getStringValue("two_fingers_swipe_down_shortcut_name"));
				} else {
					updateListSummary(manager
							.findPreference(getString(R.string.swipe_down_two_fingers_key)));
				}
			}

			pref = manager.findPreference(getString(R.string.double_tap_key));
			if (pref != null) {
				String action = prefs.getDoubleTapAction();
				if ("APP".equals(action)) {
					pref.setSummary(prefs.getStringValue("double_tap_app_name"));
				} else if ("SHORTCUT".equals(action)) {
					pref.setSummary(prefs.getStringValue("double_tap_shortcut_name"));
				} else {
					updateListSummary(manager.findPreference(getString(R.string.double_tap_key)));
				}
			}

		}
	}

	// ***********************************************
	// * Unread Counts
	// ***********************************************

	void setupUnreadCounts(PreferenceManager manager) {
		// Without config.pro the unread counts switch is disabled and holo_notifier gets no
		// listener. With it, the literal holo_notifier key is wired to OpenNotifierClickListener.
		if (!config.pro) {
			disableForFree(manager, R.string.enable_unread_counts_key);
		} else {
			final Preference pref = manager.findPreference("holo_notifier");
			if (pref != null) {
				pref.setOnPreferenceClickListener(new OpenNotifierClickListener(
						this));
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * exception alone is mapped to false; others propagate.
	 */
	boolean isPackageInstalled(String packageName) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	void refreshUnreadCounts(PreferenceManager manager) {
	}

	/**
	 * Every preference bound here reports to onPreferenceChange, which must have a branch
	 * returning true for its key or the change is refused.
	 */
	private void bindChangeListener(PreferenceManager manager, int key) {
		Preference preference = manager.findPreference(getString(key));
		if (preference != null) {
			preference.setOnPreferenceChangeListener(this);
		}
	}

	/**
	 * Replaces the summary with R.string.only_for_plus and disables the preference, and a missing
	 * key is skipped. A later summary refresh for the same key would overwrite this text, which is
	 * why setupGestureSummaries skips those keys without config.pro.
	 */
	private void disableForFree(PreferenceManager manager, int key) {
		Preference preference = manager.findPreference(getString(key));

		if (preference != null) {
			preference.setSummary(R.string.only_for_plus);
			preference.setEnabled(false);
		}
	}

	final void restartLauncher() {
		// When LauncherUtils.getDefaultLauncherName(this) is non-null, HomeReset is enabled only around startActivity and disabled
		// right after. DONT_KILL_APP keeps this process running while the component state changes.
		String defaultLauncher = LauncherUtils.getDefaultLauncherName(this);

		// The flag is added in both branches because startActivity is called from this activity
		// with a home intent.
		Intent intent = LauncherUtils.getHomeIntent();
		if (defaultLauncher != null) {
			PackageManager pm = getPackageManager();
			ComponentName name = new ComponentName(getPackageName(),
					"com.zensatia.launcher.HomeReset");
			pm.setComponentEnabledSetting(name,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			pm.setComponentEnabledSetting(name,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	final String timestampForBackup() {
		// A new SimpleDateFormat is made on each call, in the default locale and time zone; HH is
		// 24-hour, so 14:05:09 gives a suffix _140509 after the date.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
		Date date = new Date();
		return dateFormat.format(date);
	}

	// ***********************************************
	// * General
	// ***********************************************

	void setupGeneralPreferences(PreferenceManager manager) {
		Preference voice = manager.findPreference(getString(R.string.ok_google_key));
		// The voice preference is disabled unless LauncherUtils.isFeatureLevelSupported() holds.
		if (voice != null && !LauncherUtils.isFeatureLevelSupported()) {
			voice.setEnabled(false);
		}

		// set_default_launcher is a literal key; a tap goes to ShowSettingsClickListener with this
		// activity.
		Preference defaultLauncher = manager.findPreference("set_default_launcher");
		if (defaultLauncher != null) {
			defaultLauncher
					.setOnPreferenceClickListener(new ShowSettingsClickListener(
							this));
		}
	}

	void refreshGeneralSummaries(PreferenceManager manager) {
		updateListSummary(manager.findPreference(getString(R.string.screen_orientation_key)));

		Preference defaultLauncher = manager.findPreference("set_default_launcher");
		if (defaultLauncher != null) {
			// Looked up on every resume, so a change of default launcher made elsewhere shows when
			// the page returns. With no default, the summary is set to empty.
			String current = LauncherUtils.getDefaultLauncherName(this);
			if (current != null) {
				defaultLauncher.setSummary(current);
			} else {
				defaultLauncher.setSummary("");
			}
		}
	}

	// ***********************************************
	// * About
	// ***********************************************

	void showRateDialog() {
		// Marked as shown before the dialog appears, so the prompt counts even when the user
		// cancels or dismisses it.
		prefs.setRatePromptShown(true);

		AlertDialog.Builder dialog = new AlertDialog.Builder(
				this);
		dialog.setTitle(R.string.application_name).setMessage(R.string.need_rate)
				.setCancelable(true).setNegativeButton(R.string.btn_cancel, new SubSettingsDismissListener(this))
				.setPositiveButton(R.string.btn_ok, new ConfirmRateListener(this))
				.show();
	}

	void setupBackupRestore(PreferenceManager manager) {
		// Each helper wires one click listener and skips a missing preference, so their order
		// makes no difference.
		setupBackupPreference(manager);
		setupRestorePreference(manager);
		setupResetPreference(manager);
		setupBackupShortcuts(manager);
		setupRestoreShortcuts(manager);
	}

	void refreshBackupRestore(PreferenceManager manager) {
	}

	void setupAbout(PreferenceManager manager) {
		Preference p = manager.findPreference(getString(R.string.about_key));
		if (p != null) {
			// The title is the pro or regular application name chosen by config.pro, a space, then
			// the installed versionName from getAppVersion.
			p.setTitle(getString(config.pro ? R.string.pro_name
					: R.string.application_name)
					+ " " + getAppVersion(this, getPackageName()));
			p.setOnPreferenceClickListener(new AboutClickListener(this));
		}

		p = manager.findPreference(getString(R.string.rate_app_key));
		if (p != null) {
			p.setOnPreferenceClickListener(new RateAppClickListener(this));
		}

		p = manager.findPreference("share_app");
		if (p != null) {
			p.setOnPreferenceClickListener(new ShareAppClickListener(this));
		}

		p = manager.findPreference("pref_more_apps");
		if (p != null) {
			p.setOnPreferenceClickListener(new MoreAppsClickListener(this));
		}
	}

	void refreshAbout(PreferenceManager manager) {
	}

	/**
	 * Request code for the storage permission request, separate from the activity-result codes 1
	 * to 5.
	 */
	final static int REQUEST_ID_STORAGE = 100;

	final void requestStoragePermission() {
		// Requests only when the permission is not yet granted, and the answer is delivered under
		// REQUEST_ID_STORAGE. When it is already granted nothing happens.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_ID_STORAGE);
		}
	}

	// ***********************************************
	// * Backup and Restore
	// ***********************************************

	public void setupBackupPreference(PreferenceManager manager) {
		final Preference pref = manager.findPreference(getString(R.string.pref_backup_settings_key));
		if (pref != null) {
			pref.setOnPreferenceClickListener(new BackupClickListener(this));
		}
	}

	public void setupRestorePreference(PreferenceManager manager) {
		Preference restore = manager.findPreference(getString(R.string.pref_restore_settings_key));
		if (restore != null) {
			restore.setOnPreferenceClickListener(new RestoreSettingsClickListener(this));
		}
	}

	public void setupResetPreference(PreferenceManager manager) {
		Preference reset = manager.findPreference(getString(R.string.pref_reset_settings_key));
		if (reset != null) {
			reset.setOnPreferenceClickListener(new ResetClickListener(this));
		}
	}

	public void setupBackupShortcuts(PreferenceManager manager) {
		Preference pref = manager.findPreference(getString(R.string.pref_backup_shortcuts_key));
		if (pref != null) {
			pref.setOnPreferenceClickListener(new DataBackupClickListener(
					this));
		}
	}

	public void setupRestoreShortcuts(PreferenceManager manager) {
		Preference pref = manager.findPreference(getString(R.string.pref_restore_shortcuts_key));
		if (pref != null) {
			pref
					.setOnPreferenceClickListener(new ShortcutRestoreClickListener(
							this));
		}
	}

	/**
	 * Sets the summary to the entry matching the stored value. Null and non-list preferences are
	 * ignored, since instanceof is false for both.
	 */
	private void updateListSummary(Preference preference) {
		if (preference instanceof MListPreference) {
			MListPreference listPreference = (MListPreference) preference;
			preference.setSummary(listPreference.getEntry());
		}
	}

	/**
	 * Returns the package's versionName, or null when the package lookup throws.
	 */
	private String getAppVersion(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		String version = null;
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			version = pi.versionName;
		} catch (Exception e) {
			
		}
		return (version);
	}

	/**
	 * Any exception from startActivity becomes a short "Error" toast, so callers never see a
	 * failed launch.
	 */
	void startActivitySafely(Intent intent) {
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, "Error", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Built once and reused, so repeated calls show the same instance. It has the same settings as
	 * DIALOG_RUNNING but is held in a field rather than managed through showDialog.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(R.string.running);
			progressDialog.setMessage(getString(R.string.running));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
}
