/*
 * Drives CoinsApi, ThemeApi and EventUtils against the server from AppHost.start, and checks the
 * results both in the app and in the server's tables through SeedAccess. Coin results arrive as
 * GET_COINS_SUCCESS event messages. The test registers itself on EventBusHelper in setUp and
 * collects each payload in coins, so AppHost.await can wait for a count. tearDown unregisters
 * before the server stops, so this instance receives no events from later tests.
 */
package com.zenraria.comtool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.comtool.R;
import com.zenraria.comtool.utils.coins.CoinsApi;
import com.zenraria.comtool.utils.theme.ThemeApi;
import com.zenraria.comtool.utils.theme.ThemeBean;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.SeedAccess;
import standin.StandInServer;

/** Coins, themes and events: the fire-and-forget calls the screens make. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
  private StandInServer server;
  /**
   * Each payload is an int[]: element 0 is compared with the type passed to earnCoins, and element
   * 1 is the number of coins added.
   */
  private final List<int[]> coins = new ArrayList<>();

  @Subscribe
  public void on(EventMessage message) {
    // Other event keys are ignored, so only coin results grow the list.
    if ("GET_COINS_SUCCESS".equals(message.key)) coins.add((int[]) message.data);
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

  @Test
  public void earningCoinsPaysOncePerDayAndShowsTheToast() {
    CommonPrefs.saveUserId(10);
    // User 10's balance is read first, so the server's change can be compared with the amount the
    // event reports.
    int before = SeedAccess.balance(server, 10);
    CoinsApi.getInstance().earnCoins(2, "2026-12-15");
    AppHost.await(() -> coins.size() == 1);
    int earned = coins.get(0)[1];
    assertEquals(2, coins.get(0)[0]);
    assertEquals(before + earned, SeedAccess.balance(server, 10));
    // The toast uses its own layout, so the amount is read from its toast_tv_coins view, where it
    // has a leading plus sign.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_coins);
    assertEquals("+" + earned, toast.getText().toString());

    CoinsApi.getInstance().earnCoins(2, "2026-12-15");          // the same sign-in again: refused
    // The await below waits for only one more result after two calls. Its type must be 3, so the
    // repeated type-2 call recorded nothing before it.
    CoinsApi.getInstance().earnCoins(3, "item-1");
    AppHost.await(() -> coins.size() == 2);
    assertEquals(3, coins.get(1)[0]);
  }

  @Test
  public void themesComeFromTheServerForTheirPlace() {
    List<List<ThemeBean>> got = new ArrayList<>();
    ThemeApi.getInstance().fetchThemes("首页弹窗", "1.0", new ThemeApi.ThemeCallback() {
      @Override
      public void onSuccess(List<ThemeBean> data) {
        got.add(data);
      }

      @Override
      public void onError(String msg) {
        // An error reply is turned into a test failure.
        throw new AssertionError(msg);
      }
    });
    AppHost.await(() -> !got.isEmpty());
    assertTrue(got.get(0).size() > 0);
    // Theme images come back as absolute URLs on the server the app talks to.
    assertTrue(got.get(0).get(0).image.startsWith("http://localhost:8787/"));
  }

  @Test
  public void eventsReachTheServer() {
    int before = SeedAccess.rows(server, "events");
    EventUtils.postEvent("启动");
    EventUtils.onEvent("打卡成功");
    // Each of the two calls adds one row, so the count must rise by exactly two.
    AppHost.await(() -> SeedAccess.rows(server, "events") == before + 2);
  }
}
