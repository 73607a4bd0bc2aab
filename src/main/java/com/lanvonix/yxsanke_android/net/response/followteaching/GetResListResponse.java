/*
 * Holds one page of the follow-teaching course list as parsed from the server reply. data.items
 * lists the courses, each with its videos in resourceList, and data.moreData tells whether another
 * page exists. Of all the fields, only watchRecord and totalTime on a video have setters, so they
 * are the only ones the app can change after parsing.
 */
package com.lanvonix.yxsanke_android.net.response.followteaching;

import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.util.List;

/**
 * 跟课学 课程列表 返回对象
 */
public class GetResListResponse extends SKResponse {

    /**
     * Stays null when the reply carries no data object; callers reach it through getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The page wrapper: items holds this page's courses and moreData is the paging flag.
     */
    public static class DataBean {
        /**
         * Greater than 0 while more pages follow.
         */
        private int moreData;
        private List<ItemsBean> items;

        public int getMoreData() {
            return moreData;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One course; Serializable (through BaseBean) since it travels to CourseDetailsActivity.
         */
        public static class ItemsBean extends BaseBean {
            private String title;
            private String thumb;
            private String summary;
            private String author;
            /**
             * The course's videos, in the order the reply lists them.
             */
            private List<ResourceListBean> resourceList;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getSummary() {
                return summary;
            }

            public String getAuthor() {
                return author;
            }

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            /**
             * One video of the course; watchRecord and totalTime are its watch progress.
             */
            public static class ResourceListBean extends BaseBean {
                private int resourceId;
                private String title;
                private String videosMp4;
                /**
                 * Kept as a String, unlike totalTime, which is an int. setWatchRecord and
                 * setTotalTime let the app store newer progress on this same object.
                 */
                private String watchRecord;
                private int totalTime;

                public int getResourceId() {
                    return resourceId;
                }

                public String getTitle() {
                    return title;
                }

                public String getVideosMp4() {
                    return videosMp4;
                }

                public String getWatchRecord() {
                    return watchRecord;
                }

                public void setWatchRecord(String watchRecord) {
                    this.watchRecord = watchRecord;
                }

                public int getTotalTime() {
                    return totalTime;
                }

                public void setTotalTime(int totalTime) {
                    this.totalTime = totalTime;
                }
            }
        }
    }
}
