/*
 * Helpers the admin-screen tests share to act as a user would under Robolectric. They start an
 * activity from a class or an intent, collect the visible texts under a view, and lay out a
 * RecyclerView so its rows exist. They also find and tap a row by its text, pick from a list
 * dialog, fill an input dialog and wait for toasts. Waiting goes through AppHost.await with
 * conditions that are checked again until true. Texts are collected depth first, so callers get
 * them in layout order. freshToasts clears ToastUtils2's process-wide throttle between tests.
 */
package com.zenraria.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What an admin does on the screens: open one, read it, tap a row, pick from a menu, type into a dialog. */
public final class ManageUi {
  private ManageUi() {}

  public static <T extends Activity> T open(Class<T> cls) {
    return open(new Intent(RuntimeEnvironment.getApplication(), cls));
  }

  @SuppressWarnings("unchecked")
  public static <T extends Activity> T open(Intent intent) {
    try {
      // The class comes from the intent's component, so an intent captured with started can be
      // launched as the activity it targets; setup runs it through to resumed.
      return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
          .setup().get();
    } catch (ClassNotFoundException e) {
      // A class that cannot be loaded fails the test instead of returning null.
      throw new AssertionError(e);
    }
  }

  /** The texts shown under a view, in order. */
  public static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // Views that are INVISIBLE or GONE are skipped together with all their children, so hidden
    // labels never show up in the result.
    if (v.getVisibility() != View.VISIBLE) return;
    // Empty texts are left out. EditText is a TextView, so typed text counts but hints do not.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  /** The list laid out on a phone-sized screen, so its rows exist as views. */
  public static RecyclerView list(Activity a, int id) {
    RecyclerView rv = a.findViewById(id);
    // A RecyclerView creates no child views without a measure and layout pass. 1080 by 4000 pixels
    // is tall enough that reaching the end of the data can happen during this layout, which
    // EventActivityTest relies on.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 4000);
    return rv;
  }

  /** The texts of every row on screen. */
  public static List<String> rows(Activity a, int id) {
    return texts(list(a, id));
  }

  /** Waits until a row shows the text, and returns that row. */
  public static View row(Activity a, int id, String text) {
    View[] found = new View[1];
    // The list is laid out again on every check, so rows bound after the data arrives are seen.
    // Because found[0] is overwritten, the last matching child wins.
    AppHost.await(() -> {
      RecyclerView rv = list(a, id);
      for (int i = 0; i < rv.getChildCount(); i++)
        if (texts(rv.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) found[0] = rv.getChildAt(i);
      return found[0] != null;
    });
    return found[0];
  }

  public static void tapRow(Activity a, int id, String text) {
    row(a, id, text).performClick();
    AppHost.await(() -> true);
  }

  /** Picks an entry of the menu dialog on top. */
  public static void pick(String item) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Takes the first ListView depth first in the top dialog. Items are compared by
    // String.valueOf, so the text must match in full, e.g. "101 实时榜单".
    ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (String.valueOf(list.getAdapter().getItem(i)).equals(item)) {
        // Position and id are both i, and no row view is passed.
        list.performItemClick(null, i, i);
        AppHost.await(() -> true);
        return;
      }
    }
    throw new AssertionError("no " + item + " in the menu");
  }

  /** Types into the input dialog on top and confirms it. */
  public static void typeAndConfirm(String text) {
    View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((EditText) root.findViewById(com.zenraria.common.R.id.editText)).setText(text);
    root.findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
  }

  public static String dialogText() {
    // Joins the visible texts of the top dialog with "|", so a single string can be checked with
    // contains.
    return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
  }

  /** Waits for a toast with the text: a plain one, or one with its own view (ToastUtils2, blankj ToastUtils). */
  public static void awaitToast(String text) {
    // A plain toast must match the text exactly. A toast with its own view matches when any
    // visible text in it equals the given text.
    AppHost.await(() -> ShadowToast.getLatestToast() != null && (text.equals(ShadowToast.getTextOfLatestToast())
        || ShadowToast.getLatestToast().getView() != null && texts(ShadowToast.getLatestToast().getView()).contains(text)));
  }

  /** ToastUtils2 shows at most one toast in 5 s, for the whole process: a test starts as after a pause. */
  public static void freshToasts() {
    try {
      java.lang.reflect.Field last = com.zenraria.common.utils.ToastUtils2.class.getDeclaredField("lastToastTime");
      last.setAccessible(true);
      // lastToastTime is a static long. Setting it to 0 makes the last toast look long past, so
      // the next toast is not held back.
      last.setLong(null, 0);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    // Dropping the recorded toasts means awaitToast cannot match one left over from earlier.
    ShadowToast.reset();
  }

  public static Intent started(Activity a) {
    // Each call takes the next started intent off the shadow's queue, so two calls return two
    // different intents.
    return shadowOf(a).getNextStartedActivity();
  }

  /**
   * Checks the root first, then searches depth first; the first match wins and null means none.
   */
  static <V extends View> V find(View v, Class<V> cls) {
    if (cls.isInstance(v)) return cls.cast(v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        V found = find(((ViewGroup) v).getChildAt(i), cls);
        if (found != null) return found;
      }
    return null;
  }
}
