package com.cyvera.store;

import static com.cyvera.store.StoreTests.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvera.store.bean.state.GoodGen;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.store.ui.store.good_detail.GoodDetailActivity;
import com.cyvera.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
  private StandInServer server;
  /**
   * Collects every screen opened through it, so tearDown can close them before the server stops.
   */
  private final StoreTests.Screens screens = new StoreTests.Screens();

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    screens.close();
    server.stop();
  }

  private CollectionActivity collection(int type) {
    return screens.open(CollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("type", type));
  }

  /** The list on screen once it shows that many goods. */
  private static RecyclerView list(CollectionActivity screen, int count) {
    return laidOut(screen.findViewById(R.id.recyclerView), count);
  }

  @SuppressWarnings("unchecked")
  private static List<String> ids(RecyclerView list) {
    List<String> ids = new ArrayList<>();
    ((BaseQuickAdapter<GoodGen, ?>) list.getAdapter()).getData().forEach(g -> ids.add(g.getItemId()));
    return ids;
  }

  @Test
  public void favouritesAndHistoryComeFromTheDetailScreenAndALongPressRemovesOne() {
    // Favourites and history belong to the logged-in user, so login comes first.
    StoreTests.login("xiaoming", "123456");
    // the detail screen's collect button adds a favourite
    GoodDetailActivity detail = screens.open(GoodDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("itemid", "600000000150"));
    // The click is made only once the collect button is shown on screen.
    AppHost.await(() -> detail.findViewById(R.id.act_good_detail_ll_collection).isShown());
    detail.findViewById(R.id.act_good_detail_ll_collection).performClick();
    assertEquals("已收藏", ((TextView) detail.findViewById(R.id.act_good_detail_tv_collection)).getText().toString());

    CollectionActivity favourites = collection(1);
    assertEquals("我的收藏", favourites.getTitle().toString());
    RecyclerView list = list(favourites, 3);
    // The goods just collected heads the list, ahead of the two others.
    assertEquals(List.of("600000000150", "600000000760", "600000000001"), ids(list));
    // Long-pressing the middle item and choosing 取消收藏 must remove exactly that one.
    list.getChildAt(1).performLongClick();
    StoreTests.pick("取消收藏");
    assertEquals(List.of("600000000150", "600000000001"), ids(list(favourites, 2)));
    assertEquals(List.of("600000000150", "600000000001"), ids(list(collection(1), 2)));   // gone on the server too

    CollectionActivity history = collection(2);
    assertEquals("我的足迹", history.getTitle().toString());
    list = list(history, 1);
    assertEquals(List.of("600000000485"), ids(list));
    list.getChildAt(0).performLongClick();
    StoreTests.pick("删除记录");
    // A count of 0 returns only once the last history entry is gone, so this line is itself the
    // check.
    list(history, 0);

    // a tap opens the goods' web page
    CollectionActivity again = collection(1);
    // Reopening favourites and tapping the first item must start StoreWebActivity rather than the
    // detail screen.
    list(again, 2).getChildAt(0).performClick();
    Intent web = shadowOf(again).getNextStartedActivity();
    assertEquals(StoreWebActivity.class.getName(), web.getComponent().getClassName());
    // The URL must end in the goods' hash route with that item's id and storetype=0.
    assertTrue(web.getStringExtra("url").endsWith("#/pages/good-detail?itemid=600000000150&storetype=0"));
  }
}
