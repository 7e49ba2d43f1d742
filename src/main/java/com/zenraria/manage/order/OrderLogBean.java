/*
 * A read-only range with start and end kept as text; nothing here checks that start comes before
 * end.
 */
package com.zenraria.manage.order;

/**
 * One synced time range of orders.
 */
public class OrderLogBean {
    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
