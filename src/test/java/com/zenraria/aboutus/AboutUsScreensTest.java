/*
 * Opens the help centre, help detail and about-us screens through their ARouter paths, as the app
 * does, and builds the intent the router started into a full activity, with a local server per
 * test. The tests check the help titles and that a row opens its article, the article body in the
 * WebView, the error view for an unknown id, and the name, version and update toast on about us.
 * ManageUi.freshToasts runs in tearDown, and again before the update tap, so each toast check sees
 * only its own toast.
 */
package com.zenraria.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenraria.aboutus.help.view.HelpActivity;
import com.zenraria.aboutus.help.view.HelpDetailActivity;
import com.zenraria.manage.ManageUi;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The "us" routes as the mine page and the coin screens open them: help centre, help detail, about us. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsScreensTest {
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

  /** Navigates the route as the app does and returns the activity it starts, launched. */
  private static <T extends Activity> T open(Class<T> type, String path, String id) {
    // The id extra is set even when null, as for the help list route.
    ARouter.getInstance().build(path).withString("id", id).navigation();
    return launch(type);
  }

  private static <T extends Activity> T launch(Class<T> type) {
    // The intent is consumed here; a route that started nothing gives null and the next line
    // throws.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The class name is checked before building, so a wrong route fails here and not later.
    assertEquals(type.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(type, started).setup().get();
  }

  @Test
  public void helpCentreListsTheServersTitlesAndARowOpensItsDetail() {
    HelpActivity activity = open(HelpActivity.class, "/us/help", null);
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    AppHost.await(() -> list.getChildCount() > 0);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_help_tv)).getText().toString());
    }
    assertEquals(List.of("如何赚取金币？", "金币如何提现？", "邀请好友规则", "订单返利多久到账？", "订单不见了怎么办？"), titles);

    // The second row must open the detail for that title, which is set once the article arrives.
    list.getChildAt(1).performClick();
    HelpDetailActivity detail = launch(HelpDetailActivity.class);
    AppHost.await(() -> "金币如何提现？".contentEquals(detail.getTitle()));
  }

  @Test
  public void helpDetailShowsTheArticleAndAnUnknownIdTheErrorView() {
    HelpDetailActivity activity = open(HelpDetailActivity.class, "/us/help/detail", "3");
    AppHost.await(() -> "邀请好友规则".contentEquals(activity.getTitle()));
    WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.act_help_detail_fl)).getChildAt(0);
    // The article is loaded as data into the WebView that is the frame's first child.
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("你获得1000金币"));

    // An unknown id leaves the title empty and shows the error view.
    HelpDetailActivity unknown = open(HelpDetailActivity.class, "/us/help/detail", "99");
    AppHost.await(() -> unknown.findViewById(R.id.error_view_tv_desc) != null);
    assertEquals("暂无数据", ((TextView) unknown.findViewById(R.id.error_view_tv_desc)).getText().toString());
    assertEquals("", unknown.getTitle().toString());
  }

  @Test
  public void aboutUsShowsTheAppsNameAndVersionAndChecksForAnUpdate() {
    AboutUsActivity activity = open(AboutUsActivity.class, "/us/about", null);
    assertEquals("关于我们", activity.getTitle().toString());
    assertEquals("红包商城", ((TextView) activity.findViewById(R.id.act_about_us_tv_name)).getText().toString());
    assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.act_about_us_tv_version)).getText().toString());

    // Cleared just before the tap, so the toast awaited next can only come from the update check.
    ManageUi.freshToasts();
    activity.findViewById(R.id.act_about_us_tv_update).performClick();     // 检查更新: the server's version is this one
    AppHost.await(() -> ShadowToast.getLatestToast() != null);
    // The toast uses its own layout, so the message is read from toast_tv_msg.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_msg);
    assertEquals("暂无更新", toast.getText().toString());
  }
}
