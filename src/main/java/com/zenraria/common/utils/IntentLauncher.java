/*
 * Starts Android activities from a URI string, either from an Activity or from a Fragment. Both
 * launch methods rewrite the URI and may append a query string built by
 * SignUtils.buildQueryString. They then parse the result into an Intent and start it, with a
 * request code or without one. The open helpers are Activity-only shortcuts over launchUri.
 * Failures inside the try are logged through LogUtils and reported as false.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Map;

import res.ColorUtils;

public class IntentLauncher {

    public static boolean launchUri(Activity activity, String strUri, Map<String, String> params, int requestCode) {
        // Every occurrence of "red", including inside longer words, becomes
        // ColorUtils.getValue("scheme"). This runs before the try, so a null strUri throws instead
        // of returning false.
        strUri = strUri.replace("red", ColorUtils.getValue("scheme"));
        try {
            if (params == null) {
                StringBuffer strBuffer = new StringBuffer(strUri);
                strUri = strBuffer.toString();
            } else {
                // A '?' is always added before the params, whether or not strUri already holds a
                // query.
                StringBuffer strBuffer = new StringBuffer(strUri);
                strBuffer.append("?");
                String param = SignUtils.buildQueryString(params);
                strBuffer.append(param);
                strUri = strBuffer.toString();
            }
            Intent intent = Intent.parseUri(strUri, 0);

            // Only positive codes start for a result. openUri and openUriWithParams pass -1, so
            // they start a plain activity.
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }

        return true;
    }

    /**
     * Follows the same steps as launchUri, but results are delivered to the fragment instead of
     * its activity.
     */
    public static boolean launchUriFromFragment(Fragment fragment, String strUri, Map<String, String> params, int requestCode) {
        strUri = strUri.replace("red", ColorUtils.getValue("scheme"));
        try {
            if (params == null) {
                StringBuffer strBuffer = new StringBuffer(strUri);
                strUri = strBuffer.toString();
            } else {
                StringBuffer strBuffer = new StringBuffer(strUri);
                strBuffer.append("?");
                String param = SignUtils.buildQueryString(params);
                strBuffer.append(param);
                strUri = strBuffer.toString();
            }
            Intent intent = Intent.parseUri(strUri, 0);

            if (requestCode > 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }

        return true;
    }


    public static boolean openUri(Activity activity, String strUri) {
        return launchUri(activity, strUri, null, -1);
    }

    public static boolean openUriForResult(Activity activity, String strUri, int requestCode) {
        return launchUri(activity, strUri, null, requestCode);
    }

    public static boolean openUriWithParams(Activity activity, String strUri, Map<String, String> params) {
        return launchUri(activity, strUri, params, -1);
    }


}
