/*
 * Checks the admin start screen and the simulated-login exit on it. The first test opens the
 * screen by its route, expects nine tiles in a fixed order, and expects each tile to start its
 * screen. The orders tile instead starts the store's order list with the location extra "manager".
 * The second test caches a user id over the saved id 1 and shows that an exit item appears in the
 * toolbar menu only after a resume. That item drops the cache, brings back id 1 and finishes the
 * screen. tearDown clears the cache so no later test runs as the cached user.
 */
package com.zenraria.manage.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Menu;
import androidx.appcompat.widget.Toolbar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;
import com.zenraria.manage.SystemSetActivity;
import com.zenraria.manage.banner.BannerActivity;
import com.zenraria.manage.event.EventActivity;
import com.zenraria.manage.income.InComeActivity;
import com.zenraria.manage.user.UserManageActivity;
import com.zenraria.manage.vip.VipManageActivity;
import com.zenraria.manage.withdraw.WithdrawManageActivity;
import com.zenraria.testsupport.AppHost;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    CommonPrefs.saveUserId(1);
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    // The second test caches id 12; without this the next test would start as that user.
    CommonPrefs.setCachedUserId(-1);
    server.stop();
  }

  @Test
  public void routeOpensTheGridWhoseTilesOpenTheirScreens() {
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().build("/manage/open").navigation(app);   // ARouter keeps the first test's application
    // The route is checked only by the intent it starts; the screen is then opened on its own
    // below.
    assertEquals(OpenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    OpenActivity activity = ManageUi.open(OpenActivity.class);
    // Tile labels are read in grid order, so any reordering fails here.
    assertEquals(Arrays.asList("用户管理", "奶茶店", "订单管理", "提现管理", "收入管理", "活动管理", "发送消息", "事件统计", "系统设置"),
        ManageUi.rows(activity, R.id.recyclerView));
    String[][] tiles = {{"用户管理", UserManageActivity.class.getName()}, {"奶茶店", VipManageActivity.class.getName()},
        {"提现管理", WithdrawManageActivity.class.getName()}, {"收入管理", InComeActivity.class.getName()},
        {"活动管理", BannerActivity.class.getName()}, {"发送消息", SendMessageActivity.class.getName()},
        {"事件统计", EventActivity.class.getName()}, {"系统设置", SystemSetActivity.class.getName()}};
    // Each tile is tapped and checked at once, with its label as the failure message. The orders
    // tile is left out because its intent is not started by the activity.
    for (String[] tile : tiles) {
      ManageUi.tapRow(activity, R.id.recyclerView, tile[0]);
      assertEquals(tile[0], tile[1], ManageUi.started(activity).getComponent().getClassName());
    }
    ManageUi.tapRow(activity, R.id.recyclerView, "订单管理");            // the store's order list, as the manager
    // This intent is read from the application's started activities, not the activity's.
    android.content.Intent orders = shadowOf(app).getNextStartedActivity();
    assertEquals(com.cyvera.store.ui.user.order.view.OrderActivity.class.getName(), orders.getComponent().getClassName());
    assertEquals("manager", orders.getStringExtra("location"));
  }

  @Test
  public void exitSimulatedLoginShowsOnlyWhileAUserIsCachedAndClearsIt() {
    // The controller is kept so the same instance can be paused and resumed later.
    ActivityController<OpenActivity> controller = ActivityController.of(new OpenActivity()).setup();
    Menu menu = ((Toolbar) controller.get().findViewById(com.zenraria.common.R.id.toolbar)).getMenu();
    AppHost.await(() -> true);
    // With no cached user, the menu has no menu1 after the first looper pass.
    assertNull(menu.findItem(R.id.menu1));

    CommonPrefs.setCachedUserId(12);                     // "模拟登录" on a user screen, then back here
    // The menu is only rebuilt on resume, so a pause and resume plays the return from the user
    // screen.
    controller.pause().resume();
    AppHost.await(() -> menu.findItem(R.id.menu1) != null);
    assertEquals("退出模拟登录", menu.findItem(R.id.menu1).getTitle().toString());
    // While an id is cached, getUserId returns it (12) rather than the saved 1.
    assertEquals(12, CommonPrefs.getUserId());

    shadowOf(controller.get()).clickMenuItem(R.id.menu1);
    // The exit clears the cache, so getUserId falls back to the saved 1.
    assertFalse(CommonPrefs.isUserIdCached());
    assertEquals(1, CommonPrefs.getUserId());
    assertTrue(controller.get().isFinishing());
  }
}
