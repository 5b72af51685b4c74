/*
 * Tests SelectAppActivity, the app chooser. It is started with three key/value pairs of extras:
 * the names of the settings that will hold the app's name, component and launch intent, each with
 * its current value. The list shows the installed launcher apps and checks the one whose flattened
 * component equals the current value. On a pick it finishes with RESULT_OK, echoing the three keys
 * and filling in the chosen app's label, flattened component and intent string.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectAppActivityTest {

  /**
   * Only the current component varies between starts; the intent value always starts empty.
   */
  private SelectAppActivity start(String currentComponent) {
    // As SubSettings.pickAppAction starts it.
    Intent in = new Intent(RuntimeEnvironment.getApplication(), SelectAppActivity.class);
    in.putExtra(SelectAppActivity.extraAppNameKey, "swipe_name");
    in.putExtra(SelectAppActivity.extraAppNameValue, "Mail");
    in.putExtra(SelectAppActivity.extraAppComponentKey, "swipe_component");
    in.putExtra(SelectAppActivity.extraAppComponentValue, currentComponent);
    in.putExtra(SelectAppActivity.extraAppIntentKey, "swipe_intent");
    in.putExtra(SelectAppActivity.extraAppIntentValue, "");
    return Robolectric.buildActivity(SelectAppActivity.class, in).setup().get();
  }

  /**
   * Finds the app_checked RadioButton in the row view at the given child position.
   */
  private static RadioButton radio(ListView list, int position) {
    return (RadioButton) list.getChildAt(position).findViewById(R.id.app_checked);
  }

  @Test
  public void listsTheAppsWithTheCurrentCheckedAndARowOrRadioTapReturnsThePick() throws Exception {
    ComponentName mail = TestApps.installApp("com.example.mail.Inbox", "Mail");
    ComponentName maps = TestApps.installApp("com.example.maps.Map", "Maps");

    SelectAppActivity activity = start(mail.flattenToString());
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // Rows are located by their app_name text, so the test depends neither on the sort order nor
    // on other apps in the list. If a label is absent, its row stays -1 and radio() fails on it.
    int mailRow = -1;
    int mapsRow = -1;
    for (int i = 0; i < list.getChildCount(); i++) {
      String name = ((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString();
      mailRow = name.equals("Mail") ? i : mailRow;
      mapsRow = name.equals("Maps") ? i : mapsRow;
    }
    assertTrue(radio(list, mailRow).isChecked());
    assertFalse(radio(list, mapsRow).isChecked());

    shadowOf(list).performItemClick(mapsRow);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertEquals("swipe_name", result.getStringExtra(SelectAppActivity.extraAppNameKey));
    assertEquals("Maps", result.getStringExtra(SelectAppActivity.extraAppNameValue));
    assertEquals("swipe_component", result.getStringExtra(SelectAppActivity.extraAppComponentKey));
    assertEquals(maps.flattenToString(),
        result.getStringExtra(SelectAppActivity.extraAppComponentValue));
    assertEquals("swipe_intent", result.getStringExtra(SelectAppActivity.extraAppIntentKey));
    // The intent value is a URI string; parseUri with flags 0 turns it back into an Intent whose
    // component must be Maps.
    assertEquals(maps, Intent.parseUri(
        result.getStringExtra(SelectAppActivity.extraAppIntentValue), 0).getComponent());

    // A tap on the radio button itself returns the pick as a row tap does.
    activity = start(maps.flattenToString());
    list = (ListView) activity.findViewById(android.R.id.list);
    // This reuses mailRow from the first activity, which assumes the second list orders the same
    // apps in the same way.
    radio(list, mailRow).performClick();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(mail.flattenToString(), shadowOf(activity).getResultIntent()
        .getStringExtra(SelectAppActivity.extraAppComponentValue));
  }
}
