/*
 * Tests EditIconActivity, which edits the label and icon of the item placed in
 * LauncherAppState.editingItem and returns them as shortcut extras when OK is pressed. Helpers set
 * that item and start the activity, read the bitmap shown on the pick_icon button, and press OK
 * with a new label; chooseIconType opens the icon-type dialog and picks a row. The tests cover
 * shortcuts, apps and folders, the default icon, a picture returned by a content chooser, and
 * icons taken from the app's own pack or from an external pack found through the pick-icon intent.
 * Native graphics mode makes the bitmaps hold real pixels that can be read back.
 */
package com.zensatia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.iconpack.AdwIconPacks;
import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIconActivityTest {

  private static LauncherAppState state() {
    return LauncherAppState.getInstance();
  }

  private static Bitmap solid(int size, int color) {
    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  /**
   * The item reaches the activity through shared state rather than through the intent, so it must
   * be set before the activity is built; the cast makes any argument that is not an ItemInfo fail
   * here.
   */
  private static EditIconActivity edit(Object item) {
    state().editingItem = (com.android.launcher3.ItemInfo) item;
    return Robolectric.buildActivity(EditIconActivity.class, new Intent(Intent.ACTION_EDIT))
        .setup().get();
  }

  /**
   * Reads the drawable of the pick_icon button, so the icon being shown must be a BitmapDrawable.
   */
  private static Bitmap shownIcon(Activity activity) {
    return ((BitmapDrawable) ((ImageButton) activity.findViewById(R.id.pick_icon)).getDrawable())
        .getBitmap();
  }

  /**
   * Sets the label and presses OK, and only returns the result intent after asserting that the
   * activity finished with RESULT_OK.
   */
  private static Intent ok(Activity activity, String label) {
    ((EditText) activity.findViewById(R.id.label)).setText(label);
    activity.findViewById(R.id.ok).performClick();
    ShadowActivity shadow = shadowOf(activity);
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    assertTrue(activity.isFinishing());
    return shadow.getResultIntent();
  }

  /** Taps the icon and the row of the icon-type dialog; returns the latest dialog's list. */
  private static ListView chooseIconType(Activity activity, int row) {
    // After the row is chosen the looper is idled so that any follow-up dialog gets shown and
    // becomes the latest one; with no follow-up, the list of the type dialog itself comes back.
    activity.findViewById(R.id.pick_icon).performClick();
    ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    list.performItemClick(null, row, row);
    ShadowLooper.idleMainLooper();
    return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
  }

  @Test
  public void editsAShortcutsLabelOrCancels() {
    ShortcutInfo shortcut = new ShortcutInfo();
    shortcut.title = "Mail";
    shortcut.intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:a@b.c"));
    shortcut.customIcon = solid(48, Color.RED);
    EditIconActivity activity = edit(shortcut);
    assertEquals("Mail", ((EditText) activity.findViewById(R.id.label)).getText().toString());
    // A custom bitmap on the shortcut is shown as the same instance, not as a copy.
    assertSame(shortcut.customIcon, shownIcon(activity));

    Intent result = ok(activity, "Post");
    assertEquals("Post", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    assertEquals(shortcut.intent, result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
    // When the icon was not changed, the icon extra is present but null, and no resource icon is
    // sent either.
    assertTrue(result.hasExtra(Intent.EXTRA_SHORTCUT_ICON));
    assertNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
    assertNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));

    activity = edit(shortcut);
    activity.findViewById(R.id.cancel).performClick();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
    // Cancelling returns RESULT_CANCELED and clears the shared editing item.
    assertNull(state().editingItem);
  }

  @Test
  public void editsAnAppAndAFolder() {
    // An app shows its own iconBitmap and returns its own intent as the shortcut intent.
    AppInfo app = new AppInfo(new ComponentName("a.b", "a.b.Clock"), "Clock", solid(48, Color.BLUE));
    EditIconActivity activity = edit(app);
    assertEquals("Clock", ((EditText) activity.findViewById(R.id.label)).getText().toString());
    assertSame(app.iconBitmap, shownIcon(activity));
    Intent result = ok(activity, "Time");
    assertEquals("Time", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    assertEquals(app.intent, result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));

    FolderInfo folder = new FolderInfo();
    folder.title = "Work";
    ShortcutInfo item = new ShortcutInfo();
    item.intent = new Intent(Intent.ACTION_VIEW);
    item.customIcon = solid(48, Color.GREEN);
    folder.add(item);
    FolderIcon folderIcon = new FolderIcon(RuntimeEnvironment.getApplication(), folder);
    // Editing a folder needs the folder's view in editingView. The button is sized to 1.2 times
    // that view's preview size and shows a preview of exactly that size; for example, a preview
    // size of 100 gives a button 120 wide.
    state().editingView = folderIcon;
    activity = edit(folder);
    assertEquals("Work", ((EditText) activity.findViewById(R.id.label)).getText().toString());
    ImageButton button = activity.findViewById(R.id.pick_icon);
    assertEquals((int) (folderIcon.getPreviewSize() * 1.2), button.getLayoutParams().width);
    Bitmap preview = shownIcon(activity);
    assertEquals(folderIcon.getPreviewSize(), preview.getWidth());
    // The preview is drawn from the folder's contents, so the pixel at (5, 5) carries the green of
    // the single item's icon.
    assertEquals(Color.GREEN, preview.getPixel(5, 5));
    result = ok(activity, "Jobs");
    assertEquals("Jobs", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    // A folder without a custom icon returns no icon extra; once it has one, the same bitmap
    // instance comes back.
    assertNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));

    folder.customIcon = solid(48, Color.YELLOW);
    result = ok(edit(folder), "Jobs");
    assertSame(folder.customIcon, result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
  }

  @Test
  public void theDefaultIconOrAPickedPictureBecomesTheIcon() throws Exception {
    ShortcutInfo drawer = new ShortcutInfo();
    // The item is an intent aimed at LL with the ACTION extra set to DRAWER; for this item the
    // type dialog offers three choices.
    drawer.intent = new Intent("com.zensatia.launcher.ACTION")
        .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LL.class))
        .putExtra("ACTION", "DRAWER");
    drawer.customIcon = solid(48, Color.RED);
    EditIconActivity activity = edit(drawer);
    activity.findViewById(R.id.pick_icon).performClick();
    ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    assertEquals(3, list.getAdapter().getCount());
    assertEquals("Default icon", list.getAdapter().getItem(0));
    assertEquals("Select picture", list.getAdapter().getItem(1));
    assertEquals("Icon pack", list.getAdapter().getItem(2));
    // Row 0 applies the default icon at once, sets iconDirty in the shared state, and the same
    // pixel color comes back in the result on OK.
    list.performItemClick(null, 0, 0);
    assertEquals(Color.rgb(255, 152, 0), shownIcon(activity).getPixel(24, 24));
    assertTrue(state().iconDirty);
    Bitmap icon = ok(activity, "Apps").getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
    assertEquals(Color.rgb(255, 152, 0), icon.getPixel(24, 24));

    // A solid 60-pixel PNG is written to the cache directory and acts as the picked image.
    File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      solid(60, Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    activity = edit(drawer);
    chooseIconType(activity, 1);
    // Row 1 starts a chooser with request code 1 that wraps a GET_CONTENT request for images; the
    // chooser's result carries the file URI back.
    ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(1, chooser.requestCode);
    Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
    assertEquals("image/*", get.getType());
    shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(png)));
    assertEquals(Color.MAGENTA, shownIcon(activity).getPixel(30, 30));
    assertTrue(state().customIconChanged);
    icon = ok(activity, "Apps").getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
    // The picked picture is returned at its own 60-pixel width rather than resized.
    assertEquals(60, icon.getWidth());
  }

  @Test
  public void picksAnIconFromThisAppsPackOrOpensAnAdwPack() throws Exception {
    // An external pack is registered as the only resolver of AdwIconPacks.ACTION_PICK_ICON; its
    // nonLocalizedLabel is the name shown in the pack list.
    ResolveInfo adw = new ResolveInfo();
    adw.activityInfo = new ActivityInfo();
    adw.activityInfo.packageName = "org.adw.pack";
    adw.activityInfo.name = "org.adw.pack.Pick";
    adw.nonLocalizedLabel = "Blue pack";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(AdwIconPacks.ACTION_PICK_ICON), adw);
    ShortcutInfo shortcut = new ShortcutInfo();
    shortcut.intent = new Intent(Intent.ACTION_VIEW);
    EditIconActivity activity = edit(shortcut);

    // The pack list puts the app's own pack first and external packs after it, so row 1 is the
    // registered one.
    ListView packs = chooseIconType(activity, 2);
    assertEquals(2, packs.getAdapter().getCount());
    assertEquals("Zensatia Launcher", ((AppIconItem) packs.getAdapter().getItem(0)).label);
    assertEquals("Blue pack", ((AppIconItem) packs.getAdapter().getItem(1)).label);
    // Choosing the external pack starts its activity directly, with request code 3.
    packs.performItemClick(null, 1, 1);
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(AdwIconPacks.ACTION_PICK_ICON, started.intent.getAction());
    assertEquals("org.adw.pack.Pick", started.intent.getComponent().getClassName());
    assertEquals(3, started.requestCode);

    // Dialog id 2 is shown directly to reach the pack list again without going through the type
    // dialog.
    activity.showDialog(2);
    packs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    packs.performItemClick(null, 0, 0);
    started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ThemeIconsActivity.class.getName(), started.intent.getComponent().getClassName());

    ThemeIconsActivity themeIcons = Robolectric.buildActivity(ThemeIconsActivity.class,
        started.intent).setup().get();
    GridView grid = themeIcons.findViewById(R.id.icon_grid);
    // Polls up to 100 times at 20 ms intervals, about two seconds in total, idling the main looper
    // each time so that the background load can post the grid's adapter.
    for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
      Thread.sleep(20); // the icons load on a background thread
      ShadowLooper.idleMainLooper();
    }
    // The grid is expected to hold four icons; tapping position 2 returns that icon's bitmap under
    // the "icon" extra with RESULT_OK.
    assertEquals(4, grid.getAdapter().getCount());
    grid.performItemClick(null, 2, 2);
    ShadowActivity shadowThemeIcons = shadowOf(themeIcons);
    assertEquals(Activity.RESULT_OK, shadowThemeIcons.getResultCode());
    Bitmap picked = shadowThemeIcons.getResultIntent().getParcelableExtra("icon");
    assertEquals(Color.rgb(255, 152, 0), picked.getPixel(24, 24));

    // The picked bitmap is handed back on the request that started the icon screen; it is then
    // shown on the button and returned on OK.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
        shadowThemeIcons.getResultIntent());
    assertEquals(Color.rgb(255, 152, 0), shownIcon(activity).getPixel(24, 24));
    Bitmap icon = ok(activity, "x").getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
    assertEquals(Color.rgb(255, 152, 0), icon.getPixel(24, 24));
  }

  @Test
  public void theDefaultIconFollowsTheItemKindAndEmptyResultsChangeNothing() {
    ShortcutInfo home = new ShortcutInfo();
    // A component intent aimed at LL without the drawer extra gets a resource reference as its
    // default icon instead of a bitmap.
    home.intent = new Intent().setComponent(
        new ComponentName(RuntimeEnvironment.getApplication(), LL.class));
    home.customIcon = solid(48, Color.RED);
    EditIconActivity activity = edit(home);
    chooseIconType(activity, 0);
    Intent.ShortcutIconResource resource = ok(activity, "Home")
        .getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
    assertEquals("com.zensatia.launcher:drawable/ic_launcher_home", resource.resourceName);

    FolderInfo folder = new FolderInfo();
    folder.customIcon = solid(48, Color.YELLOW);
    state().editingView = new FolderIcon(RuntimeEnvironment.getApplication(), folder);
    activity = edit(folder);
    // An OK result that carries no data intent is delivered on request 3; the folder's existing
    // custom icon must stay shown.
    activity.startActivityForResult(new Intent("pick"), 3);
    shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
    assertSame(folder.customIcon, shownIcon(activity));
    chooseIconType(activity, 0);
    // Choosing the default icon for a folder drops its custom icon, so no bitmap is returned.
    assertNull(ok(activity, "Box").getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));

    // Built without the ACTION_EDIT intent that the other cases use, the screen leaves both OK and
    // the icon button disabled.
    activity = Robolectric.buildActivity(EditIconActivity.class).setup().get();
    assertFalse(activity.findViewById(R.id.ok).isEnabled());
    assertFalse(activity.findViewById(R.id.pick_icon).isEnabled());
  }
}
