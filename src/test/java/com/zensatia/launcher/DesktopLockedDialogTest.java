/*
 * Checks the activity that shows the locked-desktop message. It finishes itself after a timeout. A
 * long press on the message finishes it at once and moves a pending refresh in the shared launcher
 * state into a refresh that runs after editing.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DesktopLockedDialogTest {

  @Test
  public void showsItsMessageAndClosesByItself() {
    DesktopLockedDialog dialog = Robolectric.buildActivity(DesktopLockedDialog.class).setup().get();
    TextView message = dialog.findViewById(R.id.desktop_locked_message);
    assertEquals("The desktop is locked", message.getText().toString());
    assertFalse(dialog.isFinishing());
    // Advancing the main looper by three seconds runs the delayed close; the assertion just before
    // shows that nothing closes the dialog earlier.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(dialog.isFinishing());
  }

  @Test
  public void aLongPressClosesItAndMovesAPendingRefreshToAfterTheEdit() {
    LauncherState state = LauncherAppState.getInstance().getLauncherState();
    // The flag is set before the activity starts so that the long press has a pending refresh to
    // move.
    state.pendingRefresh = true;
    DesktopLockedDialog dialog = Robolectric.buildActivity(DesktopLockedDialog.class).setup().get();
    assertTrue(dialog.findViewById(R.id.desktop_locked_message).performLongClick());
    assertTrue(dialog.isFinishing());
    assertFalse(state.pendingRefresh);
    assertTrue(state.refreshAfterEdit);
  }
}
