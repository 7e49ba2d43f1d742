/*
 * Exercises the task centre, its goods dialog, the splash ad screen and the task and store tabs
 * under Robolectric, with a local server per test. open builds each activity through setup and
 * keeps its controller, so tearDown destroys every screen before stopping the server. setUp resets
 * AdTaskManager.clickCount and empties DebouncingUtils' static time map by reflection, because
 * both are statics that live for the whole JVM and would otherwise carry over between tests. The
 * helpers read row texts, tap rows with a second of looper time between taps, pick out the goods
 * dialog, read the latest toast and take the next started intent.
 */
package com.cyvera.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.DebouncingUtils;
import com.cyvera.miniprogram.MiniProgramActivity;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.store.featured.view.FeaturedFragment;
import com.cyvera.task.view.GoodDialog;
import com.cyvera.task.view.SplashAdActivity;
import com.cyvera.task.view.TaskFragment;
import com.cyvera.task.view.TaskProFragment;
import com.cyvera.task.view.TaskStoreFragment;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.aboutus.help.view.HelpDetailActivity;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.testsupport.AppHost;
import com.zenraria.user.login.view.LoginActivity;
import event.EventBusHelper;
import event.EventMessage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.SeedAccess;
import standin.StandInServer;

/** The task centre as the mine page opens it, its goods dialog, the splash ad screen and the task/store tabs. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
  private StandInServer server;
  /**
   * Every controller opened in a test, destroyed together in tearDown.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Reset because one test asserts the count is exactly 1 after a single tap.
    AdTaskManager.clickCount = 0;
    // the click debounce keeps its times for the JVM, but each test's clock starts anew
    Field debounce = DebouncingUtils.class.getDeclaredField("KEY_MILLIS_MAP");
    debounce.setAccessible(true);
    ((Map<?, ?>) debounce.get(null)).clear();
  }

  @After
  public void tearDown() {
    // Destroying the screens stops their listeners and timers before the server they call goes
    // away.
    screens.forEach(ActivityController::destroy);
    server.stop();
  }

  private <T extends Activity> T open(Class<T> type, Intent intent) {
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen.get();
  }

  /** FragmentContainerActivity with the extras the mine page's sign-in button gives it (MineFragment). */
  private Fragment openInContainer(Class<? extends Fragment> fragment) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("isShowTitle", false).putExtra("title", "赚金币").putExtra("isBack", true)
        .putExtra("fitSystem", true).putExtra("fragmentClass", fragment.getName());
    FragmentContainerActivity activity = open(FragmentContainerActivity.class, intent);
    // Idling runs the pending fragment transaction; get(0) relies on the hosted page being the
    // container's only fragment.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().getFragments().get(0);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static List<String> names(RecyclerView list, int id) {
    List<String> out = new ArrayList<>();
    // Only rows that are attached as children are read, so counts such as 10 and 11 are counts of
    // laid-out rows.
    for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), id));
    return out;
  }

  /** Taps the task row of that name (a second apart, past the click debounce). */
  private static void tapTask(RecyclerView list, String name) {
    // One second of looper time before each tap keeps it from being swallowed as a repeat of the
    // last tap.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // A missing name gives index -1, getChildAt returns null and the click throws
    // NullPointerException.
    list.getChildAt(names(list, R.id.item_task_tv_name).indexOf(name)).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The goods dialog when it is on screen (the loading dialog comes and goes before it). */
  private static Dialog goodsDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The goods dialog is told apart by its item1 view, which the loading dialog lacks; null lets
    // await keep polling.
    return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.item1) != null ? dialog : null;
  }

  /** The text of the last toast of blankj's ToastUtils (its own view). */
  private static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    // The message is read from the toast's own view under android.R.id.message; null when no toast
    // has been shown.
    return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
  }

  private static String started() {
    // getNextStartedActivity consumes the intent, so null means nothing has started since the
    // previous call.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  @Test
  public void taskCentreShowsTheUsersCoinsAndTasksAndATaskCoolsDownAfterItPays() {
    // Logged in as user 10, whose seeded balance and coin records fill the page.
    CommonPrefs.saveUserId(10);
    int balance = SeedAccess.balance(server, 10);
    View page = openInContainer(TaskFragment.class).requireView();
    RecyclerView tasks = page.findViewById(R.id.frag_task_rv);
    RecyclerView records = page.findViewById(R.id.frag_task_rv_coins);
    // Balance text, 10 coin records and 11 tasks together mark the page as fully loaded.
    AppHost.await(() -> text(page, R.id.view_coins_tv_coins_balance).equals(String.valueOf(balance))
        && records.getChildCount() == 10 && tasks.getChildCount() == 11);
    assertEquals("赚金币", text(page, R.id.title));                 // the container's toolbar is off, the page's own shows
    assertEquals("浏览商品", text(records.getChildAt(0), R.id.item_coins_detail_tv_name));   // newest first
    assertEquals("+10", text(records.getChildAt(0), R.id.item_coins_detail_tv_amount));
    // The withdrawal row is found by name, since its position depends on record times.
    int withdrawal = names(records, R.id.item_coins_detail_tv_name).indexOf("提现");
    assertEquals("-10100", text(records.getChildAt(withdrawal), R.id.item_coins_detail_tv_amount));   // its own sign only
    // xiaoming has no inviter: the invite-code task comes second
    assertEquals(List.of("启动打卡", "输入邀请码", "广告打卡一"), names(tasks, R.id.item_task_tv_name).subList(0, 3));

    tapTask(tasks, "淘宝购物返金币");
    Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(HelpDetailActivity.class.getName(), help.getComponent().getClassName());
    // The task opens the help article with id "2" as a string extra.
    assertEquals("2", help.getStringExtra("id"));
    tapTask(tasks, "看视频领金币");                           // the ad stand-in has no video: its error path
    AppHost.await(() -> "暂时没有广告，请稍后再试".equals(toast()));
    // The error path only toasts; no screen is started.
    assertNull(started());
    tapTask(tasks, "广告打卡一");
    assertEquals(SplashAdActivity.class.getName(), started());
    // Opening the ad task counts one click on the static counter reset in setUp.
    assertEquals(1, AdTaskManager.clickCount);

    tapTask(tasks, "启动打卡");
    assertEquals(SplashAdActivity.class.getName(), started());
    // Calls the coins API directly, so the page's balance should rise by 50 and a goods dialog
    // appear.
    CoinsApi.getInstance().earnCoins(101, "1");              // what the splash screen sends once its ad shows
    AppHost.await(() -> text(page, R.id.view_coins_tv_coins_balance).equals(String.valueOf(balance + 50))
        && goodsDialog() != null);
    assertEquals("启动页打卡，+50金币", text(goodsDialog().getWindow().getDecorView(), R.id.dialog_goods_tv_title));
    // The new grant is now the top record.
    assertEquals("开屏广告", text(records.getChildAt(0), R.id.item_coins_detail_tv_name));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));     // the 1 s redraw of the countdown
    // The pattern accepts 04:00 to 05:59, a window the countdown falls in a couple of seconds
    // after the grant.
    assertTrue(text(tasks.getChildAt(0), R.id.item_task_tv_action).matches("0[45]:[0-5]\\d"));
    // The third task was not paid, so it keeps its plain action label.
    assertEquals("去打卡", text(tasks.getChildAt(2), R.id.item_task_tv_action));
    tapTask(tasks, "启动打卡");                               // cooling down: nothing opens
    assertNull(started());

    NestedScrollView scroll = page.findViewById(R.id.nsv);
    // Scrolled down first, so the jump back to the top is observable.
    scroll.scrollTo(0, 300);
    EventMessage home = new EventMessage();
    home.key = "TASK_HOME";
    EventBusHelper.post(home);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    scroll.computeScroll();                        // the smooth scroll's next frame (Robolectric draws none)
    // Returning to 0 shows the TASK_HOME event scrolled the page to its top.
    assertEquals(0, scroll.getScrollY());
  }

  @Test
  public void loggedOutTheTaskCentreOffersRegistrationAndSendsEveryTapToLogin() {
    // No user id is saved, so the page shows the logged-out view.
    View page = openInContainer(TaskFragment.class).requireView();
    RecyclerView tasks = page.findViewById(R.id.frag_task_rv);
    RecyclerView records = page.findViewById(R.id.frag_task_rv_coins);
    AppHost.await(() -> tasks.getChildCount() == 11);
    // Logged out, the balance reads 0 and the only record offered is registration worth 5000.
    assertEquals("0", text(page, R.id.view_coins_tv_coins_balance));
    assertEquals(List.of("注册"), names(records, R.id.item_coins_detail_tv_name));
    assertEquals("+5000", text(records.getChildAt(0), R.id.item_coins_detail_tv_amount));
    assertEquals("注册", names(tasks, R.id.item_task_tv_name).get(1));

    // Every task tap, and the coins header entry below, leads to login.
    tapTask(tasks, "注册");
    assertEquals(LoginActivity.class.getName(), started());
    tapTask(tasks, "邀请好友");
    assertEquals(LoginActivity.class.getName(), started());
    page.findViewById(R.id.view_coins_ll_coins3).performClick();
    assertEquals(LoginActivity.class.getName(), started());
  }

  @Test
  public void goodsDialogShowsTwoGoodsRefreshesAndOpensACouponLink() {
    CommonPrefs.saveUserId(10);
    // A bare activity is enough to host the dialog.
    Activity activity = open(Activity.class, new Intent());
    Dialog dialog = null;
    for (int grant = 0; grant < 15; grant++) {        // each grant asks a random page 0-9 of 10: every page has goods
      // The previous dialog is dismissed first, so getLatestDialog can only match the new one;
      // each of the 15 passes must show for await to return.
      if (dialog != null) dialog.dismiss();
      new GoodDialog(activity).setTitleAndLoad("打卡成功，+200金币");
      AppHost.await(() -> goodsDialog() != null);
      dialog = goodsDialog();
    }
    View item1 = dialog.findViewById(R.id.item1);
    View item2 = dialog.findViewById(R.id.item2);
    assertEquals("打卡成功，+200金币", text(dialog.getWindow().getDecorView(), R.id.dialog_goods_tv_title));
    assertFalse(text(item2, R.id.tv_name).trim().isEmpty());
    // The price has at most one decimal place, while the coupon value may have any number.
    assertTrue(text(item1, R.id.tv_final_prince).matches("￥\\d+(\\.\\d)?"));
    assertTrue(text(item1, R.id.tv_coupon).matches("元券\\d+(\\.\\d+)?"));
    assertEquals("近两小时", text(item1, R.id.tv_sales_desc));
    assertTrue(text(item1, R.id.tv_tkmoney).matches("赚\\d+\\.\\d\\d元"));
    // The commission line shows only for a logged-in user.
    assertEquals(View.VISIBLE, item1.findViewById(R.id.tv_tkmoney).getVisibility());   // logged in
    assertTrue(text(item1, R.id.item_tv_discount).endsWith("折"));

    String before = text(item1, R.id.tv_name);
    // The page is random, so the same goods may come back; up to five refreshes are tried until
    // the first name changes.
    for (int i = 0; i < 5 && text(item1, R.id.tv_name).equals(before); i++) {     // 换一换: another random page
      // Passes the click debounce before each refresh.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      dialog.findViewById(R.id.dialog_goods_tv_refresh).performClick();
      AppHost.await(() -> !ShadowDialog.getLatestDialog().isShowing());     // the loading dialog, gone with the answer
    }
    // After a refresh the title switches from the grant text to the dialog's default title.
    assertEquals("淘宝精选", text(dialog.getWindow().getDecorView(), R.id.dialog_goods_tv_title));
    // Fails only if all five refreshes returned the same first goods.
    assertFalse(text(item1, R.id.tv_name).equals(before));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    item1.performClick();
    // The coupon screen starts after a server reply, so its intent is awaited before it is taken.
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent coupon = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MiniProgramActivity.class.getName(), coupon.getComponent().getClassName());
    assertTrue(coupon.getStringExtra("url").matches("http://localhost:8787/static/coupon/\\d+\\.html.*"));
  }

  @Test
  public void splashAdClosesByItsErrorPathAndGrantsNothingWithoutAnAd() {
    CommonPrefs.saveUserId(10);
    // Read before the splash opens, so any grant would show as a change.
    int balance = SeedAccess.balance(server, 10);
    SplashAdActivity splash = open(SplashAdActivity.class, new Intent());
    // Four seconds of looper time let the ad request fail and the screen close.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertTrue(splash.isFinishing());
    assertEquals("暂时没有广告，请稍后再试", toast());
    // The balance is unchanged: a splash without an ad grants nothing.
    assertEquals(balance, SeedAccess.balance(server, 10));
  }

  @Test
  public void taskAndStoreTabsSwitchSearchAndPickACategory() {
    Fragment proFragment = openInContainer(TaskProFragment.class);
    View pro = proFragment.requireView();
    ViewPager pager = pro.findViewById(R.id.viewPager2);
    // The first tab starts selected; a tap on the second moves the pager and moves the selection.
    assertTrue(pro.findViewById(R.id.tvTab0).isSelected());
    pro.findViewById(R.id.tvTab1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(pro.findViewById(R.id.tvTab1).isSelected());

    pro.findViewById(R.id.search).performClick();
    // The search screen is compared by its full class name string.
    assertEquals("com.cyvera.store.ui.store.search_input.view.SearchInputActivity", started());

    // The store page is found among the tab host's child fragments by type, not by position.
    TaskStoreFragment store = (TaskStoreFragment) proFragment.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof TaskStoreFragment).findFirst().get();
    View page = store.requireView();
    TabLayout tabs = page.findViewById(R.id.tabLayout);
    ViewPager goods = page.findViewById(R.id.tabViewPager);
    assertEquals("全部", tabs.getTabAt(0).getText().toString());
    assertTrue(tabs.getTabCount() > 1);
    // The "全部" tab hosts a FeaturedFragment as a child.
    assertTrue(store.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FeaturedFragment));

    page.findViewById(R.id.tabHome).performClick();                  // the category picker
    shadowOf(Looper.getMainLooper()).idle();
    View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    RecyclerView grid = picker.findViewById(com.zenraria.common.R.id.popup_recycleview);
    // The picker lists one row per category tab, so its rows are awaited to match the tab count.
    AppHost.await(() -> grid.getChildCount() == tabs.getTabCount());
    grid.getChildAt(2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Picking the third row moves the goods pager to index 2.
    assertEquals(2, goods.getCurrentItem());

    EventMessage home = new EventMessage();
    home.key = "TASK_HOME";
    EventBusHelper.post(home);                                      // back to the first category, and to the task tab
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, goods.getCurrentItem());
    assertEquals(0, pager.getCurrentItem());

    // Detaching and attaching destroys and rebuilds the view; an unchanged tab count shows the
    // categories are not added twice.
    int categories = tabs.getTabCount();                            // its view made again, as from the back stack
    proFragment.getChildFragmentManager().beginTransaction().detach(store).commitNow();
    proFragment.getChildFragmentManager().beginTransaction().attach(store).commitNow();
    assertEquals(categories, ((TabLayout) store.requireView().findViewById(R.id.tabLayout)).getTabCount());
  }
}
