/*
 * Starts AdManageActivity and ShareQQActivity directly as user 1, with EditAdActivity launched
 * from the intents they start. Ad rows show a video marker and a switch whose selected state is
 * the ad's status. The add menu item and a row tap each start EditAdActivity, which the test fills
 * or edits and saves. The list is then given RESULT_OK, so it reloads and shows the change. The QQ
 * screen refuses an empty number with a toast; otherwise it starts a VIEW intent to the chat
 * scheme with that number.
 */
package com.zenraria.manage.admanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.manage.ShareQQActivity;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The two screens nothing starts: they work when started. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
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

  private static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  @Test
  public void adsAreListedAddedAndEdited() {
    AdManageActivity list = ManageUi.open(AdManageActivity.class);
    assertEquals(View.VISIBLE, ManageUi.row(list, R.id.recyclerView, "激励视频").findViewById(R.id.item_ad_video).getVisibility());
    // One row shows the video marker, and another row's switch is not selected.
    assertTrue(!ManageUi.row(list, R.id.recyclerView, "信息流卡片").findViewById(R.id.item_ad_v_switch).isSelected());

    // The menu item only records a started intent; the test reads it from the list's shadow and
    // launches the editor itself.
    shadowOf(list).clickMenuItem(R.id.menu1);                        // 添加
    Intent add = ManageUi.started(list);
    EditAdActivity editor = ManageUi.open(add);
    type(editor, R.id.act_edit_ad_et_name, "签到弹窗");
    type(editor, R.id.act_edit_ad_et_descript, "签到后展示");
    type(editor, R.id.act_edit_ad_et_image, "http://localhost:8787/static/img/ad4.png");
    type(editor, R.id.act_edit_ad_et_url, "http://localhost:8787/static/web/index.html");
    type(editor, R.id.act_edit_ad_et_rate, "5");
    type(editor, R.id.act_edit_ad_et_type, "1");
    // A single tap on the status view sets the new ad's status, which the selected switch in its
    // row confirms below.
    editor.findViewById(R.id.act_edit_ad_v_status).performClick();
    editor.findViewById(R.id.act_edit_ad_tv_next).performClick();
    AppHost.await(editor::isFinishing);
    // Delivering RESULT_OK for the same intent makes the list reload; the new row is then waited
    // for by name.
    shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
    assertTrue(ManageUi.row(list, R.id.recyclerView, "签到弹窗").findViewById(R.id.item_ad_v_switch).isSelected());

    ManageUi.tapRow(list, R.id.recyclerView, "开屏广告");
    Intent edit = ManageUi.started(list);
    EditAdActivity prefilled = ManageUi.open(edit);
    // Rate 60 and type 1 are prefilled from the stored ad.
    assertEquals("60", ((EditText) prefilled.findViewById(R.id.act_edit_ad_et_rate)).getText().toString());
    assertEquals("1", ((EditText) prefilled.findViewById(R.id.act_edit_ad_et_type)).getText().toString());
    type(prefilled, R.id.act_edit_ad_et_name, "开屏广告二");
    prefilled.findViewById(R.id.act_edit_ad_tv_next).performClick();
    AppHost.await(prefilled::isFinishing);
    shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
    // Called only for its wait: it returns once a row shows the new name.
    ManageUi.row(list, R.id.recyclerView, "开屏广告二");
  }

  @Test
  public void shareQqOpensTheChatWithTheNumber() {
    // Reset here as well, since the first tap must show its toast even if another was shown
    // recently.
    ManageUi.freshToasts();
    ShareQQActivity activity = ManageUi.open(ShareQQActivity.class);
    activity.findViewById(R.id.act_share_qq_next).performClick();
    ManageUi.awaitToast("请输入QQ号");
    type(activity, R.id.act_share_qq_et, "10001");
    activity.findViewById(R.id.act_share_qq_next).performClick();
    Intent chat = ManageUi.started(activity);
    assertEquals(Intent.ACTION_VIEW, chat.getAction());
    // The uin parameter carries the typed number.
    assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
  }
}
