/*
 * Carries one page of the ask list: data wraps an AskPage whose elements hold Ask records, and
 * each Ask may carry Attachment entries describing linked resources. Ask extends BaseBean, and
 * QuestionDetailResponse reuses both Ask and Attachment from this class.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;

import java.util.ArrayList;

/**
 * 获取晒课列表返回的 对象
 *
 */
public class GetAsksResponse extends SKResponse {

    public LoginResponse.Info info;

    public GetAsksData data;

    public class GetAsksData {
        public AskPage askPage;
    }

    public class AskPage {
        /**
         * Unlike AnswerPage in GetAnswersResponse, every paging field here is a String, so counts
         * must be parsed to numbers before comparison or arithmetic.
         */
        public String totalElements;
        public String pageSize;
        public String lastPageNumber;
        public String pageNum;
        public String offset;
        public ArrayList<Ask> elements;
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
         * askUserId is a long, so compare it with other user ids as longs rather than ints.
         */
        public long askUserId;
        public int professionalAnswerCount;
        public int userRole;
        public boolean allowDelete;
        /**
         * A typed list of Attachment, while the attachment field below is a plain String.
         */
        public ArrayList<Attachment> attachmentList;
        public String content;
        public String attachment;
        public String showUserName;
        public int status;
        public String createTime;

    }

    public class Attachment {
        public int shareType; //1 // 公共资源库，2：班级空间，3：校本资源库
        public String previewUrl;
        public String downloadUrl;
        public String resName; //"一个两位数除以一位数(1)"
        public String introduction; //"一个两位数除以一位数(1)"
        public String thumbnail;
        public String avatar;
        public String resType; //"texture"
        public String fileType; //"pdf"
        /**
         * resId, resSize and userId are longs, so values beyond the int range still fit.
         */
        public long resId;
        public int typeId; //8000 //专属 类型 int
        public long resSource; //0
        public long resSize; //"186737"
        public long userId;
        public String userName;
        public String uploadTime; //"1565609415000"
        public int downNum; //1
        public int readNum; //38
        public int replyNum; //7
        public int isFavorite; //2

    }
}
