/*
 * Robolectric tests that open the store's goods screens while a server started for each test is
 * running, and check what those screens show. They cover the coupon help page's text, web article
 * and result codes, and the tab titles and first-tab goods of the tabbed list screens. They also
 * check the coupon bounds chained between tabs and two fragments that render an empty content
 * view. Screens opened through the shared Screens helper are closed in tearDown before the server
 * stops, so no screen is left loading from it.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.store.CouponHelpActivity;
import com.cyvera.store.ui.store.GoodActivity;
import com.cyvera.store.ui.store.hot_order.HotActivity;
import com.cyvera.store.ui.store.jiujiu.JiuJiuActivity;
import com.cyvera.store.ui.store.jutao.JuTaoActivity;
import com.cyvera.store.ui.store.large_coupon.LargeCouponActivity;
import com.cyvera.store.ui.store.select.view.SelectFragment;
import com.cyvera.store.ui.store.subject_hot.view.SubjectHotFragment;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
  private StandInServer server;
  /**
   * One Screens instance per test; every screen opened through it is closed in tearDown.
   */
  private final StoreTests.Screens screens = new StoreTests.Screens();

  @Before
  public void setUp() throws Exception {
    // Started before any screen opens, since the screens load their data from it.
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    // Screens close first and the server stops after, so the screens are gone before the server
    // they load from.
    screens.close();
    server.stop();
  }

  @Test
  public void couponHelpShowsTheArticleAndNextReturnsOk() {
    CouponHelpActivity help = screens.open(CouponHelpActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CouponHelpActivity.class).putExtra("couponmoney", "20"));
    assertEquals("领劵￥20", ((TextView) help.findViewById(R.id.act_coupon_help_tv_coupon)).getText().toString());
    // The title arrives asynchronously, so it is awaited before the frame is checked for a
    // WebView.
    AppHost.await(() -> help.getTitle().toString().equals("如何领券购买"));   // article 4
    FrameLayout page = help.findViewById(R.id.act_coupon_help_fl);
    assertTrue(page.getChildAt(0) instanceof WebView);
    // The next button finishes the screen with RESULT_OK; the close button below finishes it with
    // RESULT_CANCELED.
    help.findViewById(R.id.act_coupon_help_ll_next).performClick();
    assertTrue(help.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());

    // Opened without the extra, only to check the close path on its own.
    CouponHelpActivity closed = screens.open(CouponHelpActivity.class);
    closed.findViewById(R.id.act_coupon_help_tv_close).performClick();
    assertTrue(closed.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
  }

  /** The tabs' titles, and the goods the first tab shows (each must pass the screen's filter). */
  @SuppressWarnings("unchecked")
  private static List<String> tabs(Activity screen, String title, Predicate<GoodsBean> filter) {
    assertEquals(title, screen.getTitle().toString());
    TabLayout tabLayout = screen.findViewById(com.zenraria.common.R.id.tabLayout);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < tabLayout.getTabCount(); i++) names.add(tabLayout.getTabAt(i).getText().toString());
    ViewPager pager = screen.findViewById(com.zenraria.common.R.id.tabViewPager);
    // Only page 0 of the pager is inspected: getItem(0) gives the fragment whose view holds the
    // goods list.
    RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
    BaseQuickAdapter<GoodsBean, ?> adapter = (BaseQuickAdapter<GoodsBean, ?>) list.getAdapter();
    // Waits until at least one row has loaded, so the filter loop below cannot pass on an empty
    // list.
    AppHost.await(() -> !adapter.getData().isEmpty());
    // The item id is the failure message, naming the goods that broke the screen's filter.
    for (GoodsBean goods : adapter.getData()) assertTrue(goods.getItemid(), filter.test(goods));
    return names;
  }

  @Test
  public void tabbedGoodsListsKeepTheirFiltersAndTheEmptyPagesShowNothing() {
    // The hot list keeps goods with at least 10000 sales, and its tab titles become the reference
    // for the next two screens.
    List<String> byCategory = tabs(screens.open(HotActivity.class), "爆款单", g -> g.getItemsale() >= 10000);
    assertEquals("全部", byCategory.get(0));
    assertTrue(byCategory.size() > 5);
    // JuTao and the good screen share the hot list's category tabs but not its filter: JuTao keeps
    // shop type B, and the good screen accepts any goods.
    assertEquals(byCategory, tabs(screens.open(JuTaoActivity.class), "聚淘专区", g -> "B".equals(g.getShoptype())));
    GoodActivity good = screens.open(GoodActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodActivity.class)
        .putExtra("title", "好物").putExtra("sort", "1"));
    assertEquals(byCategory, tabs(good, "好物", g -> true));
    // The nine-nine screen has four fixed price tabs, and its first tab keeps end prices of at
    // most 10.
    assertEquals(List.of("9块9", "19块9", "29块9", "39块9"),
        tabs(screens.open(JiuJiuActivity.class), "九块九", g -> g.getItemendprice() <= 10));
    // The first large-coupon tab holds coupons from 100 to 200, which are the bounds the chaining
    // loop below ties together.
    assertEquals(List.of("券100", "券200", "券500", "券1000"), tabs(screens.open(LargeCouponActivity.class), "大额券",
        g -> Double.parseDouble(g.getCouponmoney()) >= 100 && Double.parseDouble(g.getCouponmoney()) <= 200));
    ViewPager coupons = screens.open(LargeCouponActivity.class).findViewById(com.zenraria.common.R.id.tabViewPager);
    for (int i = 1; i < 4; i++) {                              // each tab's coupons start where the last tab's end
      // Bounds are compared as strings, so a tab's coupon_min must be written exactly as the
      // previous tab's coupon_max, not just be equal in value.
      Bundle last = ((FragmentPagerAdapter) coupons.getAdapter()).getItem(i - 1).getArguments();
      assertEquals(last.getString("coupon_max"), ((FragmentPagerAdapter) coupons.getAdapter()).getItem(i).getArguments().getString("coupon_min"));
    }

    // the two empty pages: hosted, they show nothing
    for (Class<?> fragment : new Class<?>[] {SelectFragment.class, SubjectHotFragment.class}) {
      // The container builds the fragment named by the fragmentClass extra.
      FragmentContainerActivity host = screens.open(FragmentContainerActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
              .putExtra("fragmentClass", fragment.getName()));
      // Runs the pending main-looper work so the fragment is added and has a view before it is
      // looked up.
      shadowOf(Looper.getMainLooper()).idle();
      FrameLayout content = host.getSupportFragmentManager().findFragmentById(R.id.act_frag_root)
          .getView().findViewById(com.zenraria.common.R.id.contentView);
      // No children in contentView and a host that is not finishing: the page renders nothing and
      // stays open.
      assertEquals(0, content.getChildCount());
      assertFalse(host.isFinishing());
    }
  }
}
