package com.zenraria.common.network;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.AppContext;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the last response's cookies in memory for every request and mirrors them into the WebView
 * cookie store.
 */
public final class SharedCookieJar implements CookieJar {
    /**
     * Static, so all jar instances share one list.
     */
    private static List<Cookie> cookies;

    public void syncToWebView(String url) {
        CookieSyncManager.createInstance(AppContext.context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears every WebView cookie, not only this host's, before copying the current list to
        // the given url.
        cookieManager.removeAllCookie();

        for (Cookie cookie : getCookies()) {
            String key = cookie.name();
            String value = cookie.value();
            // Skips cookies with an empty name, an empty value, or a value that is just two
            // quotes.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !"\"\"".equals(value))
                cookieManager.setCookie(url, key + "=" + value);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Replaces the whole list rather than merging, so only cookies from the latest response
        // are kept.
        SharedCookieJar.cookies = cookies;
        syncToWebView(url.url().toString());
    }

    public static List<Cookie> getCookies() {
        // Never returns null; an empty list before the first response.
        if (cookies == null){
            return new ArrayList<>();
        }
        return cookies;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : getCookies()) {
            // Sends only cookies whose domain and path match the URL.
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
