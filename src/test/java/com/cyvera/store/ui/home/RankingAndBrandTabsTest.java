/*
 * Drives MainActivity's bottom-bar ranking and brand tabs under Robolectric, against a server that
 * AppHost.start runs before each test and tearDown stops after it. The tab helper taps a bar entry
 * and returns the view of the fragment tagged with that position. The tests then find
 * RecyclerViews in that view and compare their row texts with the served data. The brand test
 * follows a brand into SingleBrandActivity and one of its goods into GoodDetailActivity. It then
 * stops the server to check that a fresh brand page still lists the same goods while its load-more
 * ends in Fail, and restarts the server so tearDown has one to stop.
 */
package com.cyvera.store.ui.home;

import static com.cyvera.store.StoreScreens.launch;
import static com.cyvera.store.StoreScreens.page;
import static com.cyvera.store.StoreScreens.row;
import static com.cyvera.store.StoreScreens.scrollUntil;
import static com.cyvera.store.StoreScreens.texts;
import static com.cyvera.store.StoreScreens.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.cyvera.store.ui.home.brand.SingleBrandActivity;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** The 榜单 and 品牌 tabs of the app's bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RankingAndBrandTabsTest {
  /**
   * Reassigned when a test stops and restarts the server, so tearDown stops whichever instance was
   * started last.
   */
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Taps the bottom bar's tab and returns its page. */
  private static View tab(MainActivity activity, int position) {
    // The label array maps position to the bar's text, so position must be 0 to 3; withText
    // returns the label view, which need not be the clickable one.
    View tab = withText(activity.findViewById(R.id.navigationBar), new String[] {"首页", "榜单", "品牌", "我的"}[position]);
    while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
    tab.performClick();
    AppHost.await(() -> true);                                 // the tab's fragment is committed
    // Fragments are looked up by the tag main_activity_nav_ plus the position, so position 2 gives
    // main_activity_nav_2.
    return activity.getSupportFragmentManager().findFragmentByTag("main_activity_nav_" + position).getView();
  }

  @Test
  public void rankingListsEachCategoryByRecentSalesAndReselectingGoesBackToAll() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View ranking = tab(activity, 1);
    TabLayout tabs = ranking.findViewById(R.id.tabLayout);
    assertEquals("全部", tabs.getTabAt(0).getText().toString());
    RecyclerView all = page(ranking, 0).getView().findViewById(R.id.recyclerView);
    // At least two bound rows are needed, since the assertion reads the first two sales figures.
    AppHost.await(() -> all.getChildCount() > 1);
    // The first rows run from the highest recent sales downward, 845 then 813.
    assertEquals(List.of("845", "813"), texts(all, R.id.item_good_gv_tv_sales).subList(0, 2));
    assertEquals("近两小时", texts(all, R.id.item_good_gv_tv_sales_desc).get(0));

    tabs.getTabAt(2).select();                                 // 男装
    RecyclerView men = page(ranking, 2).getView().findViewById(R.id.recyclerView);
    AppHost.await(() -> men.getChildCount() > 1);
    // The 男装 page has its own order, 786 then 615, so each category is ranked separately.
    assertEquals(List.of("786", "615"), texts(men, R.id.item_good_gv_tv_sales).subList(0, 2));
    tab(activity, 1);                                          // tapping 榜单 again
    // Tapping the bar tab that is already selected should bring the inner pager back to item 0,
    // the 全部 page, so the test waits for getCurrentItem to reach 0 instead of asserting at once.
    AppHost.await(() -> ((ViewPager) ranking.findViewById(R.id.tabViewPager)).getCurrentItem() == 0);
  }

  @Test
  public void brandsPageInAndABrandShowsItsIntroAndGoods() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View brands = tab(activity, 2);
    RecyclerView list = page(brands, 0).getView().findViewById(R.id.recyclerView);
    AppHost.await(() -> list.getChildCount() > 1);
    // The list's first child is a header that holds its own nested RecyclerView of brand names.
    RecyclerView header = list.getChildAt(0).findViewById(R.id.recyclerView);
    assertEquals(List.of("棉语", "素衣坊", "青柠衣橱"), texts(header, R.id.item_brand_head_tv).subList(0, 3));

    scrollUntil(list, 14);                                     // to the end: header, 12 brands, end footer
    List<String> names = texts(list, R.id.item_brand_tv_name);
    assertEquals(List.of("极充", "声浪"), names.subList(names.size() - 2, names.size()));

    // Going back to the top lays the 棉语 row out again before row looks it up by its text.
    list.scrollToPosition(0);
    AppHost.await(() -> true);
    row(list, R.id.item_brand_tv_name, "棉语").performClick();
    SingleBrandActivity brand = launch(SingleBrandActivity.class);
    assertEquals("棉语", brand.getTitle().toString());
    assertEquals("舒适棉麻，日常通勤", ((TextView) brand.findViewById(R.id.header_brand_tv)).getText().toString());
    RecyclerView goods = brand.findViewById(R.id.recyclerView);
    // Four children are three goods plus one row without a name, so the names list that follows
    // holds exactly three.
    AppHost.await(() -> goods.getChildCount() >= 4);
    assertEquals(List.of("韩版宽松牛仔裤", "夏季新款连衣裙", "夏季新款T恤"), texts(goods, R.id.item_good_gv_tv_name));
    row(goods, R.id.item_good_gv_tv_name, "夏季新款连衣裙").performClick();
    // The itemid extra identifies the good that was tapped in the brand's list.
    assertEquals("600000000034", launch(GoodDetailActivity.class).getIntent().getStringExtra("itemid"));

    server.stop();                                             // offline: the cached goods, and a load-more that fails
    // A new activity built from the same intent has no server to reach, so the names it shows must
    // come from the earlier visit.
    SingleBrandActivity offline = Robolectric.buildActivity(SingleBrandActivity.class, brand.getIntent()).setup().get();
    RecyclerView cached = offline.findViewById(R.id.recyclerView);
    BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) cached.getAdapter()).getLoadMoreModule();
    // Waiting for Fail shows that the next page was requested and failed, rather than never being
    // requested.
    AppHost.await(() -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
    assertEquals(List.of("韩版宽松牛仔裤", "夏季新款连衣裙", "夏季新款T恤"), texts(cached, R.id.item_good_gv_tv_name));
    // Restarted on the same port and stored back in the field, so that tearDown stops a running
    // server.
    server = StandInServer.start(AppHost.PORT);
  }
}
