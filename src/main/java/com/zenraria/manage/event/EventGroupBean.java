/*
 * Holds the two filter lists as parsed; either list is null if its field was absent. The nested
 * entries have setters, so code can also build entries itself. Their toString returns the bare
 * value, which is what an ArrayAdapter shows in a spinner row.
 */
package com.zenraria.manage.event;

import java.util.List;

/**
 * The filter options of the event statistics: the apps and the event ids that occur.
 */
public class EventGroupBean {
    private List<AppsBean> apps;
    private List<IdsBean> ids;

    public List<AppsBean> getApps() {
        return apps;
    }

    public List<IdsBean> getIds() {
        return ids;
    }

    /**
     * A spinner entry: shown through toString.
     */
    public static class AppsBean {
        private String app;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        @Override
        public String toString() {
            return app;
        }
    }

    /**
     * A spinner entry: shown through toString.
     */
    public static class IdsBean {
        private String eventid;

        public String getEventid() {
            return eventid;
        }

        public void setEventid(String eventid) {
            this.eventid = eventid;
        }

        @Override
        public String toString() {
            return eventid;
        }
    }
}
