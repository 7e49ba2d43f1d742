/*
 * Exercises the store home inside MainActivity against a local server started for each test. It
 * covers the featured page's theme, hot and grid lists, the toolbar's position below a reported
 * status bar, a category tab with its sub-category strip, the floating theme image and the
 * activity dialog, the category drop-down, and the clipboard popup. Each test builds a fresh
 * activity, waits for views filled from server responses, then checks their texts or the intent
 * that a tap starts. dialogWith finds a showing dialog by a view it contains, and the StoreScreens
 * helpers read the started intents and activities.
 */
package com.cyvera.store.ui.home.main.view;

import static com.cyvera.store.StoreScreens.home;
import static com.cyvera.store.StoreScreens.launch;
import static com.cyvera.store.StoreScreens.page;
import static com.cyvera.store.StoreScreens.row;
import static com.cyvera.store.StoreScreens.started;
import static com.cyvera.store.StoreScreens.texts;
import static com.cyvera.store.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.BarUtils;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.store.search_input.view.SearchInputActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenraria.main.MainActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import com.zenraria.user.login.view.LoginActivity;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/** The store home: the 精选 page, the category tabs, the floating theme, the 首页弹窗 dialog, the tab drop-down. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Scans every dialog Robolectric recorded as shown and returns the first one still showing that
   * contains the id; it returns null when none matches, which the await in the floating-theme test
   * treats as not ready yet.
   */
  private static Dialog dialogWith(int id) {
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
    return null;
  }

  @Test
  public void featuredPageShowsThemesHotGoodsAndGridAndTheSearchBoxOpensTheInput() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View featured = page(home(activity), 0).getView();
    RecyclerView themes = featured.findViewById(R.id.frag_feature_rv_gv);
    RecyclerView hot = featured.findViewById(R.id.frag_feature_rv_hot);
    RecyclerView grid = featured.findViewById(R.id.recyclerView);
    // Five theme cells match the five names checked below.
    AppHost.await(() -> themes.getChildCount() == 5);
    AppHost.await(() -> hot.getChildCount() > 0);
    // More than three items means the grid holds goods beyond its leading rows.
    AppHost.await(() -> grid.getAdapter().getItemCount() > 3);
    // Position 2 brings goods rows into view, so their names can be read.
    grid.scrollToPosition(2);                                 // below the header
    AppHost.await(() -> grid.getChildCount() > 1);
    assertEquals(List.of("实时榜单", "分类", "我的金币", "邀请好友", "商城活动"), texts(themes, R.id.item_gv_tv));
    assertEquals("步履大容量通勤双肩包鞋包包邮", texts(hot, R.id.item_tv_good_title).get(0));   // sort 9: the newest first
    assertEquals("法式复古连衣裙", texts(grid, R.id.item_good_gv_tv_name).get(0));

    // The home search box opens SearchInputActivity on a tap instead of taking text itself.
    home(activity).findViewById(R.id.view_search_et).performClick();
    assertEquals(SearchInputActivity.class.getName(), started().getComponent().getClassName());
    row(grid, R.id.item_good_gv_tv_name, "法式复古连衣裙").performClick();
    GoodDetailActivity detail = launch(GoodDetailActivity.class);
    assertEquals("600000000001", detail.getIntent().getStringExtra("itemid"));
  }

  @Test
  public void theToolbarStartsBelowTheStatusBar() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // BarUtils supplies the height that is then reported as the status-bar inset, so the toolbar
    // is measured against that same number.
    int statusBar = BarUtils.getStatusBarHeight();
    View decor = activity.getWindow().getDecorView();         // the status bar a device reports
    decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
        .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, statusBar, 0, 0)).build());
    // New insets request a layout, so the position is read only after that layout has run.
    AppHost.await(() -> !decor.isLayoutRequested());
    int[] at = new int[2];
    home(activity).findViewById(R.id.toolbar).getLocationInWindow(at);
    // The statusBar > 0 check keeps a zero height from passing trivially: a toolbar at y 0 with a
    // 0 bar would otherwise satisfy at[1] >= statusBar.
    assertTrue(at[1] + " < " + statusBar, statusBar > 0 && at[1] >= statusBar);
  }

  @Test
  public void aCategoryTabShowsItsSubCategoriesAndGoodsAndASubCategoryOpensItsGoods() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    TabLayout tabs = home(activity).findViewById(R.id.tabLayout);
    // Tab 0 is the featured page, so the first category, 女装, sits at index 1.
    assertEquals("女装", tabs.getTabAt(1).getText().toString());
    tabs.getTabAt(1).select();
    View women = page(home(activity), 1).getView();
    RecyclerView strip = women.findViewById(R.id.frag_good_rv_classify);
    RecyclerView grid = women.findViewById(R.id.recyclerView);
    // Both lists are awaited together, and seven strip items match the seven sub-category names
    // checked next.
    AppHost.await(() -> strip.getChildCount() == 7 && grid.getChildCount() > 0);
    assertEquals(List.of("连衣裙", "T恤", "衬衫", "卫衣", "半身裙", "牛仔裤", "阔腿裤"), texts(strip, R.id.item_gv_tv));
    // Every goods name must end in one of the sub-category words, so the grid holds only goods of
    // this category.
    for (String name : texts(grid, R.id.item_good_gv_tv_name)) assertTrue(name, name.endsWith("裙") || name.endsWith("T恤")
        || name.endsWith("衬衫") || name.endsWith("卫衣") || name.endsWith("裤"));

    // Child 5 of the strip is 牛仔裤, and tapping it starts an intent carrying that keyword and cid
    // 1.
    strip.getChildAt(5).performClick();
    Intent detail = started();
    assertEquals("牛仔裤", detail.getStringExtra("keyword"));
    assertEquals(1, detail.getIntExtra("cid", 0));
  }

  @Test
  public void theFloatingThemeAndTheHomeDialogOpenTheirTargets() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View floating = home(activity).findViewById(R.id.frag_main_iv_activity);
    // The floating image and the activity dialog both appear after start-up, so the test waits for
    // both before tapping either.
    AppHost.await(() -> floating.getVisibility() == View.VISIBLE && dialogWith(R.id.dialog_active_title) != null);
    floating.performClick();                                   // 天天领金币 (type 106) needs a login first
    assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

    Dialog dialog = dialogWith(R.id.dialog_active_title);
    // The dialog's title is read first because it decides which activity the next button opens.
    String name = ((android.widget.TextView) dialog.findViewById(R.id.dialog_active_title)).getText().toString();
    dialog.findViewById(R.id.dialog_active_next).performClick();
    // The next button closes the dialog as well as starting the target.
    assertFalse(dialog.isShowing());
    String target = started().getComponent().getClassName();
    // A title of 大额券专区 leads to LargeCouponActivity, and any other title leads to JiuJiuActivity.
    assertEquals(name.equals("大额券专区") ? "com.cyvera.store.ui.store.large_coupon.LargeCouponActivity"
        : "com.cyvera.store.ui.store.jiujiu.JiuJiuActivity", target);
  }

  @Test
  public void withTheServersCategoriesTheTabDropDownSwitchesTabs() {
    MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (Dialog d : ShadowDialog.getShownDialogs()) {           // consent: the store starts
      View agree = withText(d.getWindow().getDecorView(), "同意");
      if (agree != null) agree.performClick();
    }
    // StoreUtils keeps the category list in static state, so a second activity built after it
    // holds the server's 9 categories can use them.
    AppHost.await(() -> !com.cyvera.store.utils.StoreUtils.getClassifyList().isEmpty()
        && com.cyvera.store.utils.StoreUtils.getClassifyList().size() == 9);

    // Only this second activity, created once the list is filled, is checked for the drop-down
    // button.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View home = home(activity);
    View button = home.findViewById(R.id.tabHome);
    assertEquals(View.VISIBLE, button.getVisibility());
    button.performClick();
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    RecyclerView names = popup.getContentView().findViewById(R.id.popup_recycleview);
    // Ten entries match the tab list: index 0 is the featured page, followed by the 9 server
    // categories.
    AppHost.await(() -> names.getChildCount() == 10);
    // Tapping entry 7 moves the pager to item 7, 家居, and closes the popup.
    names.getChildAt(7).performClick();
    assertEquals(7, ((ViewPager) home.findViewById(R.id.tabViewPager)).getCurrentItem());
    assertEquals("家居", ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(7).getText().toString());
    assertFalse(popup.isShowing());
  }

  @Test
  public void copiedGoodsTextShowsThePopupOnceAndALinkShowsTheGoodsItNames() {
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    // The clipboard is filled before the activity starts, so the check that runs at start-up sees
    // the goods text.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, "青柠衣橱韩版宽松半身裙女包邮"));
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Advancing the main looper by 300 ms lets delayed work posted at start-up run before the
    // popup is awaited.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    AppHost.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
        && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
    AppHost.await(() -> list.getChildCount() > 0);
    // The popup lists the goods whose name the copied text contains, with 韩版宽松半身裙 first.
    assertEquals("韩版宽松半身裙", texts(list, R.id.item_good_gv_tv_name).get(0));
    list.getChildAt(0).performClick();
    assertEquals("600000000142", launch(GoodDetailActivity.class).getIntent().getStringExtra("itemid"));
    popup.dismiss();

    controller.pause().resume();                               // the same text again: no popup
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    AppHost.await(() -> true);
    // Resuming repeats the clipboard check, but the same text does not reopen the popup, so it
    // stays dismissed.
    assertFalse(popup.isShowing());

    clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://item.taobao.com/item.htm?id=600000000034"));
    controller.pause().resume();                               // a link: the goods it names, by content search
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    AppHost.await(() -> popup.isShowing() && list.getChildCount() > 0);
    // The id in the link leads to the goods it names.
    assertEquals("棉语夏季新款连衣裙女包邮", texts(list, R.id.item_good_gv_tv_name).get(0));
    list.getChildAt(0).performClick();
    // Tapping that row starts a web page whose url ends with the good-detail route, carrying the
    // same itemid and storetype 0.
    assertTrue(started().getStringExtra("url").endsWith("#/pages/good-detail?itemid=600000000034&storetype=0"));
  }
}
