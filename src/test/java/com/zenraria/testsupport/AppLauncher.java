/*
 * launch starts the server and picks the screen from the launch.activity property or the
 * manifest's launcher intent. It builds that screen through Robolectric with a status bar shown,
 * then runs the main looper for the settle time so answers can arrive. It then prints the visible
 * texts of the screen and of each showing dialog with their bounds, renders the decor view to a
 * PNG, and prints up to 20 error-level log lines. The server is stopped in finally whatever fails.
 */
package com.zenraria.testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import standin.StandInServer;

/**
 * Starts the app here: the stand-in server on the configured port, the Application from the
 * manifest (Robolectric boots it), then the launcher activity; prints the texts on screen (and on a
 * dialog over it) and writes a PNG. Not part of the test run (its name matches no test pattern).
 *
 *   mvn -B test -Prun
 * Options: -Dlaunch.activity=CLASS  -Dlaunch.qualifiers=w411dp-h891dp-xxhdpi  -Dlaunch.png=FILE
 *          -Dlaunch.settleMs=2000
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    StandInServer server = StandInServer.start(AppHost.PORT);
    try {
      String qualifiers = System.getProperty("launch.qualifiers");
      // Qualifiers change before the activity is built, so it is laid out for them; without the
      // property the @Config qualifiers apply.
      if (qualifiers != null) RuntimeEnvironment.setQualifiers(qualifiers);

      Application app = RuntimeEnvironment.getApplication();
      String pkg = app.getPackageName();
      String only = System.getProperty("launch.activity");
      Intent intent = only != null
          ? new Intent().setClassName(pkg, only)
          : app.getPackageManager().getLaunchIntentForPackage(pkg);
      // getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
      assertTrue("no MAIN/LAUNCHER activity in the manifest (use -Dlaunch.activity=...)", intent != null);
      String name = intent.getComponent().getClassName();
      System.out.println("== application " + app.getClass().getName() + " (" + pkg + ")");
      System.out.println("== launching " + name);

      // This runs before the activity is built, so the screen is created with the bar already
      // present.
      showStatusBar();
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

      // The default is 2000 ms; the 50 ms sleeps let OkHttp threads post answers, and the final
      // idle runs whatever the last sleep let in.
      long end = System.currentTimeMillis() + Long.getLong("launch.settleMs", 2000);
      do {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
      } while (System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();

      View root = activity.getWindow().getDecorView();
      System.out.println("== screen " + root.getWidth() + "x" + root.getHeight() + " px, title \"" + activity.getTitle() + "\"");
      printTexts(root);
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        // ShadowDialog keeps dialogs that were shown earlier, so dismissed ones are skipped.
        if (!dialog.isShowing()) continue;
        System.out.println("== dialog");
        printTexts(dialog.getWindow().getDecorView());
      }

      // The bitmap takes the decor view's laid-out size, and draw renders the whole window into
      // it.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File(System.getProperty("launch.png", "target/screenshots/" + cls.getSimpleName() + ".png"));
      // Parent directories are created so the default target/screenshots path works on a clean
      // build.
      png.getAbsoluteFile().getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("== screenshot " + png.getAbsolutePath());

      // Only ERROR (6) and ASSERT (7) priorities pass. The string is indexed by priority, so 6
      // prints E and 7 prints A.
      ShadowLog.getLogs().stream().filter(l -> l.type >= Log.ERROR).limit(20)
          .forEach(l -> System.out.println("== log " + "??VDIWEA".charAt(l.type) + "/" + l.tag + ": " + l.msg));
    } finally {
      server.stop();
    }
  }

  /**
   * A phone's 24dp status bar, which Robolectric leaves out unless asked (its switch is an internal class of
   * 4.18.1), so that a screen that draws under the bar shows where its content starts.
   */
  private static void showStatusBar() throws ReflectiveOperationException {
    Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
    Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
    Method display = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
    Method behavior = systemUi.getDeclaredMethod("setStatusBarBehavior", standard.getType());
    standard.setAccessible(true);
    display.setAccessible(true);
    behavior.setAccessible(true);
    // setStatusBarBehavior is static-free on the instance from systemUiForDefaultDisplay, called
    // with a null receiver, and set to the standard bar.
    behavior.invoke(display.invoke(null), standard.get(null));
  }

  /** Depth-first: every TextView that is shown, has text and is on screen. */
  static void printTexts(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence text = ((TextView) v).getText();
      Rect r = new Rect();
      // getGlobalVisibleRect is false for a view clipped fully out of the window, so only texts on
      // screen are printed, each with its left, top and size in pixels.
      if (text != null && text.length() > 0 && v.getGlobalVisibleRect(r)) {
        System.out.println("  [" + r.left + "," + r.top + " " + r.width() + "x" + r.height() + "] "
            + v.getClass().getSimpleName() + ": " + text);
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
    }
  }
}
