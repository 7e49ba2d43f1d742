/*
 * A read-only statistics row with no setters; time stays text as sent, so comparing days compares
 * strings unless the text is parsed first.
 */
package com.zenraria.manage.event;

/**
 * One row of the event statistics: how often an app posted an event on a day.
 */
public class EventBean {
    private String time;
    private String app;
    private String eventid;
    private int count;

    public String getTime() {
        return time;
    }

    public String getApp() {
        return app;
    }

    public String getEventid() {
        return eventid;
    }

    public int getCount() {
        return count;
    }
}
