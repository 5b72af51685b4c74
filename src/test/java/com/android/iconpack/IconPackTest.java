/*
 * Tests the icon-pack classes under Robolectric against two sources: this app's own resources, and
 * an installed package PACK whose resources and asset files the test builds. installPack registers
 * PACK with the shadow package manager and wires in PackResources, so any test that opens PACK
 * must call it first. The tests cover icon names read from resource arrays, the per-kind queries
 * for installed packs, and parsing a pack's drawable.xml and appfilter.xml. They also check that
 * missing, empty or repeated entries are dropped.
 */
package com.android.iconpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.GridView;

import com.zensatia.launcher.R;
import com.zensatia.launcher.ThemeIconsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
  private static final String APP = "com.zensatia.launcher";
  /**
   * PackResources answers lookups only for this package name.
   */
  private static final String PACK = "org.lp.pack";

  /**
   * A pack's resources: a theme_iconpack array naming drawables that this app holds, and the
   * assets of a zip made by the test.
   */
  static class PackResources extends Resources {
    private final Resources app;

    PackResources(Resources app, AssetManager assets) {
      super(assets, app.getDisplayMetrics(), app.getConfiguration());
      this.app = app;
    }

    @Override
    public int getIdentifier(String name, String type, String pkg) {
      // Returns 0, the not-found id, for any other package and for any array other than
      // theme_iconpack. A lookup of icon_pack in PACK therefore fails, and callers have to fall
      // back to theme_iconpack.
      if (!PACK.equals(pkg) || "array".equals(type) && !"theme_iconpack".equals(name)) {
        return 0;
      }
      // Every array resolves to 1, an id that getStringArray ignores. Drawables resolve in this
      // app's resources under APP, so a name the app lacks gives 0.
      return "array".equals(type) ? 1 : app.getIdentifier(name, type, APP);
    }

    @Override
    public String[] getStringArray(int id) {
      // Gives four names: two real ones, one the app lacks, and a repeat. The pack code has to
      // drop the last two to end up with two icons.
      return new String[] {"ic_drawer", "no_such_icon", "ic_drawer", "ic_settings"};
    }

    @Override
    public Drawable getDrawable(int id) {
      // The ids come from the app's resource table, so the drawables must come from it too.
      return app.getDrawable(id);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) {
      return app.getDrawableForDensity(id, density);
    }
  }

  private static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  private static int drawable(String name) {
    return context().getResources().getIdentifier(name, "drawable", APP);
  }

  private static void installPack(String drawableXml, String appfilterXml) throws Exception {
    PackageInfo info = new PackageInfo();
    info.packageName = PACK;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = PACK;
    info.applicationInfo.nonLocalizedLabel = "LP pack";
    shadowOf(context().getPackageManager()).installPackage(info);
    // The two XML strings become assets/drawable.xml and assets/appfilter.xml in a zip, which the
    // AssetManager below opens as an asset path.
    File zip = new File(context().getCacheDir(), "pack.apk");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("assets/drawable.xml"));
      out.write(drawableXml.getBytes("UTF-8"));
      out.putNextEntry(new ZipEntry("assets/appfilter.xml"));
      out.write(appfilterXml.getBytes("UTF-8"));
    }
    // The AssetManager constructor and addAssetPath are hidden from the SDK, so both are reached
    // by reflection.
    AssetManager assets = AssetManager.class.newInstance();
    AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getPath());
    // Puts the resources in ShadowPackageManager's static table under PACK, so pack code that asks
    // the package manager for PACK's resources gets PackResources.
    ShadowPackageManager.resources.put(PACK, new PackResources(context().getResources(), assets));
  }

  /**
   * Builds a bare ResolveInfo for an activity named pkg plus .Icons, with no application info set.
   */
  private static ResolveInfo activity(String pkg) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = pkg;
    info.activityInfo.name = pkg + ".Icons";
    return info;
  }

  /**
   * Checks that addArrayIcons keeps array order, skips unknown and repeated names, and falls back
   * to the second array name. It then checks that ThemeIconsActivity shows the same icons.
   */
  @Test
  public void packsGiveTheDrawablesTheirArraysList() throws Exception {
    List own = new ArrayList();
    BaseIconPack app = new ApexIconPack(context(), APP);
    assertEquals("Zensatia Launcher", app.getTitle());
    // The preferred array name comes first and the fallback second. The expected list is four
    // drawables of this app in array order.
    app.addArrayIcons(own, "icon_pack", "theme_iconpack");
    assertEquals(Arrays.asList(drawable("ic_launcher_home"), drawable("all_apps_button_icon"),
        drawable("ic_drawer"), drawable("ic_settings")), own);
    List fallback = new ArrayList();
    // Swapping the two names gives the same list for this app.
    app.addArrayIcons(fallback, "theme_iconpack", "icon_pack");
    assertEquals(own, fallback);

    // Empty XML is enough here, because this part reads only the resource array.
    installPack("", "");
    BaseIconPack pack = new LpIconPack(context(), PACK);
    assertEquals("LP pack", pack.getTitle());
    List icons = new ArrayList();
    // icon_pack is not found in PACK, so theme_iconpack's four names are used. no_such_icon and
    // the second ic_drawer are dropped, which leaves two icons.
    pack.addArrayIcons(icons, "icon_pack", "theme_iconpack");
    assertEquals(Arrays.asList(drawable("ic_drawer"), drawable("ic_settings")), icons);

    // The extras give the pack's package, its type tag and its title, using the same lp_icons tag
    // as ChoiceDialogBuilder.
    Intent intent = new Intent().putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", PACK)
        .putExtra("com.anddoes.launcher.THEME_TYPE", "lp_icons")
        .putExtra("com.anddoes.launcher.THEME_NAME", "LP pack");
    ThemeIconsActivity screen = Robolectric.buildActivity(ThemeIconsActivity.class, intent)
        .setup().get();
    GridView grid = screen.findViewById(R.id.icon_grid);
    // Polls up to 100 times, 20 ms apart (about two seconds), running main-looper tasks each time
    // until the adapter is set.
    for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
      Thread.sleep(20); // the icons load on a background thread
      ShadowLooper.idleMainLooper();
    }
    assertEquals("LP pack", screen.getTitle());
    // The grid count matches the two icons that addArrayIcons returned.
    assertEquals(2, grid.getAdapter().getCount());
  }

  @Test
  public void packQueriesKeepTheInstalledPacksOfTheirKind() throws Exception {
    installPack("", "");
    PackageManager pm = context().getPackageManager();
    // Two activities answer the ADW pick-icon intent, but org.gone has no installed package and no
    // resources.
    shadowOf(pm).addResolveInfoForIntent(new Intent(AdwIconPacks.ACTION_PICK_ICON), activity(PACK));
    shadowOf(pm).addResolveInfoForIntent(new Intent(AdwIconPacks.ACTION_PICK_ICON),
        activity("org.gone"));
    shadowOf(pm).addResolveInfoForIntent(new Intent(LpIconPacks.ACTION_THEME), activity(PACK));
    // With false, both matches are kept.
    assertEquals(2, AdwIconPacks.query(pm, false).size());
    // With true, org.gone is dropped because its resources cannot be read, which leaves only PACK.
    List withArrays = AdwIconPacks.query(pm, true);
    assertEquals(1, withArrays.size());
    assertEquals(PACK, ((ResolveInfo) withArrays.get(0)).activityInfo.packageName);
    // A pack without resources returns null for a drawable.
    assertNull(new IconPack(context(), "org.gone").getDrawableByName("ic_drawer"));
    // Each query counts only its own intent. PACK answers LpIconPacks' theme intent once, and
    // nothing answers the Apex or Go queries.
    assertEquals(1, LpIconPacks.query(pm).size());
    assertTrue(ApexIconPacks.query(pm).isEmpty());
    assertTrue(GoIconPacks.query(pm).isEmpty());
  }

  @Test
  public void theXmlOfAPackGivesItsItemsAndSkipsTheBadOnes() throws Exception {
    // drawable.xml has a category, two real names, an empty name, a name the app lacks and an item
    // with no drawable attribute, and only the two real names should come out. appfilter.xml mixes
    // good and bad image names in iconback, iconmask and iconupon, and has component items with
    // and without a drawable.
    installPack("<resources><category title='All'/><item drawable='ic_drawer'/><item drawable=''/>"
        + "<item drawable='no_such_icon'/><item/><item drawable='ic_settings'/></resources>",
        "<resources><iconback img1='ic_drawer' img2='no_such_icon' img3='ic_settings'/>"
        + "<iconmask img1='ic_settings'/><iconupon img1=''/><scale factor='2.0'/>"
        + "<item component='ComponentInfo{a.b/a.b.C}' drawable='ic_drawer'/>"
        + "<item component='ComponentInfo{a.b/a.b.D}'/><item drawable='ic_settings'/></resources>");
    BaseIconPack pack = new GoIconPack(context(), PACK);
    List icons = new ArrayList();
    pack.addIcons(icons);
    assertEquals(Arrays.asList(drawable("ic_drawer"), drawable("ic_settings")), icons);

    // loadAppFilter is given the pack's own display density.
    pack.loadAppFilter(pack.getResources().getDisplayMetrics().densityDpi);
    // img2 names a missing drawable, so two of the three backs load, and iconupon's empty name
    // gives none.
    assertEquals(2, pack.iconBacks.size());
    assertEquals(1, pack.iconMasks.size());
    assertEquals(0, pack.iconUpons.size());
    // The file's factor of 2.0 is read back as 1.5.
    assertEquals(1.5f, pack.getScaleFactor(), 0f);
    // Only the item that has both a component and a drawable is mapped, from the component string
    // to the drawable name.
    assertEquals(1, pack.componentDrawables.size());
    assertEquals("ic_drawer", pack.componentDrawables.get("ComponentInfo{a.b/a.b.C}"));
  }
}
