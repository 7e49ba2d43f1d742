/*
 * Tests the order screen opened through its ARouter path from either the mine page or the admin's
 * page. A login is done first because the listed orders depend on the account. The tab helper
 * selects a tab as a user would, takes that page's list and waits for a given number of laid-out
 * rows; status reads one row's status text. The admin test chains a keyword search, a settlement,
 * a refused invalidation, a copy, a bulk settlement and a simulated login on the same row. Each of
 * those steps relies on the state the one before it left.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.user.order.view.OrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
  private StandInServer server;
  private final StoreTests.Screens screens = new StoreTests.Screens();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    StoreTests.Routes.record(true);
  }

  @After
  public void tearDown() throws Exception {
    screens.close();
    // Every test here logs in, so the cached user id is reset to -1 afterwards.
    CommonPrefs.setCachedUserId(-1);
    StoreTests.Routes.record(false);
    server.stop();
  }

  /** The order screen as the mine page (location mine) or the admin's page (manager) open it. */
  private OrderActivity open(String location) {
    // The screen is built from StoreTests.next(), taken after this navigation, so it carries the
    // title and location extras set here.
    ARouter.getInstance().build("/store/order").withString("title", "订单").withString("location", location)
        .navigation(RuntimeEnvironment.getApplication());
    return screens.open(OrderActivity.class, StoreTests.next());
  }

  /** The list of a tab (selected as the user does), laid out on screen once its page came. */
  static RecyclerView tab(android.app.Activity screen, int index, int rows) {
    ((TabLayout) screen.findViewById(com.zenraria.common.R.id.tabLayout)).getTabAt(index).select();
    // Selecting the tab first makes the pager show that page; getItem then returns its fragment,
    // whose view holds the list.
    ViewPager pager = screen.findViewById(com.zenraria.common.R.id.tabViewPager);
    View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    // Callers pass the number of rows they expect to be laid out, for example 5 for all of
    // xiaoming's orders.
    return StoreTests.laidOut(page.findViewById(R.id.recyclerView), rows);
  }

  private static String status(RecyclerView list, int row) {
    return ((TextView) list.getChildAt(row).findViewById(R.id.item_order_tv_status)).getText().toString();
  }

  private static void dialogButton(int id) {
    ShadowDialog.getLatestDialog().findViewById(id).performClick();
  }

  @Test
  public void myOrdersByStatus() {
    StoreTests.login("xiaoming", "123456");
    OrderActivity screen = open("mine");
    RecyclerView all = tab(screen, 0, 5);
    assertEquals("已付款", status(all, 0));                       // newest first
    tab(screen, 1, 3);                                             // 已成交: paid, received, done
    assertEquals("已结算", status(tab(screen, 2, 1), 0));
    assertEquals("已失效", status(tab(screen, 3, 1), 0));

    all = tab(screen, 0, 5);
    // Tapping a normal user's order opens the store web page for that item, with the item id and
    // store type in the URL.
    all.getChildAt(0).performClick();
    Intent web = shadowOf(screen).getNextStartedActivity();
    assertEquals(StoreWebActivity.class.getName(), web.getComponent().getClassName());
    assertTrue(web.getStringExtra("url").endsWith("itemid=600000000760&storetype=1"));
    // Even on the mine page, the menu's first entry routes to the order lookup screen.
    assertEquals("/manage/find/order", StoreTests.Routes.of(() -> shadowOf(screen).clickMenuItem(R.id.menu1)));
  }

  @Test
  public void theToolbarStartsBelowTheStatusBar() {
    StoreTests.login("xiaoming", "123456");
    int[] at = new int[2];
    open("mine").findViewById(com.zenraria.common.R.id.toolbar).getLocationInWindow(at);
    int statusBar = BarUtils.getStatusBarHeight();
    // The toolbar's top in the window must be at or below the status bar height, and that height
    // must be positive so that a zero cannot meet the check.
    assertTrue(at[1] + " < " + statusBar, statusBar > 0 && at[1] >= statusBar);
  }

  @Test
  public void theAdminManagesEveryonesOrders() {
    StoreTests.login("admin", "admin123");
    OrderActivity screen = open("manager");
    RecyclerView all = tab(screen, 0, 8);                          // a page of 8, the end of the list loads the next
    // Scrolling to row 8 reaches the end of the first page and loads the next, so 11 rows are laid
    // out afterwards.
    all.scrollToPosition(8);
    tab(screen, 0, 11);
    assertEquals("/manage/order", StoreTests.Routes.of(() -> shadowOf(screen).clickMenuItem(R.id.menu1)));

    // search: every tab reloads with the keyword
    shadowOf(screen).clickMenuItem(R.id.menu2);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.editText)).setText("3388100000000003");
    // Confirming the search dialog sets the keyword as the screen title and reloads the tabs.
    dialogButton(com.zenraria.common.R.id.dialog_tv_right);
    assertEquals("3388100000000003", screen.getTitle().toString());
    // Visiting tab 1 and then tab 0 shows that both reloaded down to the single matching order.
    tab(screen, 1, 1);
    all = tab(screen, 0, 1);
    assertEquals("已成交", status(all, 0));

    // settle it; then it can no longer be made invalid
    all = tab(screen, 0, 1);
    // A row tap opens the admin's action list, and pick chooses an entry by its text.
    all.getChildAt(0).performClick();
    assertTrue(StoreTests.toastOf(() -> StoreTests.pick("结算订单")).startsWith("结算成功，返利"));
    assertEquals("已结算", status(tab(screen, 0, 1), 0));
    // The order is settled now, so the invalidation is refused with the toast below.
    all.getChildAt(0).performClick();
    assertEquals("操作失败，订单已结算", StoreTests.toastOf(() -> StoreTests.pick("置为失效")));

    all.getChildAt(0).performClick();
    StoreTests.pick("复制订单");
    ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("3388100000000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    all.getChildAt(0).performClick();
    StoreTests.pick("结算全部");
    // The result dialog appears only after the server answers, so its text is awaited before the
    // exact string is checked.
    AppHost.await(() -> StoreTests.dialogText().startsWith("温馨提示"));
    assertEquals("温馨提示 successNum:1\nerrorNum:0", StoreTests.dialogText());   // the other done order, a friend's
    dialogButton(com.zenraria.common.R.id.dialog_tv_right);

    all.getChildAt(0).performClick();
    // The simulated login stores that row's user id, 10, and closes the order screen.
    StoreTests.pick("模拟登录");
    assertEquals(10, CommonPrefs.getUserId());
    assertTrue(screen.isFinishing());
  }
}
