/*
 * Carries the question-bank cascade reply: a Category chain linked level by level through sub, and
 * a tree of Item nodes whose own items lists nest to any depth.
 */
package com.lanvonix.yxsanke_android.net.response;

import java.util.ArrayList;

/**
 * 获取题库级联关系 返回对象
 */
public class CascadeResponse extends SKResponse {

    public Data data;

    public class Data {
        public Category category;
        public ArrayList<Item> items;

        public class Category {
            public String name;
            public Category sub;


        }

        public class Item {
            public String name;
            public String id;
            public ArrayList<Item> items;
        }

    }

}
