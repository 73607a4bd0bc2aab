/*
 * Two-level label list parsed by Gson: data.elements holds label groups, each with an ebookId and
 * labelType, and each group's items holds plain id and name leaves. Every level is Serializable,
 * so the whole tree can be stored or passed on as one object.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.response.SKResponse;

import java.io.Serializable;
import java.util.List;

public class GetLabelListResponse extends SKResponse {

    public DataBean data;

    public static class DataBean implements Serializable{

        public List<ElementsBean> elements;

        public static class ElementsBean implements Serializable{
            public int id;
            public String name;
            public int ebookId;
            public int labelType;

            public List<ItemsBean> items;

            public static class ItemsBean implements Serializable{
                public int id;
                public String name;
            }
        }
    }
}
