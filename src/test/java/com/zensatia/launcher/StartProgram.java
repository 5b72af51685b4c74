/*
 * Builds the activity named by class, then idles the main looper so posted work runs. If the
 * window was never laid out, it forces a 480 by 800 layout. It then walks the view tree to print
 * the visible texts, and draws the decor view into a bitmap that it writes as a PNG.
 */
package com.zensatia.launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program: runs one activity of the app (-Dactivity, by default LL) under Robolectric
 * with native graphics, prints the texts on its screen and saves a PNG of it (-Dpng). No test:
 * the normal test run does not pick it up, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
  @Test
  public void start() throws Exception {
    String name = System.getProperty("activity", LL.class.getName());
    // Class.forName throws if the name resolves to no class, and asSubclass throws
    // ClassCastException if that class is not an Activity.
    Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type).setup().get();
    ShadowLooper.idleMainLooper();
    View root = activity.getWindow().getDecorView();
    // A width of 0 means no layout pass has run. Exact 480 by 800 specs and a layout at 0,0 give
    // the size the bitmap below takes, and createBitmap needs a width and height above zero.
    if (root.getWidth() == 0) {
      root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 480, 800);
    }
    System.out.println("Started " + name + ": " + activity.getTitle());
    printTexts(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("png", "target/screen.png"));
    // try-with-resources closes the file even if compress throws; PNG is lossless, so the quality
    // value of 100 has no effect.
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved " + png.getAbsolutePath());
  }

  private static void printTexts(View view) {
    // A view that is not VISIBLE is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
