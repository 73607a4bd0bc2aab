package com.lanvonix.yxsanke_android.model.synchronousTeaching;

import java.io.Serializable;
import java.util.List;

/**
 * One textbook page as get_book_info sends it in a unit's or course's "url" list. JSON shape:
 * {"idx":3,"pageUrl":"http://.../3.jpg","mark":{"picWidth":800,"picHeight":1200,"marker":[
 * {"id":"7","iconWidth":20,"iconHeight":10,"lineAbove":5,"lineBelow":5,
 * "icons":[{"id":"1","ox":100,"oy":200}],"lines":[{"id":"2","x0":50,"y0":300,"x1":400,"y1":300}]}]}}
 * Every page needs "mark" with a "marker" list (empty when the page has no marks), and every
 * marker needs its "icons" and "lines" lists. Coordinates are ints in the picWidth × picHeight
 * space; ids are read as strings (numbers are accepted too).
 */
public class PagerInfo implements Serializable {
    private int idx;//页码
    private String pageUrl;//图片地址
    private MarkBean mark;//标注
    private boolean pageUrlsForUnitInterpretation;//是否单元解读页，本地设置

    public int getIdx() {
        return idx;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public MarkBean getMark() {
        return mark;
    }

    public void setPageUrlsForUnitInterpretation(boolean pageUrlsForUnitInterpretation) {
        this.pageUrlsForUnitInterpretation = pageUrlsForUnitInterpretation;
    }

    public static class MarkBean implements Serializable {
        private int picWidth;//标注所用图片宽
        private int picHeight;//标注所用图片高
        private List<MarkerBean> marker;

        public int getPicWidth() {
            return picWidth;
        }

        public int getPicHeight() {
            return picHeight;
        }

        public List<MarkerBean> getMarker() {
            return marker;
        }
    }

    public static class MarkerBean implements Serializable {
        private String id;
        private int iconWidth;
        private int iconHeight;
        private int lineAbove;//线上方可点击高度
        private int lineBelow;//线下方可点击高度
        private List<IconsBean> icons;
        private List<LinesBean> lines;

        public String getId() {
            return id;
        }

        public int getIconWidth() {
            return iconWidth;
        }

        public int getIconHeight() {
            return iconHeight;
        }

        public int getLineAbove() {
            return lineAbove;
        }

        public int getLineBelow() {
            return lineBelow;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public List<LinesBean> getLines() {
            return lines;
        }
    }

    public static class IconsBean implements Serializable {
        private String id;
        private int ox;//图标锚点x
        private int oy;//图标锚点y

        public String getId() {
            return id;
        }

        public int getOx() {
            return ox;
        }

        public int getOy() {
            return oy;
        }
    }

    public static class LinesBean implements Serializable {
        private String id;
        private int x0;
        private int y0;
        private int x1;
        private int y1;

        public String getId() {
            return id;
        }

        public int getX0() {
            return x0;
        }

        public int getY0() {
            return y0;
        }

        public int getX1() {
            return x1;
        }

        public int getY1() {
            return y1;
        }
    }
}
