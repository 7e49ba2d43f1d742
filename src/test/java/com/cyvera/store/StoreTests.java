/*
 * Shared plumbing for the store screen tests: a holder that destroys every activity a test built,
 * a login through the login API against the local server, and a recorder of ARouter paths. It also
 * captures toasts while getting past the app's toast throttle, and reads the dialog on top. The
 * recorder sits in ARouter's static warehouse, so Routes.record(true) must run before recording
 * and record(false) after it, or the recorder leaks into later tests.
 */
package com.cyvera.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.facade.Postcard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.testsupport.AppHost;
import com.zenraria.utils.LoginApi;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store screens' tests share these: a login, the routes asked of ARouter, toasts and dialog lists. */
final class StoreTests {
  private StoreTests() {}

  /** The screens a test opened: close() destroys them (their subscriptions and requests go with them). */
  static final class Screens {
    /**
     * The controllers are kept so that close() in tearDown can destroy every screen, even when a
     * test fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
      ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
      opened.add(screen);
      return screen.get();
    }

    <T extends Activity> T open(Class<T> type) {
      // Builds an explicit intent for the class when the caller has none to pass.
      return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    void close() {
      opened.forEach(ActivityController::destroy);
    }
  }

  /** The next screen the app started. */
  static Intent next() {
    // Takes the intent off the queue, so each started activity is returned once, and null comes
    // back when none is left.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The list laid out on a screen once it holds the rows. */
  static RecyclerView laidOut(RecyclerView list, int rows) {
    // The wait is on the adapter's data, not on its children. The list is then measured and laid
    // out by hand at 1080 by 8000 pixels, so every row of these short lists becomes a child that
    // getChildAt can reach.
    AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 8000);
    return list;
  }

  static void login(String name, String password) {
    // The flag is an array so the anonymous callback can set it. A failed login becomes an
    // AssertionError.
    boolean[] done = {false};
    LoginApi.create(new LoginApi.LoginCallback() {
      @Override public void onSuccess() { done[0] = true; }
      @Override public void onFail(int code, String msg) { throw new AssertionError(msg); }
    }).loginWithPassword(name, password);
    AppHost.await(() -> done[0]);
  }

  /**
   * Every path the app asks ARouter for, found or not (the coins and manage routes come with their own
   * areas): ARouter asks its PretreatmentService before each navigation; this one only writes the path down.
   */
  public static class Routes implements PretreatmentService {
    /**
     * The list is static because ARouter builds its own instance of this class from the route
     * meta, so tests read the paths through of() rather than through an instance.
     */
    static final List<String> asked = new ArrayList<>();

    @Override public boolean onPretreatment(Context context, Postcard postcard) {
      asked.add(postcard.getPath());
      // Returning true lets every navigation go on, so recorded screens still start.
      return true;
    }

    @Override public void init(Context context) {}

    static void record(boolean on) throws Exception {
      asked.clear();
      // The meta binds a PROVIDER at /test/routes to this class, and the Warehouse maps are
      // written directly through reflection.
      RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Routes.class, "/test/routes", "test", null, -1, Integer.MIN_VALUE);
      Map<String, RouteMeta> providers = warehouse("providersIndex"), routes = warehouse("routes");
      if (on) {
        // Registering under the PretreatmentService interface name is how ARouter finds the
        // service by type.
        providers.put(PretreatmentService.class.getName(), meta);
        routes.put("/test/routes", meta);
      } else {
        providers.remove(PretreatmentService.class.getName());
        routes.remove("/test/routes");
        // ARouter keeps created provider instances by class in providers; removing it here makes
        // the next record(true) start fresh.
        warehouse("providers").remove(Routes.class);
      }
    }

    /** The path asked for by the action. */
    static String of(Runnable action) {
      asked.clear();
      action.run();
      // Only the last path of the action counts, and null means the action navigated nowhere.
      return asked.isEmpty() ? null : asked.get(asked.size() - 1);
    }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> warehouse(String name) throws Exception {
      // Warehouse's maps are static fields, hence the null receiver.
      Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
      f.setAccessible(true);
      return (Map<K, V>) f.get(null);
    }
  }

  /** The text of the toast the action shows (ToastUtils2 drops toasts within 5 s of the last one). */
  static String toastOf(Runnable action) {
    allowToasts();
    action.run();
    // The toast may be shown after the action returns, hence the wait. The text is read from the
    // common toast layout's message view, so only toasts built with that layout can be read.
    AppHost.await(() -> ShadowToast.getLatestToast() != null);
    return ((TextView) ShadowToast.getLatestToast().getView()
        .findViewById(com.zenraria.common.R.id.toast_tv_msg)).getText().toString();
  }

  static void allowToasts() {
    try {
      Field last = ToastUtils2.class.getDeclaredField("lastToastTime");
      last.setAccessible(true);
      // A last toast time of zero puts the throttle window far in the past, so the next toast
      // shows.
      last.setLong(null, 0L);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    // Clears earlier toasts so getLatestToast sees only the action's toast.
    ShadowToast.reset();
  }

  /** Taps a row of the list in the dialog on top (DialogBuilder.setItems). */
  static void pick(String item) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ListView list = findList(dialog.getWindow().getDecorView());
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
        // Clicks by position with no view, after matching the item by its string form.
        list.performItemClick(null, i, i);
        return;
      }
    }
    throw new AssertionError("no " + item + " in the dialog");
  }

  /** The texts the dialog on top shows, space-separated (title, message, ...; not its buttons). */
  static String dialogText() {
    StringBuilder out = new StringBuilder();
    texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
    return out.toString().trim();
  }

  private static void texts(View v, StringBuilder out) {
    // Only shown TextViews without click listeners are taken, which leaves buttons out. The walk
    // is depth-first, so texts come in layout order.
    if (v instanceof TextView && v.isShown() && !v.hasOnClickListeners()) out.append(((TextView) v).getText()).append(' ');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
    }
  }

  private static ListView findList(View v) {
    // Returns the first ListView found depth-first, or null when the tree has none.
    if (v instanceof ListView) return (ListView) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        ListView l = findList(g.getChildAt(i));
        if (l != null) return l;
      }
    }
    return null;
  }
}
