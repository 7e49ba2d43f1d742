// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

/** X5's download listener (nothing is downloaded here). */
public interface TbsListener {
    void onDownloadFinish(int progress);

    void onInstallFinish(int result);

    void onDownloadProgress(int progress);
}
