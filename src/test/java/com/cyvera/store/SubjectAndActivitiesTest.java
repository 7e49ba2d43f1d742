/*
 * Drives StoreUtils.handleThemeJump and the store activity and subject screens against the local
 * server. It checks which screen, route or toast each theme type leads to. Each test records
 * ARouter paths through StoreTests.Routes and opens its screens through StoreTests.Screens.
 * Screens the app starts are read off Robolectric's started-activity queue with next(), one intent
 * per call in start order, so a test must take them in the order the actions above started them.
 */
package com.cyvera.store;

import static com.cyvera.store.StoreTests.laidOut;
import static com.cyvera.store.StoreTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvera.miniprogram.MiniProgramActivity;
import com.cyvera.store.ui.home.find.MomActivity;
import com.cyvera.store.ui.home.find.PeopleDetailActivity;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.store.active.ActiveActivity;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.store.jiujiu.JiuJiuActivity;
import com.cyvera.store.ui.store.subject.view.SubjectActivity;
import com.cyvera.store.utils.StoreUtils;
import com.zenraria.comtool.utils.theme.ThemeBean;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectAndActivitiesTest {
  private StandInServer server;
  /**
   * One holder per test instance, so each test's screens are closed in its own tearDown.
   */
  private final StoreTests.Screens screens = new StoreTests.Screens();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    StoreTests.Routes.record(true);
  }

  @After
  public void tearDown() throws Exception {
    // Screens are destroyed first, then the route recorder is removed, then the server stops.
    // Being in @After, the recorder is removed even when the test fails.
    screens.close();
    StoreTests.Routes.record(false);
    server.stop();
  }

  /**
   * Fills only the fields handleThemeJump is given here: type picks the jump, and url and ext
   * carry its target.
   */
  private static ThemeBean theme(int type, String url, String ext) {
    ThemeBean bean = new ThemeBean();
    bean.type = type;
    bean.url = url;
    bean.ext = ext;
    return bean;
  }

  @Test
  public void theStoreActivitiesOpenTheirSubject() throws Exception {
    Activity home = screens.open(Activity.class, null);
    // Type 107 opens the store activity list.
    StoreUtils.handleThemeJump(home, theme(107, "", ""));
    ActiveActivity activities = screens.open(ActiveActivity.class, next());
    assertEquals("热门活动", activities.getTitle().toString());
    RecyclerView list = laidOut(activities.findViewById(R.id.recyclerView), 5);   // "商城活动" that are on
    assertEquals("夏日清凉穿搭", ((TextView) list.getChildAt(0).findViewById(R.id.item_active_tv)).getText().toString());
    // With no user logged in, this row's tap asks the router for the login screen.
    assertEquals("/user/login", StoreTests.Routes.of(() -> list.getChildAt(2).performClick()));   // 邀请好友, logged out
    list.getChildAt(3).performClick();                                // 达人好物推荐 (type 4) and 辣妈优选 (type 5)
    Intent people = next();
    assertEquals(PeopleDetailActivity.class.getName(), people.getComponent().getClassName());
    // The talent row passes the web address of the talent page in the url extra.
    assertEquals("http://localhost:8787/static/web/#/pages/talent", people.getStringExtra("url"));
    list.getChildAt(4).performClick();
    assertEquals(MomActivity.class.getName(), next().getComponent().getClassName());

    // Row 0 opens the subject whose title, content and goods are checked below.
    list.getChildAt(0).performClick();
    SubjectActivity subject = screens.open(SubjectActivity.class, next());
    assertEquals("夏日清凉穿搭", subject.getTitle().toString());
    TextView content = subject.findViewById(R.id.act_subject_tv_content);
    assertEquals("夏季穿搭精选，清爽透气，领券立减。", content.getText().toString());
    RecyclerView goods = laidOut(subject.findViewById(R.id.act_subject_gv), 5);
    // A long press on the content copies it to the clipboard and confirms with a toast.
    assertEquals("复制成功", StoreTests.toastOf(content::performLongClick));
    ClipboardManager clipboard = (ClipboardManager) subject.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("夏季穿搭精选，清爽透气，领券立减。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    goods.getChildAt(1).performClick();
    Intent detail = next();
    assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
    // Goods rows hand their item id to the detail screen.
    assertEquals("600000000034", detail.getStringExtra("itemid"));

    server.stop();                                                    // offline: another subject shows none of these goods
    // The activity list was loaded before the stop, so its rows still click; only the new
    // subject's own load fails.
    list.getChildAt(1).performClick();
    SubjectActivity snacks = screens.open(SubjectActivity.class, next());
    assertEquals("办公室零食节", snacks.getTitle().toString());
    RecyclerView none = snacks.findViewById(R.id.act_subject_gv);
    // The error view appears only once the load has failed, so the test waits for it.
    AppHost.await(() -> snacks.findViewById(R.id.error_view_tv_action) != null);
    assertEquals(0, none.getAdapter().getItemCount());
    // The server is restarted on the same port so tearDown has a running server to stop.
    server = StandInServer.start(AppHost.PORT);
  }

  @Test
  public void themeJumpsOpenTheirScreens() {
    Activity home = screens.open(Activity.class, null);
    String web = "http://localhost:8787/static/coupon/600000000001.html";
    // Type 1 hands the url to a web screen.
    StoreUtils.handleThemeJump(home, theme(1, web, ""));
    assertEquals(web, next().getStringExtra("url"));
    // Type 3 takes ext as the route to JiuJiuActivity.
    StoreUtils.handleThemeJump(home, theme(3, "", "/store/jiu/jiu"));
    assertEquals(JiuJiuActivity.class.getName(), next().getComponent().getClassName());
    StoreUtils.handleThemeJump(home, theme(6, web, "intent://shop.example/p#Intent;scheme=https;end"));
    assertEquals("https://shop.example/p", next().getDataString());
    // With activity checking on, Robolectric throws ActivityNotFoundException for an intent that
    // no registered activity resolves, and that is what sends this jump to the url instead.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);     // no app takes the link: the web page
    StoreUtils.handleThemeJump(home, theme(6, web, "intent://shop.example/p#Intent;scheme=shopapp;end"));
    assertEquals(web, next().getStringExtra("url"));
    // Checking is turned off again, so later unresolved intents are recorded instead of failing.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    // Type 8 puts the url after # on the web app's address, so pages/vip ends up as #/pages/vip.
    StoreUtils.handleThemeJump(home, theme(8, "pages/vip", ""));
    assertTrue(next().getStringExtra("url").endsWith("#/pages/vip"));
    // Indexed by type minus 100: types 101, 103 and 104 host these fragments in
    // FragmentContainerActivity. Slots 0 and 2 stay null because 102 is routed instead.
    String[] hosted = {null, "com.cyvera.store.ui.home.ranking.RankingFragment", null,
        "com.cyvera.store.ui.home.classify.view.ClassifyFragment", "com.cyvera.store.ui.home.mine.view.MineFragment"};
    for (int type : new int[] {101, 103, 104}) {
      StoreUtils.handleThemeJump(home, theme(type, "", ""));
      Intent intent = next();
      assertEquals(FragmentContainerActivity.class.getName(), intent.getComponent().getClassName());
      assertEquals(hosted[type - 100], intent.getStringExtra("fragmentClass"));
    }
    assertEquals("/us/help", StoreTests.Routes.of(() -> StoreUtils.handleThemeJump(home, theme(105, "", ""))));
    // Type 106 needs a login: logged out it asks for the login route, and after logging in it asks
    // for the gold coins route.
    assertEquals("/user/login", StoreTests.Routes.of(() -> StoreUtils.handleThemeJump(home, theme(106, "", ""))));
    StoreTests.login("xiaoming", "123456");
    assertEquals("/coins/gold", StoreTests.Routes.of(() -> StoreUtils.handleThemeJump(home, theme(106, "", ""))));
    assertEquals("/coins/friends", StoreTests.Routes.of(() -> StoreUtils.handleThemeJump(home, theme(102, "", ""))));

    // Drains the queue so the goods checks below see only what they start.
    while (next() != null) {}                    // the routed screens started above
    // goods: the coupon link from the server, in the in-app browser (no Taobao here)
    StoreUtils.handleThemeJump(home, theme(108, "600000000001", ""));
    // Type 108 takes an item id in url. Its coupon link comes back from the server, hence the wait
    // before reading the queue.
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent coupon = next();
    assertEquals(MiniProgramActivity.class.getName(), coupon.getComponent().getClassName());
    assertTrue(coupon.getStringExtra("url").endsWith("?relation_id=2100000010"));
    StoreUtils.handleThemeJump(home, theme(110, web, ""));
    // Type 110 starts two screens. Their order is not asserted, so the classes are compared as
    // sets.
    assertEquals(java.util.Set.of(MiniProgramActivity.class.getName(), StoreWebActivity.class.getName()),
        java.util.Set.of(next().getComponent().getClassName(), next().getComponent().getClassName()));
    assertNull(next());

    ShadowToast.reset();
    // An unknown type shows an upgrade toast in the platform toast layout, which is read through
    // android.R.id.message.
    StoreUtils.handleThemeJump(home, theme(99, "", ""));
    AppHost.await(() -> ShadowToast.getLatestToast() != null);
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("当前不是最新版本，请到关于我们中升级到最新版本", toast.getText().toString());
  }
}
