/*
 * Tests the store's host screens. The home is started through StoreSdk, and its bottom tabs and
 * HOME handling are checked. FragmentContainerActivity is shown building a named fragment with its
 * extras, or nothing for an unknown class. The shop fragment and the shop info screen are also
 * covered. The test object subscribes to the event bus during each test so it can see events the
 * screens post, such as RANK_TOP. Every controller opened through open is kept in a list and
 * destroyed in tearDown, before the server stops.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cyvera.store.ui.home.StoreMainActivity;
import com.cyvera.store.ui.home.main.view.MainFragment;
import com.cyvera.store.ui.home.mine.view.MineFragment;
import com.cyvera.store.ui.home.ranking.RankingFragment;
import com.cyvera.store.ui.other.FragmentContainerActivity;
import com.cyvera.store.ui.shop.ShopFragment;
import com.cyvera.store.ui.shop.ShopInfoActivity;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import com.cyvera.store.utils.StoreSdk;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import event.EventBusHelper;
import event.EventMessage;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoreHostsTest {
  private StandInServer server;
  private final List<ActivityController<?>> screens = new ArrayList<>();
  /**
   * Types of every EventMessage received while registered, in arrival order.
   */
  private final List<String> events = new ArrayList<>();

  /**
   * Called by the event bus for each EventMessage posted while this object is registered.
   */
  @Subscribe
  public void on(EventMessage message) {
    events.add(message.type);
  }

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
    // Registered for the whole test; tearDown unregisters it.
    EventBusHelper.register(this);
  }

  @After
  public void tearDown() {
    screens.forEach(ActivityController::destroy);
    EventBusHelper.unregister(this);
    server.stop();
  }

  private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
    // setup() takes the activity to resumed, and keeping the controller lets tearDown destroy it.
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    screens.add(screen);
    return screen;
  }

  /** The tab's page on show (NavActivity tags them f0, f1, ...). */
  private static Fragment shown(StoreMainActivity host) {
    // Checks tags f0 to f2 in order and returns the first fragment that is not hidden; null comes
    // back only when all three are hidden.
    for (int i = 0; i < 3; i++) {
      Fragment f = host.getSupportFragmentManager().findFragmentByTag("f" + i);
      if (!f.isHidden()) return f;
    }
    return null;
  }

  @Test
  public void theStoresOwnHomeSwitchesTabsOnHome() {
    // A bare Activity is the caller StoreSdk starts the main screen from; the intent it queues is
    // then used to build the home.
    Activity task = open(Activity.class, null).get();
    StoreSdk.startMainAct(task);
    ActivityController<StoreMainActivity> screen =
        open(StoreMainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    StoreMainActivity home = screen.get();
    BottomNavigationBar bar = home.findViewById(R.id.act_main_navigation);
    // The bar's item container has three children, one per tab.
    assertEquals(3, ((ViewGroup) bar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildCount());
    assertTrue(shown(home) instanceof MainFragment);
    // A home opened this way passes isBack true to its first page.
    assertTrue(shown(home).getArguments().getBoolean("isBack"));

    View rankingTab = ((ViewGroup) bar.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1);
    rankingTab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(home) instanceof RankingFragment);
    rankingTab.performClick();                                // again: the ranking goes to its top
    // The second tap posts RANK_TOP, which the subscriber above records.
    AppHost.await(() -> events.contains("RANK_TOP"));

    // HOME (from the goods detail's menu) with the tab to show
    EventBusHelper.post(new EventMessage("HOME", 2));
    shadowOf(Looper.getMainLooper()).idle();
    Intent again = shadowOf(home).getNextStartedActivity();
    assertEquals(StoreMainActivity.class.getName(), again.getComponent().getClassName());
    // newIntent hands the intent to the running home instead of building a second one.
    screen.newIntent(again);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(home) instanceof MineFragment);
  }

  @Test
  public void theContainerHostsTheNamedFragmentWithItsExtras() {
    FragmentContainerActivity host = open(FragmentContainerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
            .putExtra("fragmentClass", RankingFragment.class.getName())
            .putExtra("isShowTitle", true).putExtra("title", "实时榜单").putExtra("isBack", true)).get();
    // isShowTitle true shows the toolbar with the title extra, and the other extras reach the
    // fragment's arguments, as isBack shows.
    Toolbar toolbar = host.findViewById(com.zenraria.common.R.id.toolbar);
    assertEquals(View.VISIBLE, toolbar.getVisibility());
    assertEquals("实时榜单", toolbar.getTitle().toString());
    Fragment ranking = host.getSupportFragmentManager().findFragmentById(R.id.act_frag_root);
    assertTrue(ranking instanceof RankingFragment);
    assertTrue(ranking.getArguments().getBoolean("isBack"));

    FragmentContainerActivity none = open(FragmentContainerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
            .putExtra("fragmentClass", "com.cyvera.store.NoSuchFragment")).get();
    // An unknown class name leaves the toolbar gone and no fragment added, yet the host stays
    // open.
    assertEquals(View.GONE, ((Toolbar) none.findViewById(com.zenraria.common.R.id.toolbar)).getVisibility());
    assertEquals(null, none.getSupportFragmentManager().findFragmentById(R.id.act_frag_root));
    assertFalse(none.isFinishing());
  }

  @Test
  public void theShopScreensShowTheirViews() {
    FragmentContainerActivity host = open(FragmentContainerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
            .putExtra("fragmentClass", ShopFragment.class.getName())).get();
    TabLayout tabs = host.findViewById(com.zenraria.common.R.id.tabLayout);
    // The shop fragment has four tabs; selecting the last one moves the pager to index 3 and
    // brings the shop name into view.
    assertEquals(4, tabs.getTabCount());
    assertEquals("最新商品", tabs.getTabAt(0).getText().toString());
    assertEquals("人气店铺", tabs.getTabAt(3).getText().toString());
    tabs.getTabAt(3).select();
    // Idling lets the tab selection reach the pager before its current item is read.
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager pager = host.findViewById(com.zenraria.common.R.id.tabViewPager);
    assertEquals(3, pager.getCurrentItem());
    assertTrue(host.findViewById(R.id.frag_shop_tv_name).isShown());

    // Built with no intent; its first content child must be shown.
    ShopInfoActivity info = open(ShopInfoActivity.class, null).get();
    assertTrue(((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0).isShown());
  }
}
