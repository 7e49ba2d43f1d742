// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
