/*
 * Tests LoginApi's password login against the StandInServer that AppHost.start() returns. Callback
 * results are counted in successes and failures, and the types of EventMessages posted on EventBus
 * are collected in events by the test's own subscriber. Each test starts a fresh server and
 * registration in setUp and drops both in tearDown.
 */
package com.zenraria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenraria.common.utils.CommonPrefs;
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
import prefs.SpHelper;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
  private StandInServer server;
  private final List<String> events = new ArrayList<>();
  private final List<String> failures = new ArrayList<>();
  private int successes;

  @Subscribe
  public void on(EventMessage message) {
    events.add(message.type);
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

  private LoginApi api() {
    return LoginApi.create(new LoginApi.LoginCallback() {
      @Override
      public void onSuccess() {
        successes++;
      }

      @Override
      public void onFail(int code, String msg) {
        failures.add(code + " " + msg);
      }
    });
  }

  @Test
  public void passwordLoginStoresTheUserAndAnnouncesIt() {
    api().loginWithPassword("xiaoming", "123456");
    AppHost.await(() -> successes == 1);
    AppHost.await(() -> events.contains("LOGIN_SUCCESS"));
    // Success stores the seeded user id 10 and a non-empty channel, and saves the login name under
    // store_sp_b.
    assertEquals(10, CommonPrefs.getUserId());
    assertFalse(CommonPrefs.getChannel().isEmpty());
    assertEquals("xiaoming", SpHelper.getString("store_sp_b", ""));
  }

  @Test
  public void wrongPasswordReportsTheServersMessage() {
    api().loginWithPassword("xiaoming", "wrong");
    AppHost.await(() -> !failures.isEmpty());
    // A failure reports the server's code and message joined as "code msg". No user id is stored
    // and no event is posted.
    assertEquals("400 用户名或密码错误", failures.get(0));
    assertFalse(CommonPrefs.hasUserId());
    assertTrue(events.isEmpty());
  }
}
