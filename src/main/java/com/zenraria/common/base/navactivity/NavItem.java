package com.zenraria.common.base.navactivity;

/**
 * Plain holder for one bottom tab: its title, plus the icon and inactive icon that are passed to
 * BottomNavigationItem.
 */
public class NavItem {

    private String title;
    private int icon;
    private int inactiveIcon;

    public NavItem(String title, int icon, int inactiveIcon){
        this.title = title;
        this.icon = icon;
        this.inactiveIcon = inactiveIcon;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getInactiveIcon() {
        return inactiveIcon;
    }


    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInactiveIcon(int inactiveIcon) {
        this.inactiveIcon = inactiveIcon;
    }
}
