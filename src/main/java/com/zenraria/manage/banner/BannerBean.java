/*
 * Read-only: there are no setters, so a changed banner has to be sent as new values rather than by
 * updating this object. No serialVersionUID is declared, so the extra relies on the computed one,
 * which both activities share within one build.
 */
package com.zenraria.manage.banner;

import java.io.Serializable;

/**
 * One banner as the server lists it. Serializable because BannerActivity hands it to
 * EditBannerActivity in the "data" extra.
 */
public class BannerBean implements Serializable {
    private long id;
    private String name;
    private String image;
    private String size;
    private String url;
    private int type;
    /**
     * Above 0 means the banner is shown.
     */
    private int status;
    /**
     * The getter keeps the field's leading underscore: get_order.
     */
    private int _order;
    private String location;
    private String app_location;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int get_order() {
        return _order;
    }

    public String getLocation() {
        return location;
    }

    public String getApp_location() {
        return app_location;
    }
}
