/*
 * Pairs a user's login token with that user's profile data.
 */
package com.lanvonix.yxsanke_android.model;

public class Info {
    /**
     * 用户token
     */
    public String token;

    /**
     * 用户信息封装
     */
    public UserInfo userInfo;
}
