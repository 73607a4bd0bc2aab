package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.response.SKResponse;

/**
 * A page mark's detail; textInfo is the rich text (HTML) shown in the popup.
 */
public class GetMarkDetailResponse extends SKResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String textInfo;

        public String getTextInfo() {
            return textInfo;
        }
    }
}
