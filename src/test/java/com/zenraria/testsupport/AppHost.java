/*
 * Tests call start in setUp and stop the returned server in tearDown. start must run before a
 * screen opens, since it sets the application on the helpers and clears the preferences. await is
 * how tests wait: it idles the main looper until a condition holds or ten seconds pass, with
 * runtime exceptions counted as "not yet". settle repeats await over a time span, and texts
 * gathers the shown texts with a depth-first walk.
 */
package com.zenraria.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import app.AppContext;
import app.network.sign.RequestSignInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.Utils;
import com.zenraria.common.network.HttpConfig;
import com.zenraria.common.utils.CommonPrefs;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

/**
 * The app's host in the tests: the stand-in server on the configured port, fresh for each test, and
 * the start the application gives its helpers (AppContext, ARouter, blankj Utils, the response parser), and
 * empty preferences, as on a new install.
 */
public final class AppHost {
  /**
   * AppLauncher starts its server on this same port.
   */
  public static final int PORT = 8787;

  private AppHost() {}

  public static StandInServer start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AppContext.setApplication(app);
    ARouter.init(app);
    // init runs once per JVM: navigation() without a context uses this test's application
    ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
    Utils.init(app);
    SPStaticUtils.clear();                       // blankj keeps one preferences object for the JVM
    CommonPrefs.setCachedUserId(-1);             // and no simulated login is left from another test
    HttpConfig.setParser(new RequestSignInterceptor());
    // Each call starts a new server, which the caller owns and must stop.
    return StandInServer.start(PORT);
  }

  /** The texts the user sees under a view, joined by newlines. */
  public static String texts(android.view.View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(android.view.View view, StringBuilder out) {
    // A hidden view ends the walk for itself and everything under it.
    if (!view.isShown()) return;
    if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
    }
  }

  /** Runs the main looper for a while, so answers still on their way arrive. */
  public static void settle(long millis) {
    // Each await with a true condition returns after one idle, so the looper runs over and over
    // until the time is up; settle(500) idles for about half a second.
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) await(() -> true);
  }

  /** Runs the main looper until the condition holds (server answers arrive on OkHttp's threads). */
  public static void await(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (true) {
      // The looper is idled before the check, so a task posted by a background answer runs first.
      shadowOf(Looper.getMainLooper()).idle();
      RuntimeException notYet = null;
      try {
        if (condition.getAsBoolean()) return;
      } catch (RuntimeException e) {             // a list still empty or a view not yet there
        notYet = e;
      }
      // The last exception is kept as the cause, so a timeout shows why the condition never held.
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting", notYet);
      try {
        // A 20 ms pause gives OkHttp's threads time to post answers before the next idle.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
