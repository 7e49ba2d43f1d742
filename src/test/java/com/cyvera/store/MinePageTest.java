/*
 * Drives the mine page, hosted in FragmentContainerActivity, through four states: logged out, a
 * normal user's login, a logout and an admin login. In each state it checks the texts,
 * visibilities and navigation the page produces. Route recording is switched on in setUp so that
 * routeOf can capture the ARouter path a click asks for. startedBy instead reads the next started
 * activity, for links that open screens directly. The activity controller is kept in a field so
 * the test can pause and resume it around each login, as another screen covering it would.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.cyvera.store.ui.home.mine.view.MineFragment;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.other.webview.AuthWebActivity;
import com.cyvera.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.ResourceUtils;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import event.EventBusHelper;
import event.EventMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.SeedAccess;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
  private StandInServer server;
  /**
   * Assigned in the test itself; tearDown destroys it.
   */
  private ActivityController<FragmentContainerActivity> screen;
  private Activity page;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Turned on before any click so routes are captured, and turned off again in tearDown.
    StoreTests.Routes.record(true);
  }

  @After
  public void tearDown() throws Exception {
    screen.destroy();
    StoreTests.Routes.record(false);
    server.stop();
  }

  private String text(int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  private String routeOf(int id) {
    // Returns the route the click navigates to, as captured by StoreTests.Routes.
    return StoreTests.Routes.of(() -> page.findViewById(id).performClick());
  }

  private Intent startedBy(int id) {
    page.findViewById(id).performClick();
    // Takes the next intent queued on the application's shadow, so each call consumes one started
    // activity.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void minePageFollowsTheLoginAndOpensItsScreens() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragmentClass", MineFragment.class.getName());
    // setup() takes the activity through create, start and resume, so the fragment's views exist
    // for the lookups below.
    screen = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
    page = screen.get();
    Fragment mine = screen.get().getSupportFragmentManager().findFragmentById(R.id.act_frag_root);

    // logged out: the login entry; every member link asks for the login, about and help do not
    assertEquals("点击登录", text(R.id.frag_user_tv_name));
    assertEquals(View.VISIBLE, page.findViewById(R.id.frag_mine_ll_login).getVisibility());
    assertEquals(View.INVISIBLE, page.findViewById(R.id.frag_user_ll_member).getVisibility());
    // While logged out, both the login entry and the order link route to /user/login, while the
    // about and help routes open without a login.
    assertEquals("/user/login", routeOf(R.id.frag_user_tv_login));
    assertEquals("/user/login", routeOf(R.id.frag_user_tv_order));
    assertEquals("/us/about", routeOf(R.id.frag_user_tv_us));
    assertEquals("/us/help", routeOf(R.id.frag_user_tv_help));
    assertEquals("/us/help/detail", routeOf(R.id.frag_user_tv_help2));

    // the login screen over it, then back to it (LOGIN_SUCCESS and the resume): the profile from USER_INFO
    screen.pause();
    StoreTests.login("xiaoming", "123456");
    screen.resume();
    // The name changes only after the profile arrives, so it is awaited before the other fields
    // are read.
    AppHost.await(() -> text(R.id.frag_user_tv_name).equals("xiaoming"));
    assertEquals(View.GONE, page.findViewById(R.id.frag_mine_ll_login).getVisibility());
    // The shown balance must equal the seeded balance for user 10, as read from the server.
    assertEquals(String.valueOf(SeedAccess.balance(server, 10)), text(R.id.frag_user_tv_coins_balance));
    assertEquals("会员等级 lv3", text(R.id.frag_user_tv_level));
    assertEquals("我的好友 2", text(R.id.frag_user_tv_friends_num));
    assertEquals("邀请码", text(R.id.frag_user_tv_code));
    assertEquals(View.GONE, page.findViewById(R.id.frag_user_tv_admin).getVisibility());
    // Tapping the code message copies the invite code and shows a toast; the clipboard check
    // follows.
    assertEquals("复制成功", StoreTests.toastOf(() -> page.findViewById(R.id.frag_user_tv_code_msg).performClick()));
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("ZR1010", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // the daily sign-in: the task centre when it is in the app, else coins type 2 (GET_COINS_SUCCESS refreshes)
    if (ResourceUtils.createInstance("com.cyvera.task.view.TaskFragment") != null) {
      assertEquals("com.cyvera.task.view.TaskFragment", startedBy(R.id.frag_user_tv_sign).getStringExtra("fragmentClass"));
    } else {
      String before = text(R.id.frag_user_tv_coins_today);
      page.findViewById(R.id.frag_user_tv_sign).performClick();
      AppHost.await(() -> text(R.id.frag_user_tv_sign).equals("已签到"));
      // The today count must grow after signing in, and the balance must still match the server's
      // seed for user 10.
      assertTrue(Integer.parseInt(text(R.id.frag_user_tv_coins_today)) > Integer.parseInt(before));
      assertEquals(String.valueOf(SeedAccess.balance(server, 10)), text(R.id.frag_user_tv_coins_balance));
    }

    // its links
    assertEquals("/store/order", routeOf(R.id.frag_user_tv_order));
    assertEquals("/coins/friends", routeOf(R.id.frag_user_tv_share));
    assertEquals("/coins/friends", routeOf(R.id.frag_user_iv_friends));
    assertEquals("/coins/gold", routeOf(R.id.frag_user_ll_coins2));
    assertEquals("/coins/code", routeOf(R.id.frag_user_tv_code));
    assertEquals("/coins/friends/detail", routeOf(R.id.frag_user_tv_friends_num));
    assertEquals("/user/info", routeOf(R.id.frag_user_tv_name));
    assertEquals("/user/msg", routeOf(R.id.menu_badge_iv));
    androidx.appcompat.widget.Toolbar toolbar = mine.getView().findViewById(R.id.toolbar);
    // The settings entry lives in the toolbar menu, so the menu action is performed instead of a
    // view click.
    assertEquals("/user/set", StoreTests.Routes.of(() -> toolbar.getMenu().performIdentifierAction(R.id.menu2, 0)));
    // Like and history both open CollectionActivity and differ only by the type extra, 1 and 2.
    assertEquals(1, startedBy(R.id.frag_user_tv_like).getIntExtra("type", 0));
    Intent history = startedBy(R.id.frag_user_tv_history);
    assertEquals(CollectionActivity.class.getName(), history.getComponent().getClassName());
    assertEquals(2, history.getIntExtra("type", 0));
    assertEquals(AuthWebActivity.class.getName(), startedBy(R.id.frag_user_tv_auth).getComponent().getClassName());

    // EXIT_LOGIN, then the admin: the admin entry
    AppHost.settle(500);                         // no user info answer is still on its way
    CommonPrefs.saveUserId(-1L);                 // as the user screen logs out
    EventBusHelper.post(new EventMessage("EXIT_LOGIN", null));
    // Once EXIT_LOGIN is handled, the page falls back to the logged-out name.
    AppHost.await(() -> text(R.id.frag_user_tv_name).equals("点击登录"));
    screen.pause();
    StoreTests.login("admin", "admin123");
    screen.resume();
    AppHost.await(() -> text(R.id.frag_user_tv_name).equals("admin"));
    // The admin entry shows only for the admin account; for xiaoming it was GONE.
    assertEquals(View.VISIBLE, page.findViewById(R.id.frag_user_tv_admin).getVisibility());
    assertEquals("/manage/open", routeOf(R.id.frag_user_tv_admin));
  }
}
