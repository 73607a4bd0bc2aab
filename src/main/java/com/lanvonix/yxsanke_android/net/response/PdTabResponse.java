/*
 * Carries the knowledge-point category reply for the question bank: data holds a TabInfo whose
 * category list holds CategoryBean rows. Each row pairs numeric codes such as stage, grade and
 * subject with matching name strings, plus a CreateTimeBean.
 */
package com.lanvonix.yxsanke_android.net.response;

import java.util.List;

/**
 * 获取题库知识点分类 返回的 对象
 *
 */
public class PdTabResponse extends SKResponse {
    
    public LoginResponse.Info info;
    public  TabInfo data;

    public class TabInfo {
        public List<CategoryBean> category;

        public class CategoryBean {

            /**
             * Each numeric code has a name partner, for example volume with volumeName, so display
             * text comes with the row itself.
             */
            public int volume;
            public String volumeName;
            public int unit;
            public String unitName;
            public String type;
            public int grade;
            public String gradeName;
            /**
             * createTime arrives broken into parts: time is a long while seconds through day are
             * separate ints.
             */
            public CreateTimeBean createTime;
            public int id;
            public int stage;
            public String stageName;
            public int subject;
            public int lvl;
            public int biz1;
            public int catId;
            public int version;
            public String lessonName;
            public int biz2;
            public int lesson;
            public String cateName;
            public String subjectName;
            public String versionName;
            public String biz1Name;
            public String biz2Name;

            public class CreateTimeBean {
                public long time;
                public int seconds;
                public int minutes;
                public int hours;
                public int date;
                public int month;
                public int nanos;
                public int year;
                public int timezoneOffset;
                public int day;
            }
        }
    }
}
