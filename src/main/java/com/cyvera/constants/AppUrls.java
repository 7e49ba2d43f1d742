/*
 * getWebUrl is the web directory and getUrl is its index page; both are built from BASE_URL on
 * every call.
 */
package com.cyvera.constants;

import config.ApiUrls;

/**
 * The web front end's pages, served beside the API.
 */
public class AppUrls {

    public static String getUrl() {
        return ApiUrls.BASE_URL + "static/web/index.html";
    }

    public static String getWebUrl() {
        return ApiUrls.BASE_URL + "static/web/";
    }
}
