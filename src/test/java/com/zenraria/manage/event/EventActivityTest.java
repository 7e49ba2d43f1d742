/*
 * Tests EventActivity, the admin list of event counts, against the events table. Two spinners
 * filter by app and by event id. The list loads in pages, and the next page is asked for when the
 * laid-out end is reached. A filter change clears the list and loads it again. The second test
 * checks that a page asked for under the old filter and answered after a change is dropped instead
 * of being mixed into the new list.
 */
package com.zenraria.manage.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.comtool.utils.EventUtils;
import com.zenraria.manage.ManageUi;
import com.zenraria.manage.R;
import com.zenraria.testsupport.AppHost;
import java.time.LocalDate;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.SeedAccess;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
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
   * Counts only the child views that have a count field, so other children are left out.
   */
  private static int rowsShown(EventActivity a) {
    RecyclerView rv = ManageUi.list(a, R.id.recyclerView);
    int n = 0;
    for (int i = 0; i < rv.getChildCount(); i++) if (rv.getChildAt(i).findViewById(R.id.item_event_tv_count) != null) n++;
    return n;
  }

  /**
   * Selects by the entry's text; if an entry appears twice, the last match is selected.
   */
  private static void select(Spinner spinner, String entry) {
    for (int i = 0; i < spinner.getCount(); i++)
      if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) spinner.setSelection(i);
  }

  @Test
  public void theAppsOwnEventsAppearAndTheSpinnersFilterThePagedList() {
    int before = SeedAccess.rows(server, "events");
    EventUtils.onEvent("管理测试");
    // Two events with the same id, so the filtered row later shows a count of 2.
    EventUtils.onEvent("管理测试");
    AppHost.await(() -> SeedAccess.rows(server, "events") == before + 2);

    EventActivity activity = ManageUi.open(EventActivity.class);
    Spinner apps = activity.findViewById(R.id.s_app), ids = activity.findViewById(R.id.s_eventid);
    AppHost.await(() -> ids.getCount() > 0);
    assertEquals("全部", apps.getItemAtPosition(0).toString());
    assertEquals("红包商城", apps.getItemAtPosition(1).toString());
    // ManageUi.list lays the list out again on every check, and reaching the end asks for the next
    // page until more than 20 rows exist.
    AppHost.await(() -> rowsShown(activity) > 20);                 // page 2 came when the end was reached

    select(apps, "红包助手");
    // Both conditions are needed: the cleared list right after the change contains neither app, so
    // checking only for absence would pass too early.
    AppHost.await(() -> !ManageUi.rows(activity, R.id.recyclerView).contains("红包商城")
        && ManageUi.rows(activity, R.id.recyclerView).contains("红包助手"));     // not the cleared list before the answer

    select(apps, "全部");
    AppHost.await(() -> ManageUi.rows(activity, R.id.recyclerView).contains("红包商城"));
    // Lets the remaining pages for all apps arrive first, so no late page mixes with the event-id
    // result.
    AppHost.settle(500);                                           // the whole list is in before the next filter
    select(ids, "管理测试");
    AppHost.await(() -> rowsShown(activity) == 1);
    List<String> row = ManageUi.rows(activity, R.id.recyclerView);
    // The single row shows today's date, the app, the event id and the count of 2 from the two
    // events posted above.
    assertTrue(row.toString(), row.containsAll(List.of(LocalDate.now().toString(), "红包商城", "管理测试", "2")));
  }

  @Test
  public void aPageOfTheOldFilterThatComesAfterAFilterChangeIsDropped() {
    // Each row gets a distinct event id, so no rows merge and every page comes back full.
    for (int i = 0; i < SeedAccess.rows(server, "events"); i++) SeedAccess.set(server, "events", i, "eventid", "事件" + i);   // full pages
    EventActivity activity = ManageUi.open(EventActivity.class);
    Spinner apps = activity.findViewById(R.id.s_app);
    RecyclerView rv = activity.findViewById(R.id.recyclerView);
    // More than 20 items are in the adapter, but nothing has been laid out down to the end yet.
    AppHost.await(() -> apps.getCount() > 0 && rv.getAdapter().getItemCount() > 20);   // page 1, its end not yet shown
    ManageUi.list(activity, R.id.recyclerView);                    // the end is reached: page 2 of all apps is asked for
    // Runs the main looper, so the request for page 2 is sent before the filter changes.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("红包助手", apps.getItemAtPosition(2).toString());
    // Calling the listener directly with position 2 changes the filter while page 2 of all apps is
    // still being answered.
    apps.getOnItemSelectedListener().onItemSelected(apps, null, 2, 2);   // 红包助手 is picked before it comes
    AppHost.settle(1000);
    List<String> rows = ManageUi.rows(activity, R.id.recyclerView);
    assertTrue(rows.toString(), rows.contains("红包助手"));
    // Rows for 红包商城 here would mean the late page had been added to the new list.
    assertFalse(rows.toString(), rows.contains("红包商城"));
  }
}
