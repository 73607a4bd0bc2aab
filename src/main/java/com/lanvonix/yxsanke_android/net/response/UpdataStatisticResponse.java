/*
 * Statistics-update reply that skips SKResponse; code and desc live in the nested StatusBean
 * instead.
 */
package com.lanvonix.yxsanke_android.net.response;

public class UpdataStatisticResponse {
    public  StatusBean status;
    public  String result;

    public static class StatusBean {
        public String code;
        public String status;
        public String desc;
    }
}
