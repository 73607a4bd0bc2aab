/*
 * Public-field holder for one level of filter data: a level count, a display name and a list of
 * Item entries, shaped like the JSON sample above the fields.
 */
package com.lanvonix.yxsanke_android.model.synchronousTeaching;

import com.lanvonix.yxsanke_android.model.followTeaching.Item;

import java.util.List;

public class MockFilterData {

    /**
     * levelCount : 5
     * levelName : 语文
     * items : [{"id":"24","title":"第二十四单元"},{"id":"25","title":"第二十五单元"},{"id":"26","title":"第二十六单元"},{"id":"27","title":"第二十七单元"}]
     */

    public int levelCount;
    public String levelName;
    public List<Item> items;

}
