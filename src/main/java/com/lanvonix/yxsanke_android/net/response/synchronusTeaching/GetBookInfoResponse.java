/*
 * Maps a three-level book reply onto nested Serializable beans read by Gson. data.items lists
 * books, each book's items lists units, and each unit's items lists courses. @SerializedName binds
 * the server keys id, name, items, url and label to other field names, so renaming those fields is
 * safe but changing the annotation strings breaks parsing. Units and courses both carry their
 * pages as PagerInfo lists and their labels as LabelBean lists.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.google.gson.annotations.SerializedName;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.net.common.SKUserInfo;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.io.Serializable;
import java.util.List;

public class GetBookInfoResponse extends SKResponse {

    public Data data;
    /**
     * Typed as LoginResponse.Info, so the inner Info class declared further down is not the type
     * Gson fills for this field.
     */
    public LoginResponse.Info info;

    public static class Data implements Serializable{
        @SerializedName("items")
        public List<BooksBean> books;

    }

    public static class BooksBean implements Serializable {
        /**
         * The id stays a String here, while units and courses read their ids as int.
         */
        @SerializedName("id")
        public String bookId;
        @SerializedName("name")
        public String bookName;
        public int idx;
        public String pages;
        @SerializedName("items")
        public List<UnitBean> unit;

    }

    public static class UnitBean implements Serializable{
        @SerializedName("name")
        public String unitName;
        /**
         * Gson reads this id as an int, which accepts 12 or "12" but fails the whole parse on
         * non-numeric text such as "u12".
         */
        @SerializedName("id")
        public int unitId;
        @SerializedName("url")
        public List<PagerInfo> pageUrlsForUnitInterpretation;
        public int idx;
        public String type;
        public String pages;
        public List<LabelBean> label;
        @SerializedName("items")
        public List<CoursesBean> courses;
    }

    public static class CoursesBean implements Serializable{

        @SerializedName("name")
        public String courseName;
        @SerializedName("id")
        public int courseId;
        /**
         * The JSON key label is bound to the list field labels here, while UnitBean's label field
         * binds without renaming.
         */
        @SerializedName("label")
        public List<LabelBean> labels;
        @SerializedName("url")
        public List<PagerInfo> pageUrls;

        public int idx;
        public String type;
        public String pages;

    }

    public static class LabelBean implements Serializable{

        public String name;
        public int id;

    }


    public class Info {

        public String token;
        public String is_anonymous;
        public String is_taged;
        public String is_sanke;
        public SKUserInfo userInfo;
    }

}
