/*
 * Drives the income list and its editor through the UI against the server that AppHost starts. The
 * list shows seeded rows, the menu item opens an empty editor, and a tapped row opens the editor
 * filled with that row's day and amount. Each save returns RESULT_OK to the list, which then shows
 * the newest day with its amount first. The save helper plays the editor's part and then hands its
 * result to the list by hand.
 */
package com.zenraria.manage.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.testsupport.AppHost;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InComeActivityTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // The id is saved after AppHost.start, because start clears the preferences and would wipe
    // anything saved before it.
    CommonPrefs.saveUserId(1);
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    server.stop();
  }

  /** The editor as the list started it: the admin saves, and the list gets the result. */
  private void save(InComeActivity list, Intent started, String amount, LocalDate day) {
    EditInComeActivity editor = ManageUi.open(started);
    ((EditText) editor.findViewById(R.id.act_edit_income_et)).setText(amount);
    // A null day keeps the date the editor already shows; the second save passes null so the row's
    // own day stays.
    if (day != null) {
      editor.findViewById(R.id.act_edit_income_time).performClick();
      DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
      // DatePicker months are zero-based, so LocalDate's month 3 goes in as 2.
      picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
      picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // A condition that is already true makes await idle the main looper once, so the dialog's
      // date reaches the editor before the save.
      AppHost.await(() -> true);
    }
    editor.findViewById(R.id.act_edit_income_next).performClick();
    AppHost.await(editor::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    // Robolectric does not deliver the finished editor's result to the list, so it is handed over
    // with the same intent that started the editor.
    shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
  }

  @Test
  public void addAndEditADaysIncomeAndTheListReloads() {
    InComeActivity list = ManageUi.open(InComeActivity.class);
    String yesterday = LocalDate.now().minusDays(1).toString();
    ManageUi.row(list, R.id.recyclerView, yesterday);
    // Yesterday's seeded amount is expected in the first page of rows.
    assertTrue(ManageUi.rows(list, R.id.recyclerView).contains("211.45"));

    shadowOf(list).clickMenuItem(R.id.menu1);                     // "编辑": an empty editor
    save(list, ManageUi.started(list), "88.5", LocalDate.now());
    String today = LocalDate.now().toString();
    // Rows read as a flat list of texts, day then amount; today comes first, and 88.5 is shown
    // with two decimals as 88.50.
    AppHost.await(() -> ManageUi.rows(list, R.id.recyclerView).subList(0, 2).equals(java.util.Arrays.asList(today, "88.50")));

    ManageUi.tapRow(list, R.id.recyclerView, today);              // a row: the editor filled with that day
    Intent edit = ManageUi.started(list);
    assertEquals(today, edit.getStringExtra("time"));
    // The amount travels as a double extra, so the delta is 0.
    assertEquals(88.5, edit.getDoubleExtra("amount", 0), 0);
    save(list, edit, "90", null);
    // Editing the same day replaces its amount: 90 is shown as 90.00 and no second row for today
    // appears.
    AppHost.await(() -> ManageUi.rows(list, R.id.recyclerView).subList(0, 2).equals(java.util.Arrays.asList(today, "90.00")));
  }
}
