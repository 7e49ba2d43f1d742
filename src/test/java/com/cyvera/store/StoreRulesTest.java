/*
 * Checks the rules beneath the goods lists against a local server that each test starts in setUp
 * and stops in tearDown. The first test covers the query the item-list builder writes and how it
 * pages. The second covers which pasted texts the search presenter turns into a link lookup, and
 * the GoodGen it then yields. The third covers the price, coupon, discount, sales and rebate texts
 * the goods adapter binds. Loads and layouts are asynchronous, so every check first waits through
 * AppHost.await.
 */
package com.cyvera.store;

import static com.cyvera.store.StoreScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvera.store.bean.domain.GoodsBean;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.store.featured.view.GoodGvAdapter;
import com.cyvera.store.ui.store.search_result.presenter.SearchResultPresenter;
import com.cyvera.store.utils.api.ItemListApi;
import com.google.gson.Gson;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import goods.contract.GoodsContract;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The rules the goods lists rest on: the list query, pasted-text search, the price and discount texts. */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void itemListQueryKeepsTheLastValueOfEachFilterAndPagesByTheServersNextPage() {
    // sort is set twice and only the last value, 11, reaches the query. withNav(null) leaves nav
    // out altogether, and the parameters come out in key order.
    ItemListApi api = ItemListApi.create().withCid("1").withSort("0").withSort("11").withNav(null).withPriceMin("10");
    assertEquals("cid=1&pid=YOUR_PID&price_min=10&sort=11", api.buildQuery());   // no uuid before a load

    List<Object[]> got = new ArrayList<>();
    // The same builder is reused, so cid and sort carry over. Page 2 at 10 per page of 12 matching
    // goods leaves only items 11 and 12, and the server answers next page 3.
    api.withPriceMin("0").withCurrPage(2).withPageSize(10).load("ranking", new ItemListApi.ItemListCallback() {
      @Override
      public void onSuccess(String source, List<GoodsBean> list, Object nextPage) {
        // The array holds source, list and next page in that order, and they are read back by
        // index below.
        got.add(new Object[] {source, list, nextPage});
      }

      @Override
      public void onError(String source, int code, String msg) {
        throw new AssertionError(msg);
      }
    });
    AppHost.await(() -> !got.isEmpty());
    assertEquals("ranking", got.get(0)[0]);
    assertEquals(2, ((List<?>) got.get(0)[1]).size());        // 12 women's goods: the last 2 on page 2
    assertEquals(3, got.get(0)[2]);
    // A load adds a uuid to the builder, which the query built before the load lacked.
    assertTrue(api.buildQuery().contains("&uuid="));
  }

  @Test
  public void pastedTextIsSearchedOnlyWhenItLooksLikeALinkAndItsGoodsBecomeGoodGens() {
    List<Object> got = new ArrayList<>();
    SearchResultPresenter presenter = new SearchResultPresenter(new GoodsContract.GoodsView() {
      @Override
      public void showGoods(List<GoodsBean> goods, long minId, long tbPage) {}

      @Override
      public void showGoodGen(List<GoodGen> data) {
        got.add(data);
      }

      @Override
      public void showSortType(int code) {
        got.add(code);
      }
    });
    // 601 characters are turned away with code -1, and a text with no link with -2. Both come back
    // through showSortType before setKeyword returns, since no wait precedes the check.
    presenter.setKeyword("x".repeat(601));
    presenter.setKeyword("好看的连衣裙 2024");
    assertEquals(List.of(-1, -2), got);

    // Only this text holds a link, so only it goes to the server. Its answer arrives as the third
    // entry, through showGoodGen.
    presenter.setKeyword("复制这段 https://item.taobao.com/item.htm?id=600000000034 打开");
    AppHost.await(() -> got.size() == 3);
    @SuppressWarnings("unchecked")
    GoodGen gen = ((List<GoodGen>) got.get(2)).get(0);
    assertEquals("600000000034", gen.getItemId());
    assertEquals("10", gen.getCoupon());
    assertEquals("19.9", gen.getFinalPrice());
    assertEquals("29.9", gen.getPrice());
    // 19.9 - 0.5 = 19.4, and 19.4 / 29.9 ≈ 0.649, shown to one decimal as 6.5.
    assertEquals("6.5折", gen.getDiscount());                  // (19.9 - 0.5 rebate) / 29.9
    assertEquals("0.5", gen.getCommission());
    assertEquals(0, gen.getShopType());                        // Tmall (plat_type 1) opens as Taobao
    assertTrue(gen.getImages().get(0).endsWith("/static/img/g600000000034.png"));
    // Goods without a video report the text -1 rather than an empty value.
    assertEquals("-1", gen.getVideoUrl());
  }

  @Test
  public void goodsRowsShowPricesCouponDiscountAndTheRebateOnlyToALoggedInUser() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Gson gson = new Gson();
    // Gson reads this JSON leniently, so unquoted keys and single quotes are accepted. The first
    // goods has a coupon of 10; the second has none, and its list and final prices are equal.
    List<Object> goods = List.of(
        gson.fromJson("{itemid:'1',itempic:'p1.png',itemshorttitle:'连衣裙',itemprice:29.9,itemendprice:19.9,couponmoney:'10',tkrates:5,itemsale:13752,itemsale2:'71',shoptype:'B'}", GoodsBean.class),
        gson.fromJson("{itemid:'2',itempic:'p2.png',itemshorttitle:'耳机',itemprice:299,itemendprice:299,couponmoney:'0',tkrates:20,itemsale:12644,itemsale2:'339',shoptype:'C'}", GoodsBean.class));
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    activity.setContentView(list);
    // The adapter gets its own mutable copy of the goods.
    GoodGvAdapter<Object> adapter = new GoodGvAdapter<>(new ArrayList<>(goods));
    adapter.setMode(2);
    list.setAdapter(adapter);
    // Rows exist as children only after layout, and texts() reads children, so the wait covers
    // both rows.
    AppHost.await(() -> list.getChildCount() == 2);
    assertEquals(List.of("￥19.9", "￥299"), texts(list, R.id.item_good_gv_tv_final_prince));
    assertEquals(List.of("￥29.9", "￥299"), texts(list, R.id.item_good_gv_tv_original_prince));
    // The discount takes the rebate off the final price even while no user is logged in: (299 -
    // 29.9) / 299 = 0.9 gives 9.0折.
    assertEquals(List.of("6.5折", "9.0折"), texts(list, R.id.item_tv_discount));
    assertEquals(List.of("13752", "12644"), texts(list, R.id.item_good_gv_tv_sales));
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_good_gv_tv_coupon).getVisibility());
    // The coupon label shows only for goods with a non-zero coupon.
    assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_good_gv_tv_coupon).getVisibility());
    assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_good_gv_tv_tkmoney).getVisibility());

    // A saved user id is what turns the rebate label on.
    CommonPrefs.saveUserId(10);
    adapter.notifyDataSetChanged();                            // the rows bound while logged out, bound again
    // A single pass of the wait lets the rebinding lay out before the rows are read.
    AppHost.await(() -> true);
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_good_gv_tv_tkmoney).getVisibility());
    GoodGvAdapter<Object> ranking = new GoodGvAdapter<>(new ArrayList<>(goods));
    ranking.setMode(1);
    // With recent sales on, the sales column shows itemsale2 (71 and 339) instead of itemsale and
    // gains a caption. The wait also covers that caption view being inflated.
    ranking.setRecentSales(true);
    list.setAdapter(ranking);
    AppHost.await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.item_good_gv_tv_sales_desc) != null);
    assertEquals(List.of("71", "339"), texts(list, R.id.item_good_gv_tv_sales));
    assertEquals("近两小时", texts(list, R.id.item_good_gv_tv_sales_desc).get(0));
    // Both expected rebates are half of final price times rate: 19.9 × 5% = 0.995, halved to 0.50,
    // and 299 × 20% = 59.8, halved to 29.90.
    assertEquals(List.of("赚0.50元", "赚29.90元"), texts(list, R.id.item_good_gv_tv_tkmoney));
  }
}
