/*
 * Holds the process-wide ResponseParser that HttpClient and HttpResult consult when it is
 * non-null.
 */
package com.zenraria.common.network;

public class HttpConfig {

    public static ResponseParser parser;

    public static void setParser(ResponseParser parser) {
        HttpConfig.parser = parser;
    }
}
