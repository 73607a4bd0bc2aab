package com.lanvonix.yxsanke_android.model.followTeaching;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the follow-teaching filter tree (cascade): its id, its name (textMock.json calls it
 * "title"), the next level's entries in items, and levelName, the heading of that next level, set by
 * the app.
 */
public class Item {
    private String id;
    @SerializedName(value = "name", alternate = {"title"})
    private String name;
    private List<Item> items;
    private String levelName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
