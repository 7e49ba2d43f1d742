/*
 * Drives SearchInputActivity, opened from the home search box, and SearchResultActivity, built
 * from an intent, against a local server. The input test types into the toolbar box and presses
 * Enter, uses the menu magnifier and a hot-word row, and checks that each search starts a web
 * page. The url of that page carries the trimmed, percent-encoded keyword and an index set by the
 * selected radio button. History is checked by opening the input screen again. The result test
 * pages through the server's results, recovers from a failed page through the footer, then sorts
 * and changes the span.
 */
package com.cyvera.store.ui.store;

import static com.cyvera.store.StoreScreens.home;
import static com.cyvera.store.StoreScreens.launch;
import static com.cyvera.store.StoreScreens.row;
import static com.cyvera.store.StoreScreens.scrollUntil;
import static com.cyvera.store.StoreScreens.started;
import static com.cyvera.store.StoreScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.cyvera.store.ui.store.search_result.view.SearchResultActivity;
import com.zenraria.main.MainActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** The search input screen and the native search result list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SearchScreensTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Each call opens a new SearchInputActivity, so its history shows what earlier instances stored.
   */
  private static SearchInputActivity openInput(MainActivity main) {
    home(main).findViewById(R.id.view_search_et).performClick();
    return launch(SearchInputActivity.class);
  }

  /** Types the text into the toolbar's search box and presses Enter. */
  private static void search(SearchInputActivity input, String text) {
    // Only an ACTION_DOWN Enter event is sent, and the box's own key handling starts the search.
    EditText box = input.findViewById(R.id.view_search_et);
    box.setText(text);
    box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
  }

  @Test
  public void searchInputShowsHotWordsKeepsHistoryNewestFirstAndOpensTheResultPage() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchInputActivity input = openInput(main);
    RecyclerView hot = input.findViewById(R.id.act_search_input_rv_hot);
    AppHost.await(() -> hot.getChildCount() == 8);
    assertEquals(List.of("连衣裙", "面膜", "坚果", "耳机", "充电器", "口红", "牛仔裤", "茶叶"), texts(hot, R.id.item_flow_tv));

    search(input, "   ");                                     // nothing to search: nothing opens
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    // Spaces around the keyword are removed before it is encoded, and index is 2 while the default
    // radio button is selected.
    search(input, " 耳机 ");
    assertEquals("http://localhost:8787/static/web/#/pages/search-result?keyword=%E8%80%B3%E6%9C%BA&index=2", started().getStringExtra("url"));
    ((EditText) input.findViewById(R.id.view_search_et)).setText("坚果");
    shadowOf(input).clickMenuItem(R.id.menu1);                 // the magnifier
    assertEquals("http://localhost:8787/static/web/#/pages/search-result?keyword=%E5%9D%9A%E6%9E%9C&index=2", started().getStringExtra("url"));
    // After this radio button is selected, the url's index becomes 0 and stays 0 for later
    // searches.
    input.findViewById(R.id.act_search_input_rb1).performClick();   // 京东
    row(hot, R.id.item_flow_tv, "面膜").performClick();
    assertEquals("http://localhost:8787/static/web/#/pages/search-result?keyword=%E9%9D%A2%E8%86%9C&index=0", started().getStringExtra("url"));
    // In the url, & becomes %26 and the space becomes %20.
    search(input, "M&M 巧克力");                               // the keyword stays one value of the link
    assertEquals("http://localhost:8787/static/web/#/pages/search-result?keyword=M%26M%20%E5%B7%A7%E5%85%8B%E5%8A%9B&index=0",
        started().getStringExtra("url"));

    SearchInputActivity again = openInput(main);
    RecyclerView history = again.findViewById(R.id.act_search_input_rv_history);
    AppHost.await(() -> history.getChildCount() == 3);
    // Three entries, newest first: the blank search left no entry, and 面膜, tapped as a hot word,
    // was not recorded.
    assertEquals(List.of("M&M 巧克力", "坚果", "耳机"), texts(history, R.id.item_flow_tv));
    // Clearing empties the shown list at once.
    again.findViewById(R.id.act_search_input_ib_delete).performClick();
    AppHost.await(() -> history.getChildCount() == 0);
    // A fresh input screen also shows no history, so the clear was stored, not just displayed.
    RecyclerView cleared = openInput(main).findViewById(R.id.act_search_input_rv_history);
    AppHost.await(() -> true);
    assertEquals(0, cleared.getChildCount());
  }

  @Test
  public void searchResultPagesByTheServersCursorSortsAndChangesSpan() throws Exception {
    // The keyword extra becomes both the title and the search term.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", "包邮");
    SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    assertEquals("包邮", result.getTitle().toString());
    RecyclerView grid = result.findViewById(R.id.recyclerView);
    AppHost.await(() -> grid.getChildCount() > 0);
    assertEquals("法式复古连衣裙", texts(grid, R.id.item_good_gv_tv_name).get(0));
    assertEquals("素衣坊旗舰店", texts(grid, R.id.item_good_gv_tv_shop).get(0));
    server.stop();                                             // offline, page 2 fails: the footer offers it again
    BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getLoadMoreModule();
    // Each poll scrolls to the last item so load-more fires, until its status becomes Fail.
    AppHost.await(() -> {
      grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
      return more.getLoadMoreStatus() == LoadMoreStatus.Fail;
    });
    server = StandInServer.start(AppHost.PORT);
    // The last child is the failed footer, and tapping it retries that page now that the server is
    // back.
    grid.getChildAt(grid.getChildCount() - 1).performClick();
    scrollUntil(grid, 93);                                     // 4 pages of 20 + 12 and the end footer

    View sortBar = result.findViewById(R.id.fliterView);
    // Each row pairs a tab label with the expected first name for the tab at the same index in
    // tabs; 券后 appears twice, ascending and then descending.
    String[][] sorts = {{"销量", "修身百搭POLO衫"}, {"券后↑", "法式复古衬衫"}, {"券后↓", "温和不刺激面膜"}};
    int[] tabs = {R.id.view_fliter_ll_2, R.id.view_fliter_ll_4, R.id.view_fliter_ll_4};
    for (int i = 0; i < tabs.length; i++) {
      sortBar.findViewById(tabs[i]).performClick();
      String first = sorts[i][1];
      // Every poll scrolls to the top and allows an empty list while the sorted page is loading.
      AppHost.await(() -> {
        grid.scrollToPosition(0);
        List<String> names = texts(grid, R.id.item_good_gv_tv_name);
        return !names.isEmpty() && first.equals(names.get(0));
      });
    }

    // The span toggle switches the result grid to a single column.
    sortBar.findViewById(R.id.view_fliter_iv_span).performClick();
    AppHost.await(() -> true);
    assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    row(grid, R.id.item_good_gv_tv_name, "温和不刺激面膜").performClick();
    // The itemid of the tapped row under the 券后↓ sort is passed to GoodDetailActivity.
    assertEquals("600000000485", launch(GoodDetailActivity.class).getIntent().getStringExtra("itemid"));
  }
}
