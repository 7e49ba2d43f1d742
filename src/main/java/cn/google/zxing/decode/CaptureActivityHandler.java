/*
 * The handler itself runs on the main thread, while a second handler on the "decode" thread
 * receives camera frames. Each frame is decoded there, and the outcome is posted back to the main
 * thread, which either delivers the result or requests one more frame. The camera must already be
 * open when this handler is built, because starting the preview and requesting a frame do nothing
 * otherwise. quit() ends the loop.
 */
package cn.google.zxing.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.google.zxing.camera.CameraManager;

import com.cyvera.zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the live scan: starts the preview, decodes one frame at a time on its own thread and hands
 * the first result to {@link CaptureActivity#handleDecode}.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // With no formats given, the default covers the product, industrial, QR and Data Matrix
        // groups but not Aztec or PDF417. A non-empty collection is used as it is.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
            decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // Without this hint the reader uses its own default character handling.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper, which otherwise returns null.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // The preview starts before the first frame request because requestPreviewFrame ignores
        // calls while the preview is stopped.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    /**
     * On the decode thread: a portrait frame (the camera's NV21 frame turned 90 degrees clockwise),
     * cut to the activity's crop rect.
     */
    private boolean decode(Message message) {
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        // Only the first width*height bytes of the NV21 frame, its luminance plane, are read.
        // Pixel (x, y) moves to row x, column height-1-y of a frame that is height wide. For
        // example, with width 4 and height 2, pixel (1, 0) lands at index 1*2+2-0-1 = 3.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        Rect rect = activity.getCropRect();
        // The crop rect is in the rotated frame's coordinates and must fit inside it. The default
        // rect covers the whole frame, height wide by width tall.
        if (rect == null) {
            rect = new Rect(0, 0, height, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                rect.left, rect.top, rect.width(), rect.height(), false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every frame,
            // whether a code was found or not.
            reader.reset();
        }
        Result found = result;
        if (found != null) {
            // Both outcomes go through post, so the activity and the camera are only touched on
            // the main thread. A failed frame asks for exactly one more frame, which keeps the
            // loop going until a code is read.
            post(() -> activity.handleDecode(found));
        } else {
            post(() -> cameraManager.requestPreviewFrame(decodeHandler, DECODE));
        }
        return true;
    }

    /**
     * Stops the preview and the decode thread; nothing reaches the activity afterwards.
     */
    public void quit() {
        // Stopping the preview first clears the frame callback so no new frames arrive. The thread
        // is then asked to quit and given up to 500 ms to finish.
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        // Drops any results or frame requests that the decode thread already posted.
        removeCallbacksAndMessages(null);
    }
}
