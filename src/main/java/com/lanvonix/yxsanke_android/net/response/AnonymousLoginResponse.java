/*
 * Carries the guest-login reply: the code and desc inherited from SKResponse plus an info payload
 * typed as LoginResponse.Info.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.net.common.SKUserInfo;

/**
 * 游客登录 返回对象
 *
 */
public class AnonymousLoginResponse extends SKResponse {
    public LoginResponse.Info info;

    public class Info {
        public SKUserInfo userInfo;
        public String is_anonymous;
        public String is_taged;
        public String is_sanke;
        public String token;

    }

}
