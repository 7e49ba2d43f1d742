package com.cyvera.store.ui.store.good_detail;

import static com.cyvera.store.StoreScreens.launch;
import static com.cyvera.store.StoreScreens.started;
import static com.cyvera.store.StoreScreens.texts;
import static com.cyvera.store.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cyvera.miniprogram.MiniProgramActivity;
import com.cyvera.store.utils.StoreUtils;
import com.zenraria.common.base.base.VideoActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.main.MainActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import com.zenraria.user.login.view.LoginActivity;
import event.EventBusHelper;
import event.EventMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.SeedAccess;
import standin.StandInServer;

/** The goods detail page, opened as a brand row opens it: by the item id alone. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {
  private StandInServer server;
  private final List<Integer> coinTasks = new ArrayList<>();

  @Subscribe
  public void on(EventMessage message) {
    if ("GET_COINS_SUCCESS".equals(message.key)) coinTasks.add(((int[]) message.data)[0]);
  }

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    EventBusHelper.register(this);
  }

  @After
  public void tearDown() {
    EventBusHelper.unregister(this);
    server.stop();
  }

  private static String text(GoodDetailActivity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString().trim();
  }

  @Test
  public void showsTheGoodsAndItsRelatedGoodsAndRefreshKeepsOneSetOfImages() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StoreUtils.startGoodDetailPage(main, null, null, "600000000034");
    GoodDetailActivity detail = launch(GoodDetailActivity.class);
    RecyclerView related = detail.findViewById(R.id.act_good_detail_rv_like);
    AppHost.await(() -> related.getChildCount() > 0);
    assertEquals("棉语夏季新款连衣裙女包邮", text(detail, R.id.act_good_detail_tv_title));
    assertEquals("￥19.9", text(detail, R.id.act_good_detail_discount_price_tv));
    assertEquals("6.5折", text(detail, R.id.act_good_detail_tv_discount));       // after the 2.5% rebate
    assertEquals("天猫价￥29.9", text(detail, R.id.act_good_detail_tv_original_price));
    assertEquals("立即领劵￥10", text(detail, R.id.act_good_detail_tv_coupon));
    assertEquals("棉语旗舰店", text(detail, R.id.act_good_detail_tv_business));
    assertEquals("已售13752件", text(detail, R.id.act_good_detail_tv_sale));
    assertEquals("青柠衣橱韩版宽松半身裙女包邮", texts(related, R.id.item_tv_good_title).get(0));   // same category, best seller
    ViewPager banner = detail.findViewById(R.id.banner_vp);
    assertEquals(4, banner.getAdapter().getCount());           // two images and the loop's two copies

    shadowOf(detail).clickMenuItem(R.id.menu2);                // 刷新
    AppHost.await(() -> related.getChildCount() > 0 && detail.findViewById(R.id.act_good_detail_rv).isShown());
    assertEquals(4, banner.getAdapter().getCount());

    detail.findViewById(R.id.act_good_detail_iv_video).performClick();
    Intent video = started();
    assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
    assertEquals("http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/2730000034.mp4", video.getStringExtra("url"));

    shadowOf(detail).clickMenuItem(R.id.menu1);                // 首页: the app's home comes back
    Intent home = started();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(-1, home.getIntExtra("position", 0));
  }

  @Test
  @Config(qualifiers = "w600dp-h400dp")                        // a page long enough to scroll 800dp down
  public void collectingAndTheCouponNeedALoginAndPayCoinsAndShareFallsBackWithoutWeChat() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StoreUtils.startGoodDetailPage(main, null, null, "600000000034");
    GoodDetailActivity detail = launch(GoodDetailActivity.class);
    AppHost.await(() -> ((RecyclerView) detail.findViewById(R.id.act_good_detail_rv_like)).getChildCount() > 0);
    detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
    assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

    CommonPrefs.saveUserId(10);                                // xiaoming logged in
    int records = SeedAccess.rows(server, "collections");
    detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
    assertEquals("已收藏", text(detail, R.id.act_good_detail_tv_collection));
    AppHost.await(() -> SeedAccess.rows(server, "collections") == records + 1);
    detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
    assertEquals("收藏", text(detail, R.id.act_good_detail_tv_collection));
    AppHost.await(() -> SeedAccess.rows(server, "collections") == records);

    int balance = SeedAccess.balance(server, 10);
    detail.findViewById(R.id.act_good_detail_tv_buy).performClick();
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent coupon = started();
    assertEquals(MiniProgramActivity.class.getName(), coupon.getComponent().getClassName());
    assertTrue(coupon.getStringExtra("url").startsWith("http://localhost:8787/static/coupon/600000000034.html"));
    AppHost.await(() -> coinTasks.contains(3) && SeedAccess.rows(server, "collections") == records + 1);   // and a history record

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // a while on the page, then far down
    detail.findViewById(R.id.act_good_detail_rv).scrollTo(0, 100_000);
    AppHost.await(() -> coinTasks.contains(8));
    assertEquals(balance + 10 + 20, SeedAccess.balance(server, 10));

    detail.findViewById(R.id.act_good_detail_tv_share).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    View item = withText(sheet.getWindow().getDecorView(), "分享到朋友圈");   // WeChat is not installed here
    while (!item.hasOnClickListeners()) item = (View) item.getParent();
    item.performClick();
    assertFalse(sheet.isShowing());
    assertFalse(detail.isFinishing());
  }

  @Test
  public void theSharedLinkNamesTheGoodsAndNotTheUsersLoginToken() throws Exception {
    CommonPrefs.saveAuthToken("token-of-xiaoming");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StoreUtils.startGoodDetailPage(main, null, null, "600000000034");
    GoodDetailActivity detail = launch(GoodDetailActivity.class);
    AppHost.await(() -> ((RecyclerView) detail.findViewById(R.id.act_good_detail_rv_like)).getChildCount() > 0);
    List<SendMessageToWX.Req> sent = new ArrayList<>();
    Field wxApi = StoreUtils.class.getDeclaredField("wxApi");
    wxApi.setAccessible(true);
    Object before = wxApi.get(null);
    wxApi.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
        (proxy, method, args) -> "sendReq".equals(method.getName()) && sent.add((SendMessageToWX.Req) args[0])));
    try {
      detail.findViewById(R.id.act_good_detail_tv_share).performClick();
      View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发给朋友");
      while (!item.hasOnClickListeners()) item = (View) item.getParent();
      item.performClick();
    } finally {
      wxApi.set(null, before);
    }
    assertEquals("http://localhost:8787/static/web/#/pages/good-detail?isShare=1&itemid=600000000034",
        ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
  }
}
