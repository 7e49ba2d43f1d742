/*
 * Exercises widgets from the common library on a plain Robolectric activity, building each widget
 * by hand rather than from a layout. The title bar and dialog tests click views and collect the
 * callbacks into lists. The banner and image request tests read back the drawable and size they
 * produce. The elastic scroll test measures and lays out the view itself, then feeds it raw touch
 * events.
 */
package com.zenraria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenraria.common.banner.BannerAdapter;
import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.base.widget.TitleBar;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.imagecache.ImageLoadRequest;
import com.zenraria.common.view.ElasticScrollView;
import com.zenraria.testsupport.AppHost;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The common library's title bar, dialog, banner pages, image requests and elastic scroll view. */
@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {
  /**
   * JUnit makes a new instance for each test, so every test gets a fresh activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void titleBarShowsItsRightTextAndItsBadgeFollowsTheLatestValue() {
    TitleBar bar = new TitleBar(activity);
    TextView right = bar.findViewById(R.id.title_view_tv_right);
    // Hidden first so the test shows that setRightText makes it visible again.
    right.setVisibility(View.GONE);                            // a bar whose right text starts hidden
    List<View> clicks = new ArrayList<>();
    bar.setRightText("保存", clicks::add);
    assertEquals(View.VISIBLE, right.getVisibility());
    right.performClick();
    assertEquals(1, clicks.size());

    TextView badge = bar.findViewById(R.id.title_view_tv_point1);
    bar.setTvPoint1("3");
    // An empty value shows the badge as a plain dot with no text.
    bar.setTvPoint1("");                                       // a dot
    assertEquals("", badge.getText().toString());
    bar.setTvPoint1("12");                                     // a count again
    assertEquals("12", badge.getText().toString());
    // Going from "3" to a dot and back to "12", the text and the width both follow the last call,
    // and a count sizes to its content.
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().width);
  }

  @Test
  public void aDialogShowsAgainAndItsInputNeedsNoCallback() {
    DialogBuilder builder = new DialogBuilder(activity).setMessage("确定删除吗");
    // create() shows the dialog, so the builder is used twice: once dismissed, then checked for
    // showing.
    builder.create().dismiss();
    Dialog again = builder.create();
    assertTrue(again.isShowing());
    assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains("确定删除吗"));

    List<Dialog> confirmed = new ArrayList<>();
    // The default InputConfig with no input callback of its own.
    Dialog input = new DialogBuilder(activity)
        .setInputConfig(new DialogBuilder.InputConfig())
        .setNeutralButton(new DialogButton("确定", (d, type) -> confirmed.add(d)))
        .create();
    input.findViewById(R.id.dialog_tv_right).performClick();
    // The neutral button sits on the right-hand view, and its callback receives the dialog itself.
    assertEquals(Collections.singletonList(input), confirmed);
  }

  @Test
  public void bannerPagesShowThePlaceholderWhileLoading() {
    BannerBean item = new BannerBean();
    item.bannerImage = "http://localhost:8787/static/banner1.jpg";
    BannerAdapter<BannerBean> adapter = new BannerAdapter<>(activity, Collections.singletonList(item));
    adapter.setPlaceholderRes(R.drawable.icon_refresh);
    // The image comes over the network, so the page holds the placeholder drawable when it is
    // first created.
    ImageView page = (ImageView) adapter.instantiateItem(new FrameLayout(activity), 0);
    assertEquals(R.drawable.icon_refresh, shadowOf(page.getDrawable()).getCreatedFromResId());
  }

  @Test
  @Config(qualifiers = "xxhdpi")
  public void aCopiedImageRequestKeepsItsCornerSize() {
    ImageLoadRequest request = new ImageLoadRequest.Builder().cornerRadius(10).build();
    ImageLoadRequest copy = new ImageLoadRequest.Builder(request).build();
    // The radius is given in dp; xxhdpi is density 3, so 10 dp becomes 30 px.
    assertEquals(30, request.getCornerRadius());
    // The copy must carry the 30 px as it is rather than convert it again.
    assertEquals(30, copy.getCornerRadius());
  }

  @Test
  public void elasticContentSlidesBackWhenItsGestureIsCancelled() {
    ElasticScrollView scroll = new ElasticScrollView(activity);
    View content = new View(activity);
    scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
    ReflectionHelpers.callInstanceMethod(scroll, "onFinishInflate");   // as inflating it from a layout does
    // Measured and laid out at 400 × 400, so the 200-px content starts at top 0.
    scroll.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    scroll.layout(0, 0, 400, 400);
    // A move of 100 px, from y 10 to y 110, moves the content by less than the finger moved.
    scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    scroll.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 110, 0));
    assertEquals(32, content.getTop());                        // pulled down past the top
    // A cancel, not only a lift, must send the content back to 0.
    scroll.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 10, 110, 0));
    assertEquals(0, content.getTop());
  }
}
