/*
 * Helpers the store screen tests use to read Robolectric state: the queue of started activities,
 * the texts of laid-out RecyclerView rows, the fragments of tab pagers and views found by their
 * text. All of them look only at views currently attached, so callers wait for layout before using
 * them.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zenraria.main.MainActivity;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the store screen tests share: the activity a tap started, texts of list rows, tab pages. */
public final class StoreScreens {
  private StoreScreens() {}

  /** The next activity started (by a tap, or by ARouter from the application). */
  public static Intent started() {
    // Each call takes the intent off the application's queue, so the next call returns the
    // following one, or null when none is left.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Asserts that the next started activity is of the class and launches it. */
  public static <T extends Activity> T launch(Class<T> type) {
    Intent intent = started();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // The started intent is passed on, so the launched activity sees the extras the tap put in it.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The text of the view with the id in each row of the list, in order. */
  public static List<String> texts(RecyclerView list, int id) {
    List<String> out = new ArrayList<>();
    // Only attached children are read, not every adapter item, so rows scrolled away or not yet
    // laid out are missing. Rows without a TextView under the id are skipped, so the result can be
    // shorter than the child count.
    for (int i = 0; i < list.getChildCount(); i++) {
      View v = list.getChildAt(i).findViewById(id);
      if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
    }
    return out;
  }

  /** The row of the list whose view with the id shows the text. */
  public static View row(RecyclerView list, int id, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View v = list.getChildAt(i).findViewById(id);
      // The first matching row wins, and texts are trimmed before comparing, as in texts().
      if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return list.getChildAt(i);
    }
    throw new AssertionError("no row " + text + " in " + texts(list, id));
  }

  /** Scrolls the list to its end until the adapter holds the count (load-more pages in). */
  public static void scrollUntil(RecyclerView list, int count) {
    AppHost.await(() -> {
      // Each poll scrolls to the current last item so the adapter's load-more fires and appends
      // the next page, until the adapter holds the count.
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
      return list.getAdapter().getItemCount() >= count;
    });
    // This then brings the row at the wanted count into view, and one more wait lets that scroll
    // lay out.
    list.scrollToPosition(count - 1);
    AppHost.await(() -> true);
  }

  /** The view of the main screen's first tab, the store home. */
  public static View home(MainActivity activity) {
    // The fragment is found by the tag the main activity gives its first navigation tab.
    return activity.getSupportFragmentManager().findFragmentByTag("main_activity_nav_0").getView();
  }

  /** The page fragment of a ViewPager, or of a tab screen's ViewPager under root. */
  public static Fragment page(View root, int position) {
    // A root that is itself a ViewPager is used as is; otherwise the pager is looked up by the tab
    // screens' id. Its adapter must be a FragmentPagerAdapter.
    ViewPager pager = root instanceof ViewPager ? (ViewPager) root : root.findViewById(com.zenraria.store.R.id.tabViewPager);
    return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
  }

  /** The first view under root that shows the text. */
  public static View withText(View root, String text) {
    // contentEquals compares the CharSequence directly, so styled text matches on its characters.
    // The search is depth-first in child order and returns the first hit.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
