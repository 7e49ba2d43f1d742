/*
 * Wraps a successful response body. With no parser set, the raw string is kept as data, code stays
 * 0 and msg stays null; otherwise the parser splits the body into code, message and data.
 */
package com.zenraria.common.network;

import java.io.Serializable;

public class HttpResult implements Serializable {
    private String data;
    private int code;
    private String msg;

    public HttpResult(String data) {
        if (HttpConfig.parser == null){
            this.data = data;
        }else {
            code = HttpConfig.parser.parseCode(data);
            msg = HttpConfig.parser.parseMessage(data);
            this.data = HttpConfig.parser.parseData(data);
        }
    }

    public boolean isSuccess() {
        // Without a parser there is nothing to judge the code, so the result is false.
        if (HttpConfig.parser == null)return false;
        return HttpConfig.parser.isSuccess(code);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return msg;
    }
}
