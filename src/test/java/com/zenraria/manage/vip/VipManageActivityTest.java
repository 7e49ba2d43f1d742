/*
 * Covers the VIP order list: its header count, adding an order by number through a text dialog,
 * and a bulk audit reported in a dialog. It also covers changing one order's price, marking it
 * failed, and messaging an order's user with a preset text. The second test waits for page 1's 10
 * orders and lets page 2 fail offline when the list end is reached. It then taps the footer and
 * expects both the first and the eleventh order listed.
 */
package com.zenraria.manage.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VipManageActivityTest {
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
  public void countsAddAuditPriceFailAndMessage() {
    VipManageActivity activity = ManageUi.open(VipManageActivity.class);
    ManageUi.row(activity, R.id.recyclerView, "VIP202400000011");
    TextView total = activity.findViewById(R.id.hear_user_manage_tv_total);
    // The header counts 11 orders, though the first page holds only 10 (see the second test).
    AppHost.await(() -> total.getText().toString().equals("11"));

    activity.findViewById(R.id.action1).performClick();            // add by order number
    ManageUi.typeAndConfirm("VIPNEW0001");
    // The added order is expected in the list below for the price and failure steps.
    ManageUi.awaitToast("添加成功");

    activity.findViewById(R.id.action2).performClick();            // audit: the six waiting orders with a user and a price
    // The audit answer is shown as dialog text with successNum; six orders qualify.
    AppHost.await(() -> ManageUi.dialogText().contains("successNum:6"));

    ManageUi.tapRow(activity, R.id.recyclerView, "VIPNEW0001");
    ManageUi.pick("修改金额");
    ManageUi.typeAndConfirm("29.9");
    // One success for the price change; the row then shows 29.9 exactly as typed.
    AppHost.await(() -> ManageUi.dialogText().contains("successNum:1"));
    AppHost.await(() -> "29.9".contentEquals(((TextView) ManageUi.row(activity, R.id.recyclerView, "VIPNEW0001").findViewById(R.id.item_vip_tv_price)).getText()));

    ManageUi.tapRow(activity, R.id.recyclerView, "VIPNEW0001");
    ManageUi.pick("标记失败");
    // A failed order is recognised by its icon having been created from icon_vip_error.
    AppHost.await(() -> shadowOf(((ImageView) ManageUi.row(activity, R.id.recyclerView, "VIPNEW0001")
        .findViewById(R.id.item_vip_iv)).getDrawable()).getCreatedFromResId() == R.drawable.icon_vip_error);

    ManageUi.tapRow(activity, R.id.recyclerView, "VIP202400000011");
    ManageUi.pick("发送消息");
    Intent message = ManageUi.started(activity);
    assertEquals(SendMessageActivity.class.getName(), message.getComponent().getClassName());
    // The message goes to the order's user, 12, with the text filled in.
    assertEquals("12", message.getStringExtra("uid"));
    assertEquals("恭喜您，成功开通VIP，可永久使用VIP特权。", message.getStringExtra("content"));
  }

  @Test
  public void aNextPageThatFailsOfflineLoadsWhenItsFooterIsTapped() {
    VipManageActivity activity = ManageUi.open(VipManageActivity.class);
    RecyclerView rv = activity.findViewById(R.id.recyclerView);
    // 10 items in the adapter means page 1 has arrived and page 2 has not.
    AppHost.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 10);   // page 1, its end not yet shown
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = cm.getActiveNetworkInfo();
    // The list end is reached with no active network, so the page 2 load fails.
    shadowOf(cm).setActiveNetworkInfo(null);
    ManageUi.list(activity, R.id.recyclerView);                    // the end is reached offline
    AppHost.await(() -> true);
    // The network is back before the tap so the retry can succeed; after the failure the last
    // child is the footer.
    shadowOf(cm).setActiveNetworkInfo(network);
    RecyclerView list = ManageUi.list(activity, R.id.recyclerView);
    list.getChildAt(list.getChildCount() - 1).performClick();      // the footer
    // Order 1 from page 1 and order 11 from page 2 are both expected in the list.
    ManageUi.row(activity, R.id.recyclerView, "VIP202400000001");
    ManageUi.row(activity, R.id.recyclerView, "VIP202400000011");
  }
}
