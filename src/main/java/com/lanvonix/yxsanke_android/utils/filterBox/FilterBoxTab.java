package com.lanvonix.yxsanke_android.utils.filterBox;

/**
 * Tag of a filter box tab: its name and position, handed to OnFilterBoxSelectedListener.
 */
public class FilterBoxTab {
    private String tabName;
    private int tabPosition;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }
}
