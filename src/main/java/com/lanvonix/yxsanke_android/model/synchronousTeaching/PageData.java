/*
 * Serializable snapshot of a book's paging state: its name, the position now shown, an int array
 * of knowledge-point ids, a list of page numbers and a map from page number to PagerInfo. Getters
 * return the stored array, list and map references themselves, and setters keep the references
 * passed in, so callers share and can change them.
 */
package com.lanvonix.yxsanke_android.model.synchronousTeaching;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PageData implements Serializable {
    private String bookName;//书本名字
    private int currentPosition;//当前展示的位置
    private int[] curBookIdx;//知识点id
    private ArrayList<Integer> pageIdx;//页数
    /**
     * Keyed by Integer page number; a page with no entry gives null from get.
     */
    private HashMap<Integer, PagerInfo> pageMap;//每一页的信息

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int[] getCurBookIdx() {
        return curBookIdx;
    }

    public void setCurBookIdx(int[] curBookIdx) {
        this.curBookIdx = curBookIdx;
    }

    public ArrayList<Integer> getPageIdx() {
        return pageIdx;
    }

    public void setPageIdx(ArrayList<Integer> pageIdx) {
        this.pageIdx = pageIdx;
    }

    public HashMap<Integer, PagerInfo> getPageMap() {
        return pageMap;
    }

    public void setPageMap(HashMap<Integer, PagerInfo> pageMap) {
        this.pageMap = pageMap;
    }

}
