/*
 * Tests SendMessageActivity, which sends a message to a user id, and checks delivery through the
 * same msg/list request the reader makes. The saved user id decides who the requests are made as.
 * With id 1 the message is sent and the screen closes. With id 10 the server refuses and the
 * screen stays open. Toast throttling is reset before and after each test, so awaitToast sees this
 * test's toasts.
 */
package com.zenraria.manage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.testsupport.AppHost;
import config.ApiUrls;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    ManageUi.freshToasts();
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    server.stop();
  }

  /**
   * Opens a new screen, fills in the uid and content fields and taps next. It returns at once, so
   * callers wait for the outcome themselves.
   */
  private static SendMessageActivity send(String uid, String content) {
    SendMessageActivity activity = ManageUi.open(SendMessageActivity.class);
    ((EditText) activity.findViewById(R.id.act_send_message_et_uid)).setText(uid);
    ((EditText) activity.findViewById(R.id.act_send_message_et_content)).setText(content);
    activity.findViewById(R.id.act_send_message_tv_next).performClick();
    return activity;
  }

  /** The messages page the user reads (msg/list), as that user. */
  private static String messagesOf(long userId) {
    // The list request is made as whatever user id is saved, so the saved user is switched to the
    // recipient first.
    CommonPrefs.saveUserId(userId);
    // A null entry means no answer yet. Both outcomes end the await; a failure becomes "failed"
    // plus the error type, which cannot contain the message.
    String[] data = new String[1];
    HttpRequest.create(ApiUrls.MSG_LIST).post(new HttpCallBack() {
      @Override
      public void onSuccess(HttpResult result) {
        data[0] = result.getData();
      }

      @Override
      public void onFailure(int errorType) {
        data[0] = "failed " + errorType;
      }
    });
    AppHost.await(() -> data[0] != null);
    return data[0];
  }

  @Test
  public void theUserReceivesTheMessage() {
    CommonPrefs.saveUserId(1);
    SendMessageActivity activity = send("11", "您的订单已返利");
    // The screen closes once the send succeeds.
    AppHost.await(activity::isFinishing);
    ManageUi.awaitToast("发送成功");
    assertTrue(messagesOf(11).contains("您的订单已返利"));
  }

  @Test
  public void theServerRefusesANonAdmin() {
    CommonPrefs.saveUserId(10);                  // xiaoming: no admin, whatever the app shows him
    SendMessageActivity activity = send("11", "假冒通知");
    ManageUi.awaitToast("没有权限");
    assertFalse(activity.isFinishing());
    // Reading as user 11 after the refusal shows that nothing was stored for them.
    assertFalse(messagesOf(11).contains("假冒通知"));
  }
}
