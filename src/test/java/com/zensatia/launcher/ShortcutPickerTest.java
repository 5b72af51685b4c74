/*
 * Tests ShortcutPicker when it is started as a pick-activity request: ACTION_PICK_ACTIVITY with an
 * EXTRA_INTENT of ACTION_CREATE_SHORTCUT. It lists every activity that answers that inner intent,
 * sorted by label and including the launcher's own entry. A tap returns RESULT_OK with the inner
 * intent aimed at the chosen component.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPickerTest {

  @Test
  public void listsTheCreateShortcutHandlersByLabelAndATapReturnsTheIntentAimedAtIt() {
    // Notes is installed before Bookmark yet is listed after it, which shows that the order comes
    // from labels and not from install order.
    TestApps.install("com.example.notes.NewNote", "Notes", Intent.ACTION_CREATE_SHORTCUT,
        Intent.CATEGORY_DEFAULT);
    ComponentName bookmark = TestApps.install("com.example.web.Bookmark", "Bookmark",
        Intent.ACTION_CREATE_SHORTCUT, Intent.CATEGORY_DEFAULT);

    // As SubSettings.pickShortcutAction starts it.
    Intent in = new Intent(Intent.ACTION_PICK_ACTIVITY);
    in.setClassName(RuntimeEnvironment.getApplication(), ShortcutPicker.class.getName());
    in.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
    ShortcutPicker picker = Robolectric.buildActivity(ShortcutPicker.class, in).setup().get();

    ListView list = (ListView) picker.findViewById(android.R.id.list);
    String labels = "";
    for (int i = 0; i < list.getChildCount(); i++) {
      labels += ((TextView) list.getChildAt(i)).getText() + ";";
    }
    assertEquals("Bookmark;Notes;Zensatia Launcher;", labels);

    // Position 0 is Bookmark, so the returned component must be the one install() gave for it.
    shadowOf(list).performItemClick(0);
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    Intent result = shadowOf(picker).getResultIntent();
    assertEquals(Intent.ACTION_CREATE_SHORTCUT, result.getAction());
    assertEquals(bookmark, result.getComponent());
  }
}
