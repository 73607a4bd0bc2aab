/*
 * Shared response constants: the code string that means success, and the no-network message.
 */
package com.lanvonix.yxsanke_android.net.common;

public class ResponseConfig {
    public static final String SUCCESS = "0";
    public static final String NET_ERROR = "当前无网络";//此错误为客户端定义
}
