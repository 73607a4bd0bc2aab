package com.lanvonix.yxsanke_android.model.synchronousTeaching;

/**
 * A tap area on a page, the box from (x0, y0) to (x1, y1) in mark pixel space. Built on LineInfo:
 * a line's area keeps the line's id, an icon's area carries the icon id instead (its lineId stays
 * null). markId names the marker both belong to.
 */
public class ClickArea extends LineInfo {
    private String markId;
    private String iconId;

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getX0() {
        return getLineX0();
    }

    public void setX0(int x0) {
        setLineX0(x0);
    }

    public int getY0() {
        return getLineY0();
    }

    public void setY0(int y0) {
        setLineY0(y0);
    }

    public int getX1() {
        return getLineX1();
    }

    public void setX1(int x1) {
        setLineX1(x1);
    }

    public int getY1() {
        return getLineY1();
    }

    public void setY1(int y1) {
        setLineY1(y1);
    }
}
