/*
 * Mutable holder for one line segment: an id plus integer start (x0, y0) and end (x1, y1)
 * coordinates. Each field is read and written only through a plain getter and setter with no
 * checks, so any int, negatives included, is kept exactly as given.
 */
package com.lanvonix.yxsanke_android.model.synchronousTeaching;

public class LineInfo {
    private String lineId;//线的id
    private int lineX0;//线起始位置x的位置
    private int lineY0;//线起始位置y的位置
    private int lineX1;//线结束位置x的位置
    private int lineY1;//线结束位置y的位置

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public int getLineX0() {
        return lineX0;
    }

    public void setLineX0(int lineX0) {
        this.lineX0 = lineX0;
    }

    public int getLineY0() {
        return lineY0;
    }

    public void setLineY0(int lineY0) {
        this.lineY0 = lineY0;
    }

    public int getLineX1() {
        return lineX1;
    }

    public void setLineX1(int lineX1) {
        this.lineX1 = lineX1;
    }

    public int getLineY1() {
        return lineY1;
    }

    public void setLineY1(int lineY1) {
        this.lineY1 = lineY1;
    }
}
