/*
 * Splits a URL into the part before a separator and a map of its query parameters, decoding
 * neither.
 */
package com.zenraria.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility for parsing a URL into its base URL and query parameters
 */
public class UrlParser {
    public static class ParsedUrl {
        public String baseUrl;
        public Map<String, String> queryParams;
    }

    public static ParsedUrl parseWithSeparator(String url, String separator) {
        ParsedUrl parsedUrl = new ParsedUrl();
        parsedUrl.queryParams = new HashMap<String, String>();
        // For null or blank input, baseUrl stays null and the map is empty but never null.
        if (url == null) {
            return parsedUrl;
        }

        url = url.trim();
        if (url.equals("")) {
            return parsedUrl;
        }

        // separator is a regular expression, which is why parse passes an escaped "?". Only the
        // text between the first and second separator is read as parameters.
        String[] baseUrlAndParams = url.split(separator);
        parsedUrl.baseUrl = baseUrlAndParams[0];
        if (baseUrlAndParams.length == 1) {
            return parsedUrl;
        }

        String[] params = baseUrlAndParams[1].split("&");
        for (String param: params) {
            // Example: "a?x=1&y" gives baseUrl "a" with {x=1, y=""}. For "k=1=2" only "1" is kept,
            // and a repeated key keeps its last value.
            String[] kv = param.split("=");
            String value = (kv.length == 1) ? "" : kv[1];
            parsedUrl.queryParams.put(kv[0], value);
        }

        return parsedUrl;
    }

    public static ParsedUrl parse(String url) {
        return parseWithSeparator(url, "\\?");
    }
}
