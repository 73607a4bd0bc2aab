/*
 * Flat Gson target for one detail record under data, whose field names must equal the JSON keys
 * exactly because none is renamed. Numbers, text and flags map straight to fields. createTime
 * arrives as an object with broken-out date fields, while updateTime arrives as a single long.
 * impression is left untyped.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.util.List;

public class GetLabelDetailResponse extends SKResponse {

    public DataBean data;

    public static class DataBean extends BaseBean {
        public int resId;
        public int labelId;
        public int ebookId;
        public int dirId;
        public int userId;
        public int typeId;
        public int levelId;
        /**
         * createTime needs an object type while updateTime is a plain long, because the reply
         * writes the two times in different shapes.
         */
        public CreateTimeBean createTime;
        public long updateTime;
        public String title;
        public String name;
        public String category;
        public String area;
        public String introduction;
        public String icon;
        public int state;
        public int readNum;
        public int shareCount;
        public int shareType;
        public int downNum;
        public int id;
        public String userName;
        public int resSize;
        public String pdfUrl;
        public int score;
        public int timeInterval;
        public boolean canScore;
        public int reviewCount;
        public int point;
        public String pointstr;
        public int makerCount;
        public String sankeUrl;
        public int transCode;
        public String hashCode;
        public String resThumb;
        public String resName;
        public int resSource;
        public int scoreCount;
        public String resType;
        public String resDownloadUrl;
        public String resPreviewUrl;
        public String chapter;
        public String company;
        public int rmsId;
        /**
         * Left untyped, so Gson fills it with generic maps and lists.
         */
        public List<?> impression;

        /**
         * The fields match the bean properties of java.sql.Timestamp. Under that class's rules
         * year counts from 1900 and month from 0, so a year of 124 with month 0 means January
         * 2024. The long time field is the simpler value to read.
         */
        public static class CreateTimeBean {
            public int hours;
            public int seconds;
            public int month;
            public int timezoneOffset;
            public int year;
            public int minutes;
            /**
             * Milliseconds since the epoch, held as a long because the value does not fit in an
             * int.
             */
            public long time;
            public int date;
            public int day;
            public int nanos;
        }
    }
}
