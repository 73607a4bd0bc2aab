package com.lanvonix.yxsanke_android.model.synchronousTeaching;

/**
 * Where a label icon is drawn on a page: its top-left corner (x0, y0) and its size, in mark pixel space.
 */
public class IconInfo {
    private int x0;
    private int y0;
    private int iconWidth;
    private int iconHeight;

    public int getX0() {
        return x0;
    }

    public void setX0(int x0) {
        this.x0 = x0;
    }

    public int getY0() {
        return y0;
    }

    public void setY0(int y0) {
        this.y0 = y0;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }
}
