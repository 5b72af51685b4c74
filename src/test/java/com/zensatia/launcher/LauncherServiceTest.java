/*
 * Checks that LL starts LauncherService only once the "keep_in_memory" setting is true. It also
 * checks that the service shows a foreground notification whose content intent opens Settings.
 * With the default setting, the first LL start must start no service. After the flag is set, a
 * second start does, and the service is then built from that recorded intent.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.android.launcher3.LauncherAppState;
import com.zensatia.launcher.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherServiceTest {

  @Test
  public void keepInMemoryStartsTheServiceWhoseNotificationOpensSettings() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(LL.class).setup();
    assertNull(shadowOf(app).getNextStartedService());

    LauncherAppState.getInstance().getSettingsStore().putBoolean("keep_in_memory", true);
    Robolectric.buildActivity(LL.class).setup();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(LauncherService.class.getName(), started.getComponent().getClassName());

    LauncherService service = Robolectric.buildService(LauncherService.class, started).create().get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals("Launcher is running", shadowOf(notification).getContentTitle().toString());
    // Sending the PendingIntent makes Robolectric record the activity it starts, which is read
    // back next.
    notification.contentIntent.send();
    assertEquals(Settings.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
