package com.zenraria.common.base.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;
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
    assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
  }

  @Test
  public void webScreenLoadsItsUrl() throws Exception {
    AppHost.start().stop();
    String url = "http://localhost:8787/static/web/index.html";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenWebActivity.class).putExtra("url", url);
    GenWebActivity activity = Robolectric.buildActivity(GenWebActivity.class, intent).setup().get();
    WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webviewContainer)).getChildAt(0);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
  }
}
