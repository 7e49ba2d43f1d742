/*
 * Holds one tab's title and an arbitrary tag; the title is shown on the tab and in the dropdown
 * grid.
 */
package com.zenraria.common.base.tabactivity;

/**
 * Tab Item
 */
public class TabItem {
    private CharSequence title;

    private Object tag;


    public TabItem(String title, Object tag){
        this.title = title;
        this.tag = tag;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

}
