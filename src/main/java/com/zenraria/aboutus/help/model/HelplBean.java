/*
 * Read-only pair of an int id and a title, with no setters or constructor arguments.
 */
package com.zenraria.aboutus.help.model;

/**
 * One help article in the list: its id (opens the detail) and title.
 */
public class HelplBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
