/*
 * Carries a single question's detail: data wraps one ask typed as GetAsksResponse.Ask, so it
 * shares its fields and Attachment type with the ask list.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;

import java.util.ArrayList;

/**
 * 问题详情返回的对象
 *
 */
public class QuestionDetailResponse extends SKResponse {

    public LoginResponse.Info info;
    public GetAsksData data;

    public class GetAsksData {
        public GetAsksResponse.Ask ask;
    }

    public class Ask extends BaseBean {

        public String bizId;
        public String avatar;
        public int source;
        public String title;
        public Object specialRole;
        public String updateTime;
        public String timeStr;
        public int answerNum;
        public int id;
        public boolean allowEdit;
        public int viewNum;
        /**
         * askUserId is a long, matching GetAsksResponse.Ask.
         */
        public long askUserId;
        public int professionalAnswerCount;
        public int userRole;
        public boolean allowDelete;
        /**
         * attachmentList holds GetAsksResponse.Attachment items, so edits to that class change
         * what this list carries.
         */
        public ArrayList<GetAsksResponse.Attachment> attachmentList;
        public String content;
        public String attachment;
        public String showUserName;
        public int status;
        public String createTime;
    }

    /**
     * Lists the same fields as GetAsksResponse.Attachment in a different order; order does not
     * affect access by name.
     */
    public class Attachment {

        public String thumbnail;
        public String avatar;
        public String resType; //"texture"
        public String fileType; //"pdf"
        public String previewUrl;
        public String downloadUrl;
        public String resName; //"一个两位数除以一位数(1)"
        public String introduction; //"一个两位数除以一位数(1)"
        public int shareType; //1 // 公共资源库，2：班级空间，3：校本资源库
        public long userId;
        public String userName;
        public long resSource; //0
        public int typeId; //8000 //专属 类型 int
        public long resId;
        /**
         * resSize is a long, so sizes beyond the int range still fit.
         */
        public long resSize; //"186737"
        public String uploadTime; //"1565609415000"
        public int downNum; //1
        public int readNum; //38
        public int replyNum; //7
        public int isFavorite; //2

    }
}
