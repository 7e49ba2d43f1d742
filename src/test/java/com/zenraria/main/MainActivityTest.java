/*
 * Covers MainActivity from launch: a consent dialog on the first start, the four bottom tabs with
 * the top event posted when a tab is tapped again, and leaving with two back presses. Setting the
 * pacts preference to yes skips consent in the later tests. Event messages are collected by on
 * once a test registers itself. tearDown always unregisters and then stops the server.
 */
package com.zenraria.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenraria.common.R;
import com.zenraria.common.utils.DateUtils;
import com.zenraria.comtool.utils.PactDialog;
import com.zenraria.testsupport.AppHost;
import event.EventBusHelper;
import event.EventMessage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import prefs.SpHelper;
import standin.SeedAccess;
import standin.StandInServer;

/** The program's start: consent, the four tabs, their top events, and leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private StandInServer server;
  /**
   * Keys of every EventMessage seen after registration, in the order they arrive, so the exact
   * list can be compared.
   */
  private final List<String> events = new ArrayList<>();

  @Subscribe
  public void on(EventMessage message) {
    events.add(message.key);
  }

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    // Unregistering here for every test means the one test that registers cannot leave its
    // subscriber behind.
    EventBusHelper.unregister(this);
    server.stop();
  }

  /**
   * Finds the consent dialog by its title among all dialogs shown so far, and returns it only
   * while it is still showing. A dismissed dialog counts as absent, which is how the second launch
   * is shown to skip consent.
   */
  private static Dialog consent() {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      TextView title = dialog.findViewById(R.id.dialog_tv_title);
      if (dialog.isShowing() && title != null && "用户协议及隐私政策".contentEquals(title.getText())) return dialog;
    }
    return null;
  }

  @Test
  public void firstLaunchAsksConsentAndAgreeingStartsTheApp() {
    int eventsBefore = SeedAccess.rows(server, "events");
    Robolectric.buildActivity(MainActivity.class).setup();
    Dialog consent = consent();
    assertTrue("consent dialog shown", consent != null);
    consent.findViewById(R.id.dialog_tv_right).performClick();           // 同意
    assertTrue(PactDialog.isAgreed());
    // Agreeing stores today's date, formatted by DateUtils, under start_time.
    assertEquals(DateUtils.formatDate(System.currentTimeMillis()), SpHelper.getString("start_time", ""));
    // Agreeing sends at least two events to the server; the >= allows for more.
    AppHost.await(() -> SeedAccess.rows(server, "events") >= eventsBefore + 2);   // 启动, 活跃

    Robolectric.buildActivity(MainActivity.class).setup();                   // later launches skip it
    assertEquals(null, consent());
  }

  @Test
  public void eachTabShowsItsContentAndReselectPostsItsTopEvent() {
    // Marks consent as given, so no dialog covers the tabs.
    SpHelper.putString("pacts", "yes");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Registration comes after setup, so events posted during the launch are not in the list.
    EventBusHelper.register(this);
    ViewGroup tabs = activity.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
    // Waits for content from both the themes and the goods requests before tapping anything.
    AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("实时榜单"));   // themes
    AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("元券"));       // goods
    // Tab 0 is already selected, so this tap is a reselect. Tabs 1 to 3 are each tapped twice:
    // once to switch and once again. The list must then hold exactly three keys, so the second tap
    // on the last tab adds no event.
    tabs.getChildAt(0).performClick();

    tabs.getChildAt(1).performClick();
    AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("全部"));
    tabs.getChildAt(1).performClick();
    tabs.getChildAt(2).performClick();
    AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("棉语"));
    tabs.getChildAt(2).performClick();
    tabs.getChildAt(3).performClick();
    AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("登录后查看金币和订单"));
    tabs.getChildAt(3).performClick();
    AppHost.await(() -> events.size() >= 3);
    assertEquals(List.of("FEATURED_TOP", "RANK_TOP", "BRAND_TOP"), events);
  }

  @Test
  public void secondBackWithinTwoSecondsLeaves() {
    SpHelper.putString("pacts", "yes");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
    // Two back key-ups in a row fall well inside two seconds; after the first one the activity
    // keeps running.
    activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
    assertFalse(activity.isFinishing());
    activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
    assertTrue(activity.isFinishing());
  }
}
