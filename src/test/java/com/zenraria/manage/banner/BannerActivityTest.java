/*
 * Tests BannerActivity and EditBannerActivity as user 1. In the list, one row shows its location
 * label and another row hides it. Editing one banner changes its name, its app and its type,
 * picked from the help menu, and turns its status off. Reopening it checks that fields left
 * untyped keep their stored values, which the editor shows as input hints.
 */
package com.zenraria.manage.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {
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

  /**
   * The editor shows stored values as hints and not as text, so this reads what a field holds when
   * nothing is typed into it.
   */
  private static String hint(Activity a, int id) {
    return ((EditText) a.findViewById(id)).getHint().toString();
  }

  @Test
  public void groupedByLocationEditKeepsUnchangedFieldsWithTypePickerAndStatus() {
    BannerActivity list = ManageUi.open(BannerActivity.class);
    assertEquals(View.VISIBLE, ManageUi.row(list, R.id.recyclerView, "新人专享").findViewById(R.id.item_banner_tv_location).getVisibility());
    assertEquals(View.GONE, ManageUi.row(list, R.id.recyclerView, "大额券专区").findViewById(R.id.item_banner_tv_location).getVisibility());

    ManageUi.tapRow(list, R.id.recyclerView, "大额券专区");
    Intent started = ManageUi.started(list);
    EditBannerActivity editor = ManageUi.open(started);
    // The editor's title is the banner's location.
    assertEquals("首页弹窗", editor.getTitle().toString());
    String image = hint(editor, R.id.act_edit_banner_et_image);
    // Only the end of the path is compared, because the host comes from the server; the full hint
    // is kept to compare on reopening.
    assertTrue(image, image.endsWith("/static/img/t3.png"));
    ((EditText) editor.findViewById(R.id.act_edit_banner_et_name)).setText("大额券专区二");
    ((EditText) editor.findViewById(R.id.act_edit_banner_et_app)).setText("mine");
    editor.findViewById(R.id.act_edit_banner_help).performClick();
    // The help view opens a menu of "number name" entries; picking one writes its number into the
    // type field.
    ManageUi.pick("101 实时榜单");
    assertEquals("101", ((EditText) editor.findViewById(R.id.act_edit_banner_et_type)).getText().toString());
    editor.findViewById(R.id.act_edit_banner_v_status).performClick();     // on -> off
    editor.findViewById(R.id.act_edit_banner_tv_next).performClick();
    AppHost.await(editor::isFinishing);
    // Giving the list RESULT_OK makes it reload before the renamed row is looked for.
    shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);

    assertFalse(ManageUi.row(list, R.id.recyclerView, "大额券专区二").findViewById(R.id.item_banner_v_switch).isSelected());
    ManageUi.tapRow(list, R.id.recyclerView, "大额券专区二");
    EditBannerActivity again = ManageUi.open(ManageUi.started(list));
    assertEquals(image, hint(again, R.id.act_edit_banner_et_image));
    // Size and order were never typed, so they still show their stored values; type and app show
    // the new ones.
    assertEquals("600x800", hint(again, R.id.act_edit_banner_et_size));
    assertEquals("2", hint(again, R.id.act_edit_banner_et_order));
    assertEquals("101", hint(again, R.id.act_edit_banner_et_type));
    assertEquals("mine", hint(again, R.id.act_edit_banner_et_app));
  }
}
