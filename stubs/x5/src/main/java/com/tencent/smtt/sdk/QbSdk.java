// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

/**
 * X5's set-up: there is no X5 core to load or download, so the settings are ignored and initialisation
 * reports at once that the system WebView is used.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    /** Nothing is downloaded, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }
}
