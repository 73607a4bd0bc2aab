package com.lanvonix.yxsanke_android.ui.view.banner;

/**
 * One banner of lunbo_page: the picture shown (imgUrl) and the page a tap opens (detail).
 */
public class BannerBean {
    private String imgUrl;
    private String detail;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetail() {
        return detail;
    }
}
