/*
 * Holds the server's carousel reply; data.items is the list of BannerBean entries, read through
 * getItems().
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.ui.view.banner.BannerBean;

import java.util.List;

/**
 * 轮播图 返回对象
 */
public class BannerResponse extends SKResponse {

    public DataBean data;

    public static class DataBean {
        private List<BannerBean> items;

        public List<BannerBean> getItems() {
            return items;
        }
    }
}
