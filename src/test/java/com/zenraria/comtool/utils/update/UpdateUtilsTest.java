/*
 * Checks UpdateUtils against the version stored in row 0 of the products table on the server. An
 * explicit check when nothing is newer ends in a "暂无更新" toast and no dialog. After the server
 * version is raised, a silent check shows a dialog titled with that version. Its right button
 * downloads the package into the external cache, then turns into an install button that starts a
 * VIEW intent for the APK. The second test sets the installed versionName through the package
 * manager shadow to show that version parts compare as numbers.
 */
package com.zenraria.comtool.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.zenraria.common.R;
import com.zenraria.testsupport.AppHost;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.SeedAccess;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {
  private StandInServer server;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void newerVersionOffersTheDownloadAndInstall() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    UpdateUtils updateUtils = new UpdateUtils();
    // With the server's version equal to the app's, this check ends in the toast awaited below and
    // shows no dialog.
    updateUtils.checkUpdate(activity, true);               // the server has this version
    AppHost.await(() -> ShadowToast.getLatestToast() != null);
    assertEquals("暂无更新", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_msg)).getText().toString());
    assertNull(ShadowDialog.getLatestDialog());

    // Raising row 0 to 1.1 makes the same UpdateUtils instance find a newer version.
    SeedAccess.set(server, "products", 0, "version", "1.1");
    updateUtils.checkUpdateSilently(activity);
    AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("发现新版本(v1.1)", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
    dialog.findViewById(R.id.dialog_tv_right).performClick();   // 更新: no market app, so download
    // The right button's text changes once the download ends, so waiting on that text is how the
    // test knows the file is complete.
    AppHost.await(() -> "立即安装".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right)).getText().toString()));
    File apk = new File(activity.getExternalCacheDir(), "app_update.apk");
    // A nonzero length shows that bytes were written to app_update.apk.
    assertTrue(apk.length() > 0);

    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_right).performClick();   // 立即安装
    // The install intent is started from the application, so it is read from the application's
    // shadow and not the activity's.
    Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  @Test
  public void versionPartsCompareAsNumbers() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The app is set to 1.9 and the server to 1.10. As text or as a decimal, 1.10 would not be
    // above 1.9. Part by part, 10 beats 9, so the dialog must appear.
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.9";
    SeedAccess.set(server, "products", 0, "version", "1.10");
    new UpdateUtils().checkUpdateSilently(activity);
    AppHost.await(() -> ShadowDialog.getLatestDialog() != null);
    assertEquals("发现新版本(v1.10)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title)).getText().toString());
  }
}
