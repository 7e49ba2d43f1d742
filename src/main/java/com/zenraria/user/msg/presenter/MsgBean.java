/*
 * A read-only message row with no setters; fields absent from the data stay null, so time, name
 * and content need a null check before display.
 */
package com.zenraria.user.msg.presenter;

/**
 * One system message: when, its title and its text.
 */
public class MsgBean {
    private String time;
    private String name;
    private String content;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
