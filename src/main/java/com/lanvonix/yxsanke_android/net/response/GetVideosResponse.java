/*
 * Carries a video-list reply: info is the shared model Info type rather than LoginResponse.Info,
 * and data holds a Videos page with an int moreData and a list of ItemsBean records, each
 * extending BaseBean.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.model.Info;

import java.util.List;

/**
 * 获取视频列表 返回的对象
 *
 */
public class GetVideosResponse extends SKResponse {
    /**
     * Resolves to com.lanvonix.yxsanke_android.model.Info through the import, not to
     * LoginResponse.Info.
     */
    public Info info;
    public Videos data;

    public class Videos {
        public int moreData;
       public List<ItemsBean> items;

        /**
         * ItemsBean shares its field set with HistoryBean in GetHistoryResponse minus state, so a
         * field added here is not picked up there automatically.
         */
        public class ItemsBean extends BaseBean{
            public int id;
            public String title;
            public String style;
            public String thumb;
            public String keywords;
            public String description;
            public int catid;
            /**
             * createTime is typed Object, so its contents must be cast before use.
             */
            public Object createTime;
            public int typeid;
            public String url;
            public int listorder;
            public int status;
            public String username;
            public int inputtime;
            public int updatetime;
            public int islink;
            public String summary;
            public boolean sysadd;
            public String thanks;
            public boolean posids;
            public int watchers;
            public String author;
            public String experts;
            public String ppts;
            public String videos;
            public String videosMp4;
            public int totalTime;
            public String talking;
            public String working;
            public String watchRecord;
            public String imgurl;
            public int categoryId;
            public String token;
            public int resourceId;
            public int resourceType;
        }

    }
}
