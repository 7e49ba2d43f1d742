/*
 * Turns an HTML fragment into a complete page by placing it after a fixed head with inline CSS and
 * before the closing body and html tags. The body text is inserted exactly as given, with no
 * escaping.
 */
package com.zenraria.common.utils;

public class HtmlWrapper {

    /**
     * Sets paragraphs and headings in dark grey, justified text, scales images to full width while
     * keeping their aspect ratio, and pads the body by 15px.
     */
    private static final String HTML_HEAD_DARK = "<html> <head>  <meta charset=\"utf-8\" />  " +
            "<style type=\"text/css\">     p {font-size:18px; color:#333333; text-align:justify; " +
            "line-height:28px;}    h1 {font-size:22px; color:#333333; " +
            "text-align:justify; line-height:30px;}    h3 {font-size:20px;" +
            " color:#333333; text-align:justify; line-height:29px;}   img {width: 100%; " +
            "height: auto;}  body {margin: 0; padding: 15px; color:#333333}  </style>  " +
            "</head><body>";

    private static final String HTML_HEAD_GREY = "<html> <head>  <meta charset=\"utf-8\" />  <style type=\"text/css\">     p {font-size:18px; color:#AFAFAF; text-align:justify; line-height:28px;}    h1 {font-size:22px; color:#AFAFAF; text-align:justify; line-height:30px;}    h3 {font-size:20px; color:#AFAFAF; text-align:justify; line-height:29px;}   img {width: 100%; height: auto;}  body {margin: 0; padding: 15px; color:#AFAFAF}  </style>  </head><body>";


    public static String wrapHtml(String body) {
        return HTML_HEAD_DARK + body + "</body></html>";
    }
}
