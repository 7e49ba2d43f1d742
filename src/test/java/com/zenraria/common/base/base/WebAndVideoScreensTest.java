/*
 * Opens the video and web screens with a "url" extra and checks, through Robolectric's shadows,
 * that each screen passes that url to its player or web view. It then checks that a screen and a
 * fragment without layouts of their own still switch between their content, a state view and a
 * message view. Each test starts the app host and stops its server at once, because the assertions
 * read only what the shadows recorded.
 */
package com.zenraria.common.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;
import com.cyvera.store.ui.store.select.view.SelectFragment;
import com.cyvera.store.utils.copy.view.UserInfoActivity;
import com.zenraria.common.R;
import com.zenraria.testsupport.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAndVideoScreensTest {

  @Test
  public void videoScreenPlaysItsUrl() throws Exception {
    AppHost.start().stop();
    String url = "http://localhost:8787/static/video.mp4";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("url", url);
    VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    VideoView video = activity.findViewById(R.id.act_video_vv);
    assertEquals(url, shadowOf(video).getVideoURIString());
    // START is the state the shadow records once the video view has been told to play.
    assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
  }

  @Test
  public void webScreenLoadsItsUrl() throws Exception {
    AppHost.start().stop();
    String url = "http://localhost:8787/static/web/index.html";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenWebActivity.class).putExtra("url", url);
    GenWebActivity activity = Robolectric.buildActivity(GenWebActivity.class, intent).setup().get();
    // The web view is added in code as the first child of the container.
    WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webviewContainer)).getChildAt(0);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void screensWithoutALayoutOfTheirOwnShowContentAndStates() throws Exception {
    AppHost.start().stop();
    UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    String empty = activity.getString(R.string.request_empty_data);
    // State 2 is the one whose view shows the request_empty_data text.
    activity.showStateView(2);
    assertTrue(AppHost.texts(activity.findViewById(R.id.contentView)).contains(empty));
    activity.showContent();
    assertFalse(AppHost.texts(activity.findViewById(R.id.contentView)).contains(empty));
    // A message view shows the text it is given, in the same contentView.
    activity.showMessageView(R.drawable.logo, "暂无收藏", "刷新");
    assertTrue(AppHost.texts(activity.findViewById(R.id.contentView)).contains("暂无收藏"));

    SelectFragment fragment = new SelectFragment();
    // commitNow creates the fragment's view right away, so getView() below is not null.
    activity.getSupportFragmentManager().beginTransaction().add(R.id.contentView, fragment).commitNow();
    fragment.showStateView(2);
    assertTrue(AppHost.texts(fragment.getView()).contains(empty));
    fragment.showContent();
    assertFalse(AppHost.texts(fragment.getView()).contains(empty));
  }
}
