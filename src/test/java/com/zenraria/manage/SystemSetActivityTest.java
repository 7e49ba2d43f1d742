/*
 * Tests SystemSetActivity as user 1. A store switch's selected state follows a server setting. A
 * withdraw dialog holds up to four amounts in dialog_et_1 to dialog_et_4, read from and saved to
 * the settings table. A saved change is checked by opening the dialog again. A shorter stored list
 * leaves the trailing inputs empty.
 */
package com.zenraria.manage;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.testsupport.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.SeedAccess;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {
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
   * Looks up the input in the last dialog shown, so each click's newest withdraw dialog is the one
   * read.
   */
  private static EditText amount(int id) {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
  }

  @Test
  public void storeSwitchAndWithdrawAmountsAreSavedAndReadBack() {
    SystemSetActivity activity = ManageUi.open(SystemSetActivity.class);
    android.view.View store = activity.findViewById(R.id.act_systemset_tv_store);
    // The switch is selected once the settings have loaded; one tap turns it off.
    AppHost.await(store::isSelected);
    store.performClick();
    AppHost.await(() -> !store.isSelected());

    activity.findViewById(R.id.act_systemset_tv_withdraw).performClick();
    // The seeded amounts read 1 in the first input and 100 in the fourth.
    assertEquals("1", amount(R.id.dialog_et_1).getText().toString());
    assertEquals("100", amount(R.id.dialog_et_4).getText().toString());
    amount(R.id.dialog_et_4).setText("200");
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();   // 修改
    // The dialog is opened again on every check until the reloaded fourth value reads 200, since
    // the save is not finished when the click returns.
    AppHost.await(() -> {
      activity.findViewById(R.id.act_systemset_tv_withdraw).performClick();
      return amount(R.id.dialog_et_4).getText().toString().equals("200");
    });
    // The second amount is still 10, so only the edited field changed.
    assertEquals("10", amount(R.id.dialog_et_2).getText().toString());
  }

  @Test
  public void fewerThanFourAmountsLeaveTheLastInputsEmpty() {
    // Settings row 1 holds the amounts as one comma-separated string. "5,20" gives only two
    // values, so inputs 1 and 2 get 5 and 20 and inputs 3 and 4 stay empty.
    SeedAccess.set(server, "settings", 1, "value", "5,20");
    SystemSetActivity activity = ManageUi.open(SystemSetActivity.class);
    // Waiting for the switch to load first means the amounts are in before the dialog opens.
    AppHost.await(activity.findViewById(R.id.act_systemset_tv_store)::isSelected);
    activity.findViewById(R.id.act_systemset_tv_withdraw).performClick();
    assertEquals("20", amount(R.id.dialog_et_2).getText().toString());
    assertEquals("", amount(R.id.dialog_et_3).getText().toString());
    assertEquals("", amount(R.id.dialog_et_4).getText().toString());
  }
}
