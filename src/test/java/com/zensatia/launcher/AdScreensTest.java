/*
 * Tests ShuffleActivity and AppWallActivity against a local HTTP server that serves icons. Each
 * test fills the static AdClient.ads list, which setUp and tearDown clear so that tests never see
 * each other's ads. The server counts requests per path in hits, which lets a test tell a cached
 * icon from a fresh download. The screens load on background threads, so checks wait with until,
 * which keeps running the main looper between polls.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.evlara.Ad;
import com.android.evlara.AdClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Native graphics mode gives real bitmap encoding and decoding, which the PNG bytes and the icon
 * width check depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdScreensTest {
  private HttpServer server;
  /**
   * A concurrent map, because the server thread writes it while the test thread reads it.
   */
  private final Map<String, Integer> hits = new ConcurrentHashMap<>();
  private String base;

  @Before
  public void setUp() throws Exception {
    AdClient.ads.clear();
    // An 8 by 8 bitmap, compressed once to PNG, is the body for every /icon path.
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xffff0000);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    // Port 0 lets the system pick a free port, and base is built from the port it chose.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // merge starts each path at 1, so hit is this request's number for the path: 2 on the second
      // /icon3 request.
      int hit = hits.merge(path, 1, Integer::sum);
      byte[] body = path.startsWith("/icon") ? png.toByteArray() : new byte[0];
      if (path.equals("/icon3") && hit == 1) { // the first answer breaks off mid-file
        // A length of 0 means a chunked body of unknown length, so the client cannot tell from the
        // headers that the file ends early.
        exchange.sendResponseHeaders(200, 0);
        exchange.getResponseBody().write(body, 0, body.length / 2);
        exchange.getResponseBody().flush();
        // Throwing ends the exchange without finishing the body.
        throw new IOException("connection dropped");
      }
      // Paths that are not icons get a 404, and -1 means no body is sent.
      exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
  }

  @After
  public void tearDown() {
    server.stop(0);
    AdClient.ads.clear();
  }

  /**
   * Runs up to 500 rounds of main-looper idle plus a 20 ms sleep (about ten seconds), then asserts
   * once, so a condition that never holds fails the test.
   */
  private static void until(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(condition.call());
  }

  /**
   * Makes the Play Store package look installed. The next test shows that ShuffleActivity finishes
   * with a toast without it.
   */
  private static void installPlayStore() {
    PackageInfo play = new PackageInfo();
    play.packageName = "com.android.vending";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
  }

  @Test
  public void shuffleOpensOneOfTheLoadedAdsOrSaysItIsNotAvailable() throws Exception {
    installPlayStore();
    Ad first = new Ad("1", "One", "", base + "/icon1");
    Ad second = new Ad("2", "Two", "", base + "/icon2");
    AdClient.ads.add(first);
    AdClient.ads.add(second);
    ShuffleActivity shuffle = Robolectric.buildActivity(ShuffleActivity.class).setup().get();
    // Which ad gets picked is not fixed, so the test only requires that one of them was opened
    // from this activity.
    until(() -> first.openedFrom != null || second.openedFrom != null);
    assertSame(shuffle, first.openedFrom != null ? first.openedFrom : second.openedFrom);

    // With no ads, the activity must show the not-available toast and finish.
    AdClient.ads.clear();
    ShuffleActivity empty = Robolectric.buildActivity(ShuffleActivity.class).setup().get();
    until(empty::isFinishing);
    assertEquals("Shuffle is not available, try again later!", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shuffleWithoutGooglePlaySaysSoAndFinishes() {
    AdClient.ads.add(new Ad("1", "One", "", base + "/icon1"));
    ShuffleActivity shuffle = Robolectric.buildActivity(ShuffleActivity.class).setup().get();
    // Finishes during setup, before any ad is opened.
    assertTrue(shuffle.isFinishing());
    assertEquals("Google Play is not available!", ShadowToast.getTextOfLatestToast());
    assertNull(AdClient.ads.get(0).openedFrom);
  }

  private AppWallActivity startAppWall() throws Exception {
    AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class).setup().get();
    // The adapter gets set once loading ends, even when there are no ads.
    until(() -> wall.listView.getAdapter() != null);
    return wall;
  }

  private ImageView icon(AppWallActivity wall, int row) throws Exception {
    // Waits for the row to be laid out, because getChildAt only sees rows that are on screen.
    until(() -> wall.listView.getChildCount() > row);
    return (ImageView) wall.listView.getChildAt(row).findViewById(R.id.app_icon);
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void appWallListsTheAdsWithTheirIconsOrSaysNoAppsAndATapOpensTheAd() throws Exception {
    AppWallActivity empty = startAppWall();
    assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
    assertEquals(empty.getString(R.string.no_apps), empty.emptyView.getText().toString());

    AdClient.ads.add(new Ad("1", "One", "First app", base + "/icon1"));
    // Ad two has no description, and its row's text line shows the name instead, as asserted
    // below.
    AdClient.ads.add(new Ad("2", "Two", null, base + "/icon2"));
    AppWallActivity wall = startAppWall();
    assertEquals(View.GONE, wall.emptyView.getVisibility());
    ImageView icon = icon(wall, 0);
    assertEquals("One", text(wall.listView.getChildAt(0), R.id.app_name));
    assertEquals("First app", text(wall.listView.getChildAt(0), R.id.app_text));
    assertEquals("Two", text(wall.listView.getChildAt(1), R.id.app_text));
    until(() -> icon.getDrawable() != null);
    // A width of 8 shows that the downloaded PNG itself was decoded.
    assertEquals(8, icon.getDrawable().getIntrinsicWidth());
    // Downloaded icons are saved under the files dir as imagecache/<ad id>.png.
    assertTrue(new java.io.File(wall.getFilesDir(), "imagecache/1.png").exists());

    // Position 1 is the second ad, so only that ad is marked as opened from this activity.
    assertTrue(wall.listView.performItemClick(wall.listView.getChildAt(1), 1, 1));
    assertSame(wall, AdClient.ads.get(1).openedFrom);
    assertNull(AdClient.ads.get(0).openedFrom);
  }

  @Test
  public void iconsAreReadFromTheFileCacheAndAFailedDownloadLeavesNoIcon() throws Exception {
    // The three icons cover a success, a 404 and a download that is cut off the first time.
    AdClient.ads.add(new Ad("1", "One", "", base + "/icon1"));
    AdClient.ads.add(new Ad("2", "Broken", "", base + "/missing"));
    AdClient.ads.add(new Ad("3", "Cut", "", base + "/icon3"));
    ActivityController<AppWallActivity> first = Robolectric.buildActivity(AppWallActivity.class).setup();
    until(() -> first.get().listView.getAdapter() != null);
    ImageView icon = icon(first.get(), 0);
    // Waits for row 2 to exist so that its icon request gets made.
    icon(first.get(), 2);
    // Waits until icon1 shows and both failing paths have been requested.
    until(() -> icon.getDrawable() != null && hits.containsKey("/missing") && hits.containsKey("/icon3"));
    ImageLoader loader = first.get().imageLoader;
    // The loader counts as idle once its queue is empty and its thread is waiting for work.
    until(() -> loader.taskQueue.pending.isEmpty()
        && loader.loaderThread.getState() == Thread.State.WAITING);
    assertNull(icon(first.get(), 1).getDrawable());
    // The half-sent icon3 is not kept in the cache.
    assertFalse(new java.io.File(first.get().getFilesDir(), "imagecache/3.png").exists());
    // Destroying the activity has to end the loader thread.
    first.pause().stop().destroy();
    until(() -> loader.loaderThread.getState() == Thread.State.TERMINATED);

    AppWallActivity second = startAppWall();
    ImageView again = icon(second, 0);
    ImageView redone = icon(second, 2);
    until(() -> again.getDrawable() != null && redone.getDrawable() != null);
    // icon1 was fetched once in total, so the second screen read it from the file cache. icon3 was
    // fetched twice, because the broken download left no file.
    assertEquals(Integer.valueOf(1), hits.get("/icon1"));
    assertEquals(Integer.valueOf(2), hits.get("/icon3"));
  }

  @Test
  public void theLaunchersShuffleAndHotAppsShortcutsOpenTheirScreens() {
    // ShortcutItem builds launch intents from the action names SHUFFLE and HOT_APPS. The test
    // expects LL to start the matching screen both when it is created with the intent and when a
    // new intent arrives.
    ShortcutActions actions = new ShortcutActions(RuntimeEnvironment.getApplication());
    Intent shuffle = new ShortcutItem(actions, "SHUFFLE", "", null, null).createLaunchIntent();
    Intent hotApps = new ShortcutItem(actions, "HOT_APPS", "", null, null).createLaunchIntent();
    ActivityController<LL> home = Robolectric.buildActivity(LL.class, shuffle).setup();
    assertEquals(ShuffleActivity.class.getName(),
        shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    home.newIntent(hotApps);
    assertEquals(AppWallActivity.class.getName(),
        shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
  }
}
