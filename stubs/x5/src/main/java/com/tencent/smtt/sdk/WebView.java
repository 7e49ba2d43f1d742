// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.sdk;

import android.content.Context;

/** X5's WebView: the system WebView itself. */
public class WebView extends android.webkit.WebView {

    /**
     * Only this one-argument constructor exists, so inflating the view from an XML layout throws
     * here. X5's WebView also has the AttributeSet constructors.
     */
    public WebView(Context context) {
        super(context);
    }
}
