/*
 * Carries one page of answers to a question: data wraps an AnswerPage, whose elements list holds
 * Answer records, each with a LikeInfoBean for its like state and count. Answer extends BaseBean,
 * so entries share that base type.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;

import java.util.ArrayList;

/**
 * 根据问题 获取回答 返回对象
 *
 */
public class GetAnswersResponse extends SKResponse {

    public LoginResponse.Info info;

    public GetAnswerData data;

    public class GetAnswerData {
        public AnswerPage answerPage;
    }

    public class AnswerPage {
        public int totalElements;
        public int pageSize;
        /**
         * Paging positions arrive as strings here while totalElements and pageSize are ints, so
         * parse these before doing arithmetic.
         */
        public String lastPageNumber;
        public String pageNum;
        public String offset;
        public ArrayList<Answer> elements;
    }

    public class Answer extends BaseBean {

        public Object specialRole;
        public String updateTime;
        public String avatar;
        public int id;
        public boolean prefectAnswer;
        public int userRole;
        public boolean allowEdit;
        public boolean allowDelete;
        public Object attachmentList;
        public LikeInfoBean likeInfo;
        public String attachment;
        public String answer;
        public int askId;
        public String showUserName;
        public boolean professionalAnswer;
        /**
         * answerUserId is a long here, unlike the int used in CreateAnswerResponse's AnswerBean.
         */
        public long answerUserId;
        public int status;
        public String createTime;
    }

    public class LikeInfoBean {
        public int isLike;
        public int likeNum;
    }
}
