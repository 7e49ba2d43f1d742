/*
 * Covers the category browser opened from the featured page, the ClassifyDetailActivity list it
 * leads to, the goods grid inside a home category tab, and a GoodGvFragment with no arguments. The
 * tests tap the sort bar's tabs, the span toggle, the 综合 drop-down, pull-to-refresh and the
 * load-more footer, then compare the first goods name with what the server returns for that order.
 * first scrolls to the top before it reads, so it always reports the top row, and sortBy taps a
 * tab and waits until that row shows the expected name. Offline cases stop the server to reach
 * cached pages and error views, then start it again on AppHost.PORT.
 */
package com.cyvera.store.ui.store;

import static com.cyvera.store.StoreScreens.home;
import static com.cyvera.store.StoreScreens.launch;
import static com.cyvera.store.StoreScreens.page;
import static com.cyvera.store.StoreScreens.row;
import static com.cyvera.store.StoreScreens.scrollUntil;
import static com.cyvera.store.StoreScreens.started;
import static com.cyvera.store.StoreScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.cyvera.store.ui.store.classify_detail.view.ClassifyDetailFragment;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.store.good_gv.view.GoodGvFragment;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.main.MainActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.time.Duration;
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

/** The category browser and its goods list, and the goods grid of the home category tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClassifyAndGoodsGridTest {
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
   * Scrolling to position 0 and letting the layout run means texts reads the top row, not
   * whichever rows happen to be bound after an earlier scroll.
   */
  private static String first(RecyclerView list) {
    list.scrollToPosition(0);
    AppHost.await(() -> true);
    return texts(list, R.id.item_good_gv_tv_name).get(0);
  }

  /**
   * The wait is on the top name rather than a single assertion, so the sorted page has time to
   * arrive.
   */
  private static void sortBy(View sortBar, int tab, RecyclerView list, String firstName) {
    sortBar.findViewById(tab).performClick();
    AppHost.await(() -> firstName.equals(first(list)));
  }

  @Test
  public void classifyOpensACategorysGoodsWhichSortPageRefreshAndChangeSpan() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView themes = page(home(main), 0).getView().findViewById(R.id.frag_feature_rv_gv);
    AppHost.await(() -> themes.getChildCount() == 5);
    row(themes, R.id.item_gv_tv, "分类").performClick();
    FragmentContainerActivity classify = launch(FragmentContainerActivity.class);

    RecyclerView left = classify.findViewById(R.id.frag_classify_lv_left);
    // Five left entries, one for each top-level category.
    AppHost.await(() -> left.getChildCount() == 5);
    assertEquals(List.of("女装", "男装", "美妆", "食品", "数码"), texts(left, R.id.item_large_tv));
    // A tap on the left selects the right page with the same index, so index 2 is 美妆 on both
    // sides.
    left.getChildAt(2).performClick();
    ViewPager right = classify.findViewById(R.id.frag_classify_vp_right);
    assertEquals(2, right.getCurrentItem());
    RecyclerView groups = page(right, 2).getView().findViewById(R.id.frag_vp_classify_rv);
    AppHost.await(() -> groups.getChildCount() == 2);
    assertEquals(List.of("护肤", "彩妆"), texts(groups, R.id.item_classify_tv));
    // Sub-categories sit in a nested list inside each group row, and 口红 is found in group 1, 彩妆.
    row(groups.getChildAt(1).findViewById(R.id.item_classify_rv), R.id.item_gv_tv, "口红").performClick();
    Intent lipstick = started();
    assertEquals("口红", lipstick.getStringExtra("keyword"));
    assertEquals(3, lipstick.getIntExtra("cid", 0));

    left.getChildAt(0).performClick();
    // The 全部 view on 女装's page opens the whole category in ClassifyDetailActivity, titled with
    // that name.
    page(right, 0).getView().findViewById(R.id.frag_vp_classify_tv_all).performClick();
    ClassifyDetailActivity detail = launch(ClassifyDetailActivity.class);
    assertEquals("女装", detail.getTitle().toString());
    RecyclerView grid = detail.findViewById(R.id.recyclerView);
    View sortBar = detail.findViewById(R.id.fliterView);
    AppHost.await(() -> grid.getChildCount() > 0);
    assertEquals("法式复古连衣裙", first(grid));

    // 券后 flips direction with each tap: the first tap sorts ascending and the second descending,
    // as the two expected first names show.
    sortBy(sortBar, R.id.view_fliter_ll_4, grid, "法式复古衬衫");          // 券后↑
    sortBy(sortBar, R.id.view_fliter_ll_4, grid, "夏季新款衬衫");          // 券后↓
    sortBy(sortBar, R.id.view_fliter_ll_3, grid, "夏季新款T恤");           // 券额
    scrollUntil(grid, 13);                                     // load-more works after a sort: 12 goods
    // Pull is enabled again once the load-more has finished.
    assertTrue(((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayout)).isEnabled());
    sortBar.findViewById(R.id.view_fliter_ll_1).performClick(); // 综合 opens the drop-down
    PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(options.isShowing());
    ((RadioButton) options.getContentView().findViewById(R.id.popup_fliter_rb3)).setChecked(true);   // 高佣优先
    assertFalse(options.isShowing());
    AppHost.await(() -> "夏季新款衬衫".equals(first(grid)));

    // The fragment at index 0 is the list, and calling onRefresh on it does what a pull would.
    ClassifyDetailFragment list = (ClassifyDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
    SwipeRefreshLayout pull = detail.findViewById(R.id.swipeRefreshLayout);
    AppHost.await(pull::isEnabled);                            // a user can pull only while no page is loading
    list.onRefresh();                                          // pull to refresh: page 1 again
    // Eleven or more items means page 1 of 10 goods plus the footer.
    AppHost.await(() -> grid.getAdapter().getItemCount() >= 11);
    // Paging still reaches 12 goods after the refresh.
    scrollUntil(grid, 13);

    // The span toggle switches the grid from several columns to one.
    sortBar.findViewById(R.id.view_fliter_iv_span).performClick();
    AppHost.await(() -> true);
    assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    row(grid, R.id.item_good_gv_tv_name, "夏季新款衬衫").performClick();
    assertEquals("600000000115", launch(GoodDetailActivity.class).getIntent().getStringExtra("itemid"));
  }

  @Test
  public void theCategoryTabGridPagesSortsAndShowsItsLastFirstPageFirst() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((TabLayout) home(main).findViewById(R.id.tabLayout)).getTabAt(1).select();
    View women = page(home(main), 1).getView();
    RecyclerView grid = women.findViewById(R.id.recyclerView);
    View sortBar = women.findViewById(R.id.fliterView);
    AppHost.await(() -> grid.getChildCount() > 0);
    assertEquals("法式复古连衣裙", first(grid));
    scrollUntil(grid, 13);                                     // 10 + 2 and the end footer

    sortBy(sortBar, R.id.view_fliter_ll_2, grid, "韩版宽松半身裙");       // 销量
    // Half a second of looper time lets any loading popup shown during the sort be dismissed
    // before it is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());   // no spinner left
    sortBar.findViewById(R.id.view_fliter_iv_span).performClick();
    AppHost.await(() -> true);
    assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    // Under 销量 the sales caption reads 已售, not the ranking's 近两小时.
    assertEquals("已售", texts(grid, R.id.item_good_gv_tv_sales_desc).get(0));
    row(grid, R.id.item_good_gv_tv_name, "韩版宽松半身裙").performClick();
    assertEquals("600000000142", launch(GoodDetailActivity.class).getIntent().getStringExtra("itemid"));

    server.stop();                                             // offline: page 1 comes from the cache
    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((TabLayout) home(again).findViewById(R.id.tabLayout)).getTabAt(1).select();
    RecyclerView cached = page(home(again), 1).getView().findViewById(R.id.recyclerView);
    AppHost.await(() -> cached.getChildCount() > 0);
    // The cached page 1 starts with the 销量 top name, so what is shown offline is the last first
    // page fetched, in its sort order.
    assertEquals("韩版宽松半身裙", first(cached));
    server = StandInServer.start(AppHost.PORT);
  }

  @Test
  public void aCategoryOpenedOfflineShowsItsGoodsAfterTheErrorPagesRetry() throws Exception {
    server.stop();
    ClassifyDetailActivity detail = Robolectric.buildActivity(ClassifyDetailActivity.class, new Intent(
        RuntimeEnvironment.getApplication(), ClassifyDetailActivity.class).putExtra("keyword", "女装")).setup().get();
    RecyclerView grid = detail.findViewById(R.id.recyclerView);
    // Offline, the error view with its action button replaces the grid, which is not shown.
    AppHost.await(() -> detail.findViewById(R.id.error_view_tv_action) != null && !grid.isShown());
    server = StandInServer.start(AppHost.PORT);
    // With the server running again, the action button retries the load, and the grid reappears
    // once goods arrive.
    detail.findViewById(R.id.error_view_tv_action).performClick();
    AppHost.await(() -> grid.isShown() && grid.getChildCount() > 0);
    // The retried page is in the default order, with the same first name as an online visit.
    assertEquals("法式复古连衣裙", first(grid));
    assertTrue(((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayout)).isEnabled());
  }

  @Test
  public void aGoodsGridWithoutArgumentsShowsAllGoodsAndPagesOnAfterAFailedRefresh() throws Exception {
    // A plain FragmentActivity hosts the fragment without arguments, so it shows all goods.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    GoodGvFragment goods = new GoodGvFragment();
    // commitNow creates the fragment's view before getView is called.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
    RecyclerView grid = goods.getView().findViewById(R.id.recyclerView);
    AppHost.await(() -> grid.getAdapter().getItemCount() == 11);           // page 1 of 10 and the footer, as list rows

    SwipeRefreshLayout pull = goods.getView().findViewById(R.id.swipeRefreshLayout);
    server.stop();
    // Refreshing is switched on by hand because onRefresh is called directly, not by a gesture.
    pull.setRefreshing(true);
    goods.onRefresh();                                                     // the pull fails: the goods stay
    // Refreshing turning off shows that the failed pull was handled.
    AppHost.await(() -> !pull.isRefreshing());
    server = StandInServer.start(AppHost.PORT);
    grid.scrollToPosition(10);
    AppHost.await(() -> true);
    grid.getChildAt(grid.getChildCount() - 1).performClick();              // the footer's "tap to load again"
    assertNull(started());                                                 // it was the footer, not a goods row
    // Twenty-one items means two pages of 10 plus the footer, so paging continues after the failed
    // refresh.
    scrollUntil(grid, 21);
  }
}
