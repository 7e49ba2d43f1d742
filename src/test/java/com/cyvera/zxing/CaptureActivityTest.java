/*
 * Checks the QR scanner from start to finish: CaptureActivity.start is called with a callback, the
 * intent it queues is built into a CaptureActivity, and the preview surface's creation is called
 * by hand. A made-up NV21 frame holding a code drawn by QrCodeUtils is then pushed through the
 * shadow camera's preview callback, and the test polls until the callback has the decoded text and
 * the activity is finishing. A second test checks that null or empty content gives no code bitmap.
 */
package com.cyvera.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import cn.google.zxing.encode.QrCodeUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** A camera frame showing a QR code reaches the scan listener, and the scanner closes. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
  private static final String TEXT = "https://shop.example/goods?id=7";

  @Test
  public void aFrameWithAQrCodeGoesToTheListenerAndTheScannerCloses() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    String[] scanned = new String[1];
    // The result goes into a one-element array, because a lambda cannot assign a local variable.
    CaptureActivity.start(Robolectric.buildActivity(Activity.class).create().get(), text -> scanned[0] = text);
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());

    try (ActivityController<CaptureActivity> controller =
        Robolectric.buildActivity(CaptureActivity.class, intent).setup()) {
      CaptureActivity activity = controller.get();
      SurfaceView preview = activity.findViewById(R.id.capture_preview);
      // Called directly so the activity opens its camera on the preview's holder.
      activity.surfaceCreated(preview.getHolder());
      // The camera is read from the manager's private field named camera.
      Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
      Point size = activity.getCameraManager().getCameraResolution();
      // The code is a square of the frame's height, so it fits inside a frame size.x wide,
      // assuming width at least height.
      shadowOf(camera).invokePreviewCallback(
          frame(QrCodeUtils.createQRCode(TEXT, size.y, size.y, null), size.x, size.y));
      // Polls up to 500 times 10 ms; sleeping gives other threads time, and idling the main looper
      // runs whatever they post back to it.
      for (int i = 0; i < 500 && scanned[0] == null; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(TEXT, scanned[0]);
      assertTrue(activity.isFinishing());
    }
  }

  @Test
  public void noQrCodeWithoutContent() {
    assertNull(QrCodeUtils.createQRCode(null, 90, 90, null));
    assertNull(QrCodeUtils.createQRCode("", 90, 90, null));
  }

  /** An NV21 camera frame, white, with the code in its corner (the decoder reads only luminance). */
  private static byte[] frame(Bitmap code, int width, int height) {
    // NV21 holds a full luminance plane of width*height bytes and then half as much chroma, so
    // 640x480 takes 460800 bytes.
    byte[] nv21 = new byte[width * height * 3 / 2];
    Arrays.fill(nv21, (byte) 255);
    for (int y = 0; y < code.getHeight(); y++) {
      for (int x = 0; x < code.getWidth(); x++) {
        // Writes only into the luminance plane, row y starting at y*width, so the code sits in the
        // frame's top-left corner.
        nv21[y * width + x] = code.getPixel(x, y) == Color.BLACK ? 0 : (byte) 255;
      }
    }
    return nv21;
  }
}
