package com.zenraria.common.base.navactivity;

/**
 * Plain holder for one bottom tab: its title, plus the icon and active color that are passed to
 * BottomNavigationItem.
 */
public class NavItem {

    private String title;
    private int icon;
    private int activeColor;

    public NavItem(String title, int icon, int activeColor){
        this.title = title;
        this.icon = icon;
        this.activeColor = activeColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getActiveColor() {
        return activeColor;
    }


    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActiveColor(int activeColor) {
        this.activeColor = activeColor;
    }
}
