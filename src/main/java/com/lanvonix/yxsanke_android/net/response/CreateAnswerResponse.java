/*
 * Carries the reply to posting an answer: besides SKResponse's code and desc, an info block typed
 * as LoginResponse.Info and a data wrapper holding the created AnswerBean.
 */
package com.lanvonix.yxsanke_android.net.response;

/**
 * 发布回答 返回对象
 *
 */
public class CreateAnswerResponse extends SKResponse {

    public LoginResponse.Info info;
    public CreateAnswer data;

    public class CreateAnswer{

       public AnswerBean answer;

        public class AnswerBean {
                /**
                 * specialRole, attachmentList and likeInfo are typed Object, so callers must cast
                 * them before reading any structure inside.
                 */
                public Object specialRole;
                public String updateTime;
                public String avatar;
                public int id;
                public boolean prefectAnswer;
                public int userRole;
                public boolean allowEdit;
                public boolean allowDelete;
                public Object attachmentList;
                public Object likeInfo;
                public String attachment;
                public String answer;
                public int askId;
                public boolean professionalAnswer;
                public int answerUserId;
                public int status;
                public String showUserName;
                public String createTime;
            }
    }
}
