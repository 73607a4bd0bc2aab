package com.lanvonix.yxsanke_android.net.response;

/**
 * 发表提问返回的对象
 *
 */
public class CreateAskResponse extends SKResponse {

}
