/*
 * Carries the video play-history reply: data holds a VideosHistory with an int moreData and a list
 * of HistoryBean entries. HistoryBean repeats the field set of GetVideosResponse's ItemsBean and
 * adds state.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;

import java.util.List;

/**
 * 视频历史记录 返回对象
 *
 */
public class GetHistoryResponse extends SKResponse {
    public VideosHistory data;

    public class VideosHistory {

        public int moreData;
        public List<HistoryBean> history;

        public class HistoryBean extends BaseBean{

            public int id;
            public String title;
            public String style;
            public String thumb;
            public String keywords;
            public String description;
            public int catid;
            /**
             * createTime is typed Object, so its shape is unknown until cast, while inputtime and
             * updatetime are plain ints.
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
            /**
             * totalTime is an int; this class does not fix its unit.
             */
            public int totalTime;
            public String talking;
            public String working;
            public String watchRecord;
            public String imgurl;
            public int categoryId;
            public String token;
            public int resourceId;
            public int resourceType;
            /**
             * Only this history entry has state; ItemsBean in GetVideosResponse lacks it.
             */
            public String state;
        }
    }

}
