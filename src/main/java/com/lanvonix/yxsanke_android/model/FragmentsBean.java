/*
 * Describes one pager tab by its title and mType. It can also carry query values: category id,
 * stage, subject, source type and filter.
 */
package com.lanvonix.yxsanke_android.model;

/**
 * 存储fragment标题以及mType，供构建PagerAdapter使用
 */
public class FragmentsBean extends BaseBean {
    private String cateName;
    private String mType;

    private int catId;
    private int stage;
    private int subject;
    private String from_type;
    private String filter;

    /**
     * This form leaves catId, stage and subject at 0, and from_type and filter null. Readers must
     * treat those values as unset.
     */
    public FragmentsBean(String cateName, String mType) {
        this.cateName = cateName;
        this.mType = mType;
    }

    public FragmentsBean(String cateName, String mType, int catId, int stage, int subject, String from_type, String filter) {
        this.cateName = cateName;
        this.mType = mType;

        this.catId = catId;
        this.stage = stage;
        this.subject = subject;
        this.from_type = from_type;
        this.filter = filter;
    }

    public String getCateName() {
        return cateName;
    }

    public String getmType() {
        return mType;
    }

    public int getCatId() {
        return catId;
    }

    public int getStage() {
        return stage;
    }

    public int getSubject() {
        return subject;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * filter is the only field with a setter, so it is the one value that can change after
     * construction.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }
}
