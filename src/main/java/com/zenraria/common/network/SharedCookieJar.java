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
 * Keeps the responses' cookies in memory for every request and mirrors them into the WebView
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
        // Clears every WebView cookie, not only this host's, before copying the kept cookies that
        // belong to the given url there.
        cookieManager.removeAllCookie();

        HttpUrl target = HttpUrl.parse(url);
        for (Cookie cookie : getCookies()) {
            String key = cookie.name();
            String value = cookie.value();
            // Skips cookies of another host or path, with an empty name, an empty value, or a
            // value that is just two quotes.
            if (cookie.matches(target) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !"\"\"".equals(value))
                cookieManager.setCookie(url, key + "=" + value);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Merges into the kept list: a cookie replaces the one with the same name, domain and
        // path, and the others (a login's session among them) stay.
        List<Cookie> merged = new ArrayList<>();
        for (Cookie kept : getCookies()) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                replaced |= kept.name().equals(cookie.name()) && kept.domain().equals(cookie.domain()) && kept.path().equals(cookie.path());
            }
            if (!replaced) merged.add(kept);
        }
        merged.addAll(cookies);
        SharedCookieJar.cookies = merged;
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
