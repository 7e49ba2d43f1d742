/*
 * Walks the user list: header counts, a name search submitted with the Enter key, and the row menu
 * that messages a user or logs in as them. Simulated login makes the picked user's id the current
 * one and finishes the list. tearDown clears that cached id so later tests run as the saved user
 * 1.
 */
package com.zenraria.manage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;
import com.zenraria.testsupport.AppHost;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserManageActivityTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    CommonPrefs.saveUserId(1);
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    CommonPrefs.setCachedUserId(-1);
    server.stop();
  }

  @Test
  public void usersWithStatisticsSearchMessageAndSimulatedLogin() {
    UserManageActivity activity = ManageUi.open(UserManageActivity.class);
    ManageUi.row(activity, R.id.recyclerView, "xiaoli");
    TextView total = activity.findViewById(R.id.hear_user_manage_tv_total);
    // The header fills in once the first answer arrives: 6 users in all and 1 registered today.
    AppHost.await(() -> total.getText().toString().equals("6"));
    assertEquals("1", ((TextView) activity.findViewById(R.id.hear_user_manage_tv_today)).getText().toString());
    assertEquals("今日注册", ((TextView) activity.findViewById(R.id.hear_user_manage_tv_today_desc)).getText().toString());

    TextView search = activity.findViewById(R.id.view_search_et);
    // The search runs on Enter from the focused field; the wait below ends once the earlier row
    // for xiaoli is gone.
    search.requestFocus();                               // the admin taps into the field and types
    shadowOf(activity).setCurrentFocus(search);
    search.setText("xiaohong");
    search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    AppHost.await(() -> !ManageUi.rows(activity, R.id.recyclerView).contains("14（xiaoli）"));
    List<String> rows = ManageUi.rows(activity, R.id.recyclerView);
    // Both matches are required, and the rows are printed if the check fails.
    assertTrue(rows.toString(), rows.contains("11（xiaohong）") && rows.contains("红包商城（xiaomi）"));

    ManageUi.tapRow(activity, R.id.recyclerView, "xiaohong");
    ManageUi.pick("发送消息");
    Intent message = ManageUi.started(activity);
    assertEquals(SendMessageActivity.class.getName(), message.getComponent().getClassName());
    // The message screen gets the user's id as a string extra, "11" for xiaohong.
    assertEquals("11", message.getStringExtra("uid"));

    ManageUi.tapRow(activity, R.id.recyclerView, "xiaohong");
    ManageUi.pick("模拟登录");
    // The login shows in getUserId at once as 11, and the list finishes.
    assertEquals(11, CommonPrefs.getUserId());
    assertTrue(activity.isFinishing());
  }
}
