/*
 * Tests the QR scan entry on the store home: first the camera permission prompt, then scans in
 * which the scanner's camera is fed a generated code. scan starts from the home toolbar and builds
 * CaptureActivity from the intent that tap started. It then pushes one preview frame holding the
 * code and waits for the scanner to finish. The tests check the intent or dialog the home shows
 * after that. The home controller is built in the test and destroyed in tearDown.
 */
package com.cyvera.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import cn.google.zxing.encode.QrCodeUtils;
import com.cyvera.store.ui.home.StoreMainActivity;
import com.cyvera.store.ui.other.webview.StoreWebActivity;
import com.cyvera.zxing.CaptureActivity;
import com.zenraria.store.R;
import com.zenraria.testsupport.AppHost;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
  private StandInServer server;
  private ActivityController<StoreMainActivity> home;

  @Before
  public void setUp() throws Exception {
    server = AppHost.start();
  }

  @After
  public void tearDown() {
    home.destroy();
    server.stop();
  }

  /** The scan button on the store home's toolbar (its first tab). */
  private void tapScan() {
    // The first tab's fragment is tagged f0, and the scan button is its toolbar menu's first item.
    Toolbar toolbar = home.get().getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.menu1, 0);
  }

  /** The scanner opens; its camera sees the code of the text; it closes. */
  private void scan(String text) {
    tapScan();
    // Each tap must start the scanner, so the next queued intent is checked to be CaptureActivity.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
    try (ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup()) {
      CaptureActivity scanner = controller.get();
      SurfaceView preview = scanner.findViewById(com.cyvera.zxing.R.id.capture_preview);
      // The surface callback is invoked by hand before the camera field is read; the frame is then
      // sent through that camera.
      scanner.surfaceCreated(preview.getHolder());
      // The camera is read from the manager's private field to reach its Robolectric shadow.
      Camera camera = ReflectionHelpers.getField(scanner.getCameraManager(), "camera");
      Point size = scanner.getCameraManager().getCameraResolution();
      // The code is drawn size.y pixels square, matching the frame's height.
      shadowOf(camera).invokePreviewCallback(frame(QrCodeUtils.createQRCode(text, size.y, size.y, null), size.x, size.y));
      // Decoding ends with the scanner finishing; the try block then closes the controller.
      AppHost.await(scanner::isFinishing);
    }
  }

  @Test
  public void aScannedLinkOpensAndScannedTextCanBeCopied() {
    home = Robolectric.buildActivity(StoreMainActivity.class).setup();
    tapScan();                                          // no camera permission yet: what it is for, first
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("我们需要获取您的相机权限，用于扫描识别二维码", ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
    // The permission is granted before the dialog is confirmed, so the positive button goes
    // straight on to start the scanner.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs the queued main-thread work so the start is recorded before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(CaptureActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

    // A scanned link opens the store web screen with the URL unchanged.
    scan("https://m.shop.example/activity/618");
    Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(StoreWebActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://m.shop.example/activity/618", web.getStringExtra("url"));

    // Scanned plain text goes to a dialog instead, whose right button copies the text and
    // dismisses the dialog.
    scan("邀请码 ZR1010");
    assertEquals("邀请码 ZR1010", StoreTests.dialogText());
    ShadowDialog.getLatestDialog().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();   // 复制
    ClipboardManager clipboard = (ClipboardManager) home.get().getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("邀请码 ZR1010", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertTrue(!ShadowDialog.getLatestDialog().isShowing());
  }

  /** An NV21 camera frame, white, with the code in its corner (the decoder reads only luminance). */
  private static byte[] frame(Bitmap code, int width, int height) {
    // NV21 holds a luminance plane of width*height bytes followed by a half-size chroma plane, so
    // 640x480 needs 307200 + 153600 = 460800 bytes.
    byte[] nv21 = new byte[width * height * 3 / 2];
    // Filling with 255 makes the whole frame white, chroma included.
    Arrays.fill(nv21, (byte) 255);
    for (int y = 0; y < code.getHeight(); y++) {
      for (int x = 0; x < code.getWidth(); x++) {
        // Only the luminance plane at index y*width+x is written: black pixels become 0 and all
        // others 255, which places the code in the top-left corner.
        nv21[y * width + x] = code.getPixel(x, y) == Color.BLACK ? 0 : (byte) 255;
      }
    }
    return nv21;
  }
}
