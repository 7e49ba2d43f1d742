/*
 * Tests the withdrawal list row by row. A completed row copies its account and serial to the
 * clipboard. A pending row has the serial copy disabled and is completed by typing a serial, after
 * which the row shows it. The send-message button opens the message screen for the row's user.
 */
package com.zenraria.manage.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawManageActivityTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    CommonPrefs.saveUserId(1);
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    server.stop();
  }

  @Test
  public void copyAccountAndSerialCompleteWithAnOrderIdAndMessage() {
    WithdrawManageActivity activity = ManageUi.open(WithdrawManageActivity.class);
    View done = ManageUi.row(activity, R.id.recyclerView, "xiaoming@example.com");
    done.findViewById(R.id.item_withdraw_manage_tv_copy_alipay).performClick();
    // ClipboardUtils reads back what the click wrote.
    assertEquals("xiaoming@example.com", ClipboardUtils.getText().toString());
    done.findViewById(R.id.item_withdraw_manage_tv_copy_flow).performClick();
    assertEquals("20240001ALIPAY", ClipboardUtils.getText().toString());

    View pending = ManageUi.row(activity, R.id.recyclerView, "13800000011");
    // A pending row has no serial yet, so its serial copy is disabled.
    assertFalse(pending.findViewById(R.id.item_withdraw_manage_tv_copy_flow).isEnabled());
    pending.findViewById(R.id.item_withdraw_manage_tv_tag_complete).performClick();
    ManageUi.typeAndConfirm("20240002ALIPAY");
    // The row is looked up again on each check because the list is redrawn after completing.
    AppHost.await(() -> ((TextView) ManageUi.row(activity, R.id.recyclerView, "13800000011")
        .findViewById(R.id.item_withdraw_manage_tv_flow)).getText().toString().equals("20240002ALIPAY"));

    ManageUi.row(activity, R.id.recyclerView, "13800000011").findViewById(R.id.item_withdraw_manage_tv_send_msg).performClick();
    Intent message = ManageUi.started(activity);
    assertEquals(SendMessageActivity.class.getName(), message.getComponent().getClassName());
    // User 11 owns the pending row.
    assertEquals("11", message.getStringExtra("uid"));
  }
}
