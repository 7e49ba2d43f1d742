/*
 * Exercises the order sync screen and the order claim screen, both reached through ARouter routes.
 * The sync test forms half-hour windows from a picked date, hour and minute, syncs each one, and
 * reads the log's time texts. It expects the newest sync first, a future date refused with a
 * toast, and the log paged 15 rows at a time. It also lets one page load fail offline and retries
 * it from the footer. The claim test submits one trade id twice as user 10: the first claim
 * finishes the screen, and the second is refused while the screen stays open.
 */
package com.zenraria.manage.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.testsupport.AppHost;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    ManageUi.freshToasts();                      // no toast of this test holds back the next test's
    server.stop();
  }

  /**
   * Returns the intent the route started rather than a running screen; callers open it with
   * ManageUi.open.
   */
  private static Intent route(String path) {
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().build(path).navigation(app);         // ARouter keeps the first test's application
    return shadowOf(app).getNextStartedActivity();
  }

  /**
   * Opens the date dialog from the date field, sets the day (month zero-based) and confirms it.
   * One idle pass lets the choice reach the screen.
   */
  private static void pickDate(OrderManageActivity a, LocalDate day) {
    a.findViewById(R.id.act_order_manage_date).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.await(() -> true);
  }

  /**
   * Reads only the rows laid out now, and only those with a time text, so a footer view is
   * skipped. Each entry reads "start - end", both with dates.
   */
  private static List<String> log(OrderManageActivity a) {
    RecyclerView rv = ManageUi.list(a, R.id.act_order_manage_rv);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < rv.getChildCount(); i++) {
      TextView time = rv.getChildAt(i).findViewById(R.id.item_order_log_time);
      if (time != null) rows.add(time.getText().toString());
    }
    return rows;
  }

  @Test
  public void halfHourWindowsAreSyncedAFutureOneIsRefusedAndTheLogIsPaged() {
    // The saved id is set here and not in setUp, because the claim test runs as user 10.
    CommonPrefs.saveUserId(1);
    OrderManageActivity activity = ManageUi.open(route("/manage/order"));
    String y = LocalDate.now().minusDays(1).toString();
    // Yesterday's seeded 12:00 to 12:30 window is on page 1.
    AppHost.await(() -> log(activity).contains(y + " 12:00:00 - " + y + " 12:30:00"));

    pickDate(activity, LocalDate.now().minusDays(1));
    activity.findViewById(R.id.act_order_manage_hour).performClick();
    ManageUi.pick("10");
    activity.findViewById(R.id.act_order_manage_min).performClick();
    ManageUi.pick("30");
    // The end is the start plus 30 minutes: hour 10 and minute 30 give 11:00.
    assertEquals("11:00", ((TextView) activity.findViewById(R.id.act_order_manage_end)).getText().toString());
    activity.findViewById(R.id.act_order_manage_refresh).performClick();
    AppHost.await(() -> log(activity).get(0).equals(y + " 10:30:00 - " + y + " 11:00:00"));

    // Earlier toasts are dropped so the awaited toast is this refusal's.
    ManageUi.freshToasts();
    pickDate(activity, LocalDate.now().plusDays(1));
    activity.findViewById(R.id.act_order_manage_refresh).performClick();
    ManageUi.awaitToast("请选择正确的时间");
    // The refused sync adds no row, so row 0 is still the 10:30 window.
    assertEquals(y + " 10:30:00 - " + y + " 11:00:00", log(activity).get(0));

    pickDate(activity, LocalDate.now().minusDays(2));          // 13 more windows: 16 in all, 15 a page
    // Hours 11 to 23 keep the minute 30 picked earlier, and each adds a window two days back. Each
    // loop waits until its own window is row 0 before the next pick.
    for (int h = 11; h < 24; h++) {
      String start = LocalDate.now().minusDays(2) + " " + h + ":30:00";
      activity.findViewById(R.id.act_order_manage_hour).performClick();
      ManageUi.pick(String.valueOf(h));
      activity.findViewById(R.id.act_order_manage_refresh).performClick();
      AppHost.await(() -> log(activity).get(0).startsWith(start));
    }
    AppHost.await(() -> log(activity).size() == 16);
    // Index 15 is the last row of the first page, yesterday's 09:00 window.
    assertEquals(y + " 09:00:00 - " + y + " 09:30:00", log(activity).get(15));

    activity.findViewById(R.id.act_order_manage_hour).performClick();
    ManageUi.pick("10");                                       // a 17th window: page 2 holds two
    activity.findViewById(R.id.act_order_manage_refresh).performClick();
    RecyclerView rv = activity.findViewById(R.id.act_order_manage_rv);
    // The adapter's data is read instead of the rows, so the check holds whether or not row 0 is
    // laid out yet.
    AppHost.await(() -> ((OrderLogAdapter) rv.getAdapter()).getData().get(0).getStart_time().endsWith(" 10:30:00"));
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = cm.getActiveNetworkInfo();
    // With no active network, reaching the end of page 1 makes the page 2 load fail and leaves the
    // footer to tap.
    shadowOf(cm).setActiveNetworkInfo(null);
    ManageUi.list(activity, R.id.act_order_manage_rv);         // the end of page 1 is reached offline
    AppHost.await(() -> true);
    // The network info is put back before the footer tap so the retry can get through.
    shadowOf(cm).setActiveNetworkInfo(network);
    RecyclerView list = ManageUi.list(activity, R.id.act_order_manage_rv);
    list.getChildAt(list.getChildCount() - 1).performClick();  // the footer asks for page 2 again
    // 17 rows: 15 from page 1 and the two on page 2.
    AppHost.await(() -> log(activity).size() == 17);
  }

  @Test
  public void aUserClaimsAnOrderByItsTradeId() {
    // The claim runs as user 10, saved before the screen opens.
    CommonPrefs.saveUserId(10);
    ManageUi.freshToasts();
    Intent intent = route("/manage/find/order");
    assertEquals(FindOrderActivity.class.getName(), intent.getComponent().getClassName());
    FindOrderActivity activity = ManageUi.open(intent);
    ((EditText) activity.findViewById(R.id.act_find_order_et)).setText("3388100000000009");
    activity.findViewById(R.id.act_find_order_tv_next).performClick();
    AppHost.await(activity::isFinishing);
    ManageUi.awaitToast("找回成功");

    ManageUi.freshToasts();
    // The same intent is opened again: a second claim of the same trade id gets a different toast
    // and does not finish the screen.
    FindOrderActivity again = ManageUi.open(intent);
    ((EditText) again.findViewById(R.id.act_find_order_et)).setText("3388100000000009");
    again.findViewById(R.id.act_find_order_tv_next).performClick();
    ManageUi.awaitToast("订单已在你的订单中");
    assertFalse(again.isFinishing());
  }
}
