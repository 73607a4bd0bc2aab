package com.lanvonix.yxsanke_android.net.response.followteaching;

import com.lanvonix.yxsanke_android.model.followTeaching.Item;
import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.util.List;

/**
 * 跟课学 筛选条件级联关系 返回对象
 */
public class GetCascadeResponse extends SKResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The filter tree. levelCount and levelName are filled in by the list screen, not by the server.
     */
    public static class DataBean {
        private CategoryBean category;
        private List<Item> items;
        private int levelCount;
        private String levelName;

        public CategoryBean getCategory() {
            return category;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setLevelCount(int levelCount) {
            this.levelCount = levelCount;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        /**
         * Level names chained through sub, one level of the tree each.
         */
        public static class CategoryBean {
            private String name;
            private CategoryBean sub;

            public String getName() {
                return name;
            }

            public CategoryBean getSub() {
                return sub;
            }
        }
    }
}
