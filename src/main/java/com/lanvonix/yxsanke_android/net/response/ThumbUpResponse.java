package com.lanvonix.yxsanke_android.net.response;

/**
 * 点赞/取消点赞 返回对象
 *
 */
public class ThumbUpResponse extends SKResponse {
}
