/*
 * Read-only holder for one sub-category: its cid, its display name in name3, and its image; unlike
 * ClassifyBean it is not Serializable.
 */
package com.cyvera.store.bean;

/**
 * A sub-category shown in a category tab's strip.
 */
public class ClassifyRecommendBean {
    private int cid;
    private String name3;
    private String image;

    public int getCid() {
        return cid;
    }

    public String getName3() {
        return name3;
    }

    public String getImage() {
        return image;
    }
}
