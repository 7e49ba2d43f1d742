/*
 * Robolectric tests of the in-app browser, started with the page in the "url" extra. Its WebView
 * is the first child of R.id.container, and that view's shadow records loads, reloads and
 * destruction. chooseFromMenu opens the capsule menu, clicks the entry with a given title and runs
 * pending main-thread work. Two further tests cover WebNavigator's fallback for a link no app
 * handles and MiniProgramChromeClient's geolocation prompt.
 */
package com.cyvera.miniprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser loads the page it is given; its capsule menu copies the link and reloads. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramActivityTest {
  private static final String PAGE = "https://shop.example/goods?id=7";

  @Test
  public void loadsTheUrlAndTheCapsuleMenuCopiesTheLinkAndReloads() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniProgramActivity.class)
        .putExtra("url", PAGE);
    try (ActivityController<MiniProgramActivity> controller =
        Robolectric.buildActivity(MiniProgramActivity.class, intent).setup()) {
      MiniProgramActivity activity = controller.get();
      ViewGroup container = activity.findViewById(R.id.container);
      // The test relies on the WebView being the container's first child.
      ShadowWebView webView = shadowOf((WebView) container.getChildAt(0));
      assertEquals(PAGE, webView.getLastLoadedUrl());

      chooseFromMenu(activity, "复制链接");
      ClipboardManager clipboard =
          (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

      chooseFromMenu(activity, "刷新");
      // Exactly one reload is expected; the copy action must not have caused one.
      assertEquals(1, webView.getReloadInvocations());
    }
  }

  @Test
  public void closingTheBrowserReleasesItsWebView() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniProgramActivity.class)
        .putExtra("url", PAGE);
    ActivityController<MiniProgramActivity> controller =
        Robolectric.buildActivity(MiniProgramActivity.class, intent).setup();
    ViewGroup container = controller.get().findViewById(R.id.container);
    ShadowWebView webView = shadowOf((WebView) container.getChildAt(0));
    // The close button is clicked before the lifecycle runs down, and by the end of it the WebView
    // must have been destroyed.
    controller.get().findViewById(R.id.closeButton).performClick();
    controller.pause().stop().destroy();
    assertTrue(webView.wasDestroyCalled());
  }

  @Test
  public void aLinkThatNoAppOpensGoesToTheSystemChooser() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // as on a phone: no app takes the link, the system's chooser is there
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ResolveInfo chooser = new ResolveInfo();
    chooser.activityInfo = new ActivityInfo();
    chooser.activityInfo.packageName = "android";
    chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
    // Only ACTION_CHOOSER resolves, so the direct attempt at the custom-scheme link fails and the
    // next started intent must be the chooser.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
    WebNavigator.openUrl(activity, "openApp.jdMobile://virtual?params=1");
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void aPageGetsTheLocationWhenTheUserAllowsOnlyTheApproximateOne() {
    // The chrome client is built while the activity is only created, because a ComponentActivity
    // accepts result registrations only before it starts.
    ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).create();
    MiniProgramChromeClient chrome = new MiniProgramChromeClient(screen.get());
    ComponentActivity activity = screen.start().resume().get();
    boolean[] allowed = {false};
    // The callback records the allow flag in the array, which the lambda can write.
    chrome.onGeolocationPermissionsShowPrompt(PAGE, (origin, allow, retain) -> allowed[0] = allow);
    String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    // Fine location is denied and coarse is granted, and the page must still be allowed: a coarse
    // grant alone is enough.
    activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
    assertTrue(allowed[0]);
    screen.pause().stop().destroy();
  }

  /**
   * Every item whose title matches is clicked, using contentEquals because getText returns a
   * CharSequence. The main looper is then idled so the clicks' work runs before the caller checks
   * results.
   */
  private static void chooseFromMenu(MiniProgramActivity activity, String title) {
    activity.findViewById(R.id.menuButton).performClick();
    ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.menu_sheet_container);
    for (int i = 0; i < items.getChildCount(); i++) {
      TextView itemTitle = items.getChildAt(i).findViewById(R.id.menu_sheet_title);
      if (title.contentEquals(itemTitle.getText())) {
        items.getChildAt(i).performClick();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
