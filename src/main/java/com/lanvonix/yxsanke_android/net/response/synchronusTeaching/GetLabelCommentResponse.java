/*
 * Holds one page of comments as Gson fills it: data.data is the comment list, and total, pageCount
 * and pageNo describe the paging around it.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.util.List;

public class GetLabelCommentResponse extends SKResponse {

    public DataBean data;

    public static class DataBean {
        public List<Comment> data;
        public int total;
        public int leaderId;
        public int pageCount;
        public int pageNo;
    }

    public static class Comment extends BaseBean{
        public int id;
        public int userId;
        public int parentId;
        public int isTruenameTo;
        public int isTruename;
        public int replyCnt;
        public int goodCnt;
        public int goodStatus;
        public String area;
        public String content;
        public String userIcon;
        public String userTrueName;
        public String BuildDate;
        /**
         * The element type is left open, so Gson fills this list with its own generic maps and
         * lists, not typed beans.
         */
        public List<?> branchs;
    }
}
