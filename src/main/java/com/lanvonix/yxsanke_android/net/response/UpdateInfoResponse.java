/*
 * Carries the profile-update reply with its own Info holding only userInfo and token, unlike
 * LoginResponse.Info.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.net.common.SKUserInfo;

/**
 * 修改个人信息返回对象
 *
 */
public class UpdateInfoResponse extends SKResponse {
    public Info info;
    public class Info {
        public SKUserInfo userInfo;
        public String token;
    }
}
