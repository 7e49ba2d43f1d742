/*
 * Camera scanning screen. start() checks or asks for camera permission, stores a static result
 * listener and opens the activity. Each onResume builds a new CameraManager and, once the preview
 * surface exists, opens the camera and creates a CaptureActivityHandler; onPause quits that
 * handler and closes the camera, so the camera is open only between resume and pause. handleDecode
 * plays feedback, passes the decoded text to the listener and finishes; pictures picked from the
 * album are decoded in onActivityResult and end there too.
 */
package com.cyvera.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.google.zxing.camera.CameraManager;
import cn.google.zxing.decode.CaptureActivityHandler;
import cn.google.zxing.decode.DecodeFormats;
import cn.google.zxing.utils.BeepManager;
import cn.google.zxing.utils.InactivityTimer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * 扫码界面
 */

public final class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; decides whether initConfig can open the
     * camera at once or must wait for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    private CameraManager cameraManager;

    private SurfaceView scanPreview = null;

    private TextView mSetTorch;
    /**
     * Tracks the torch label state; reset to off on each resume because a fresh CameraManager is
     * built.
     */
    private boolean isOpenTorch;

    //解码的格式
    private Collection<BarcodeFormat> decodeFormats;

    //设置的字符集
    private String characterSet;

    // 扫描框的范围
    private Rect mCropRect = null;

    /**
     * Null while paused and until the camera has opened.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initView();
    }

    private void initView() {
        BarUtils.transparentStatusBar(this);
        BarUtils.transparentNavBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.bar));
        scanPreview = findViewById(R.id.capture_preview);
        ImageView scanLine = findViewById(R.id.capture_scan_line);
        mSetTorch = findViewById(R.id.flashlight);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Slides the scan line from the top of its parent down to 90% of the parent's height every
        // 2 seconds, restarting from the top each time.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                , Animation.RELATIVE_TO_PARENT, 0.0f
                , Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        mSetTorch.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.album).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the album pick from pickPictureFromAlbum; other requests and cancelled
        // picks are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();
            Result result = scanImageQR(uri);
            if (result == null) {
                ToastUtils.showLong(R.string.scan_fail);
            } else {
                handleDecode(result);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private Result scanImageQR(Uri uri) {
        // The hints list the product, industrial, QR, Data Matrix, Aztec and PDF417 format groups
        // and UTF-8 text.
        Collection<BarcodeFormat> barcodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        barcodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
        barcodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
        barcodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        barcodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        barcodeFormats.addAll(DecodeFormats.AZTEC_FORMATS);
        barcodeFormats.addAll(DecodeFormats.PDF417_FORMATS);
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, barcodeFormats);
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Copies every pixel as an ARGB int for the luminance source; a 1000 by 800 image
            // needs 800000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            // decode throws when no code is found. That and any other failure, such as an
            // unreadable stream or a null bitmap, land in the catch and return null, which the
            // caller shows as a failure toast.
            return reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flashlight) {
            if (isOpenTorch) {
                isOpenTorch = false;
                mSetTorch.setText(getString(R.string.btn_open_flashlight_text));
            } else {
                isOpenTorch = true;
                mSetTorch.setText(getString(R.string.btn_close_flashlight_text));
            }
            //打开，关闭闪光灯
            cameraManager.setTorch(isOpenTorch);
        }
        if (v.getId() == R.id.close) {
            finish();
        }
        if (v.getId() == R.id.album) {
            pickPictureFromAlbum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initConfig();
        // initConfig has just made a new CameraManager, so the flag and label go back to off to
        // match it.
        isOpenTorch = false;
        mSetTorch.setText(getString(R.string.btn_open_flashlight_text));
    }

    @Override
    public void onPause() {
        // Decoding stops before the camera driver closes.
        if (handler != null) {
            handler.quit();
            handler = null;
        }

        inactivityTimer.pause();
        beepManager.close();

        cameraManager.closeDriver();

        // Without a surface, the callback added in initConfig is still registered; removing it
        // keeps repeated resumes from stacking registrations.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Final shutdown of the timer, after the pause it gets in each onPause.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initConfig() {
        cameraManager = new CameraManager(getApplication());
        // Decoder settings are cleared, so each new CaptureActivityHandler gets null formats and a
        // null charset.
        handler = null;
        decodeFormats = null;
        characterSet = null;
        beepManager.prepare();
        inactivityTimer.start();
        SurfaceHolder surfaceHolder = scanPreview.getHolder();
        // The surface may survive a pause, in which case the camera opens now; otherwise
        // surfaceCreated opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A repeat call while the camera is open does nothing.
        if (cameraManager.isOpened()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet, cameraManager);
            }
            initCrop();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(e);
        }
    }

    private void initCrop() {
        // Width takes the resolution's y and height its x, so a 1920 by 1080 resolution gives a
        // rect 1080 wide and 1920 tall, covering the whole frame from the origin.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        mCropRect = new Rect(0, 0, cameraWidth, cameraHeight);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // Only the first creation opens the camera; hasSurface blocks repeats until
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    /**
     * Null until the camera has opened once.
     */
    public Rect getCropRect() {
        return mCropRect;
    }

    /**
     * Static, so it outlives each activity instance; start() replaces it on every call and
     * handleDecode reads it.
     */
    private static OnScanResultListener scanResultListener;

    public interface OnScanResultListener {
        void onResult(String result);
    }

    private static void requestPermission(Activity activity) {
        // On grant the scanner opens; on denial a dialog offers to open the app's settings page.
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                ActivityUtils.startActivity(CaptureActivity.class);
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                new AlertDialog.Builder(activity).setMessage("请打开相机权限")
                        .setPositiveButton("去打开", (dialog, which) -> openSettings(dialog, which))
                        .show();
            }

            private void openSettings(DialogInterface dialog, int which) {
                PermissionUtils.launchAppDetailsSettings();
            }
        }).request();
    }

    public static void start(Activity activity, OnScanResultListener listener) {
        scanResultListener = listener;
        // With permission already held the scanner opens directly; otherwise a dialog explains why
        // the camera is needed, and only its confirm button triggers the system request.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            ActivityUtils.startActivity(CaptureActivity.class);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("我们需要获取您的相机权限，用于扫描识别二维码")
                    .setNegativeButton("取消", ((dialog, which) -> dialog.dismiss()))
                    .setPositiveButton("确定", (dialog, which) -> {
                        requestPermission(activity);
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    public void handleDecode(Result result) {
        // Marks activity for the inactivity timer and plays the beep feedback before reporting the
        // text and closing.
        inactivityTimer.markActivity();
        beepManager.playFeedback();
        if (scanResultListener != null) {
            scanResultListener.onResult(result.getText());
        }
        finish();
    }

    public void pickPictureFromAlbum() {
        // Accepts any image type; the pick returns through onActivityResult with request code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, 1);
    }
}
