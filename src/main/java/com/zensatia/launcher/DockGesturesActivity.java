package com.zensatia.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.launcher3.LauncherUtils;

import java.util.Arrays;

/**
 * The tap, swipe-up and swipe-down actions of one dock item, whose gesture id comes in the intent
 * (EXTRA_GESTURE_ID). An APP or SHORTCUT choice shows a button with the picked app or shortcut.
 */
public class DockGesturesActivity extends android.support.v7.app.AppCompatActivity
		implements View.OnClickListener {
	public static final String EXTRA_GESTURE_ID = "gesture_id";

	private static final String[] PREFIXES = { "tap_", "swipe_up_", "swipe_down_" };

	private GestureSettings settings;
	private long gestureId;
	private final Spinner[] spinners = new Spinner[3];
	private final Button[] buttons = new Button[3];
	/** Request codes: an app pick; a shortcut pick and the shortcut's creation, plus the gesture. */
	private static final int PICK_APP = 1, PICK_SHORTCUT = 10, CREATE_SHORTCUT = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = new GestureSettings(this);
		gestureId = getIntent().getLongExtra(EXTRA_GESTURE_ID, -1);
		setContentView(R.layout.dock_gestures);

		setupGesture(0, R.id.tap_spinner, R.id.tap_pick, settings.getTap(gestureId),
				new DockSpinnerItemListener(this));
		setupGesture(1, R.id.swipe_up_spinner, R.id.swipe_up_pick, settings.getSwipeUp(gestureId),
				new DockSpinnerItemListener(this));
		setupGesture(2, R.id.swipe_down_spinner, R.id.swipe_down_pick,
				settings.getSwipeDown(gestureId), new DockSpinnerItemListener(this));
	}

	private void setupGesture(int gesture, int spinnerId, int buttonId, String value,
			AdapterView.OnItemSelectedListener listener) {
		Spinner spinner = (Spinner) findViewById(spinnerId);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, LauncherUtils.getActionEntries(this, gesture == 0));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(Math.max(0, Arrays.asList(LauncherUtils.getActionValues(gesture == 0)).indexOf(value)));
		spinner.setOnItemSelectedListener(listener);
		spinners[gesture] = spinner;
		buttons[gesture] = (Button) findViewById(buttonId);
		buttons[gesture].setOnClickListener(this);
		showPick(gesture, value);
	}

	private String selectedValue(int gesture) {
		return LauncherUtils.getActionValues(gesture == 0)[spinners[gesture].getSelectedItemPosition()];
	}

	/**
	 * Stores a changed choice and opens the picker it needs; the first call for the stored choice,
	 * made as the spinner is laid out, only shows it.
	 */
	void showHideViews(Spinner spinner, int position) {
		int gesture = Arrays.asList(spinners).indexOf(spinner);
		String value = LauncherUtils.getActionValues(gesture == 0)[position];
		String stored = gesture == 0 ? settings.getTap(gestureId)
				: gesture == 1 ? settings.getSwipeUp(gestureId) : settings.getSwipeDown(gestureId);
		if (!value.equals(stored)) {
			if (gesture == 0) {
				settings.setTap(gestureId, value);
			} else if (gesture == 1) {
				settings.setSwipeUp(gestureId, value);
			} else {
				settings.setSwipeDown(gestureId, value);
			}
			pick(gesture, value);
		}
		showPick(gesture, value);
	}

	private void showPick(int gesture, String value) {
		boolean app = "APP".equals(value);
		buttons[gesture].setVisibility(app || "SHORTCUT".equals(value) ? View.VISIBLE : View.GONE);
		String name = settings.getSetting(PREFIXES[gesture] + (app ? "app_" : "shortcut_name_") + gestureId);
		buttons[gesture].setText(name != null ? name
				: getString(app ? R.string.select_app : R.string.title_select_shortcut));
	}

	@Override
	public void onClick(View v) {
		int gesture = Arrays.asList(buttons).indexOf(v);
		pick(gesture, selectedValue(gesture));
	}

	private void pick(int gesture, String value) {
		String prefix = PREFIXES[gesture];
		if ("APP".equals(value)) {
			Intent intent = new Intent(this, SelectAppActivity.class);
			intent.putExtra(SelectAppActivity.extraAppNameKey, prefix + "app_" + gestureId);
			intent.putExtra(SelectAppActivity.extraAppComponentKey, prefix + "component_" + gestureId);
			intent.putExtra(SelectAppActivity.extraAppComponentValue,
					settings.getSetting(prefix + "component_" + gestureId));
			intent.putExtra(SelectAppActivity.extraAppIntentKey, prefix + "intent_" + gestureId);
			startActivityForResult(intent, PICK_APP);
		} else if ("SHORTCUT".equals(value)) {
			Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
			intent.setClassName(this, ShortcutPicker.class.getName());
			intent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
			intent.putExtra(Intent.EXTRA_TITLE, getText(R.string.title_select_shortcut));
			startActivityForResult(intent, PICK_SHORTCUT + gesture);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == PICK_APP) {
			// SelectAppActivity echoes each key beside the picked value.
			store(data, SelectAppActivity.extraAppNameKey, SelectAppActivity.extraAppNameValue);
			store(data, SelectAppActivity.extraAppComponentKey, SelectAppActivity.extraAppComponentValue);
			store(data, SelectAppActivity.extraAppIntentKey, SelectAppActivity.extraAppIntentValue);
		} else if (requestCode < CREATE_SHORTCUT) {
			// The picked app's shortcut-creation activity makes the shortcut.
			try {
				startActivityForResult(data, CREATE_SHORTCUT + requestCode - PICK_SHORTCUT);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			}
		} else {
			String prefix = PREFIXES[requestCode - CREATE_SHORTCUT];
			Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
			if (intent != null && name != null) {
				settings.setSetting(prefix + "shortcut_name_" + gestureId, name);
				settings.setSetting(prefix + "shortcut_intent_" + gestureId, intent.toUri(0));
			}
		}
		for (int gesture = 0; gesture < 3; gesture++) {
			showPick(gesture, selectedValue(gesture));
		}
	}

	private void store(Intent data, String keyExtra, String valueExtra) {
		String key = data.getStringExtra(keyExtra);
		if (!TextUtils.isEmpty(key)) {
			settings.setSetting(key, data.getStringExtra(valueExtra));
		}
	}
}
