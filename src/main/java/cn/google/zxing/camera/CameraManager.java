/*
 * Callers open the driver with a surface, start the preview, ask for frames one request at a time,
 * and close the driver when done. All state lives in three fields guarded by this object's lock.
 * The preview, frame and torch methods do nothing when no camera is open, so calling them after
 * closeDriver has no effect.
 */
package cn.google.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera (android.hardware.Camera) for the scanner: a portrait preview whose frames are
 * handed out one at a time.
 */
public final class CameraManager {
    private Camera camera;
    private Point cameraResolution;
    /**
     * Tracks whether startPreview has run, so start and stop are never repeated and frame requests
     * are ignored while the preview is stopped.
     */
    private boolean previewing;

    public CameraManager(Context context) {
    }

    public synchronized boolean isOpened() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        // The field is set before setPreviewDisplay, so if that call throws, closeDriver can still
        // release the camera.
        camera = theCamera;
        theCamera.setPreviewDisplay(holder);
        // Turns the on-screen preview for portrait. Frames delivered to preview callbacks keep the
        // sensor's orientation, which is why the decoder rotates them itself.
        theCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = theCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the device lists it, since setParameters rejects
        // unsupported values.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            theCamera.setParameters(parameters);
        }
        // Read from fresh parameters after the focus change. This size becomes the width and
        // height sent with every frame.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Resetting previewing lets startPreview work again after the next openDriver.
            previewing = false;
        }
    }

    /**
     * The preview size in the camera's own orientation: x is the long side.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback keeps a pending frame request from firing when the
            // preview is started again.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message {@code what}: obj = NV21 data,
     * arg1/arg2 = width/height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            // The callback is one-shot, so each call yields exactly one frame and the consumer
            // must ask again for the next. A request made while the preview is stopped is dropped.
            camera.setOneShotPreviewCallback((data, c) ->
                    handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget());
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Devices without a torch mode are left unchanged.
        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
