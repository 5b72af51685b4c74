/*
 * Drives the dock gesture settings screen for gesture id 7. Its three spinners load the stored
 * actions, and each new selection is written at once to the default preferences under a key ending
 * in the id. Choosing the app action launches SelectAppActivity for a result, and the picker's
 * result is handed back by hand. The screen then stores the picked component, its intent and its
 * label, and shows the label on a pick button that was hidden before.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DockGesturesActivityTest {

  @Test
  public void showsStoredChoicesStoresNewOnesAndThePickedApp() {
    // A launcher activity is registered in the shadow package manager so that the app picker has
    // exactly one row to click.
    ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    shadowOf(pm).addActivityIfNotPresent(mail);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(pm).addIntentFilterForActivity(mail, filter);

    // The gesture id travels as a long extra; 7 becomes the suffix of every preference key checked
    // below, as in swipe_up_7 and tap_7.
    Intent start = new Intent(RuntimeEnvironment.getApplication(), DockGesturesActivity.class)
        .putExtra(DockGesturesActivity.EXTRA_GESTURE_ID, 7L);
    DockGesturesActivity activity =
        Robolectric.buildActivity(DockGesturesActivity.class, start).setup().get();
    Spinner tap = activity.findViewById(R.id.tap_spinner);
    Spinner swipeUp = activity.findViewById(R.id.swipe_up_spinner);
    Spinner swipeDown = activity.findViewById(R.id.swipe_down_spinner);
    assertEquals("Open", tap.getSelectedItem());
    assertEquals("None", swipeUp.getSelectedItem());
    assertEquals("None", swipeDown.getSelectedItem());
    assertEquals(View.GONE, activity.findViewById(R.id.tap_pick).getVisibility());

    // Index 5 of the swipe-up spinner is expected to store NOTIFICATIONS; idling the looper lets
    // the selection listener run before the preference is read.
    swipeUp.setSelection(5);
    shadowOf(Looper.getMainLooper()).idle();
    SharedPreferences prefs =
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    assertEquals("NOTIFICATIONS", prefs.getString("swipe_up_7", null));

    tap.setSelection(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("APP", prefs.getString("tap_7", null));
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(SelectAppActivity.class.getName(), pick.intent.getComponent().getClassName());

    SelectAppActivity picker =
        Robolectric.buildActivity(SelectAppActivity.class, pick.intent).setup().get();
    ListView list = picker.findViewById(android.R.id.list);
    // Measuring and laying out the list creates real row views, so getChildAt(0) returns a row
    // that can be clicked.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertTrue(picker.isFinishing());
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
        shadowOf(picker).getResultIntent());

    assertEquals("com.example.mail/com.example.mail.Main", prefs.getString("tap_component_7", null));
    assertTrue(prefs.getString("tap_intent_7", "").contains("com.example.mail/.Main"));
    Button shown = activity.findViewById(R.id.tap_pick);
    assertEquals(View.VISIBLE, shown.getVisibility());
    assertEquals(prefs.getString("tap_app_7", null), shown.getText().toString());
  }
}
