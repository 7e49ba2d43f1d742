// Stand-in for the Tencent X5 web engine (com.tencent.smtt), over android.webkit: only what the app calls.

package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback extends android.webkit.GeolocationPermissions.Callback {
}
