/*
 * Carries the login reply; its nested Info, with user details, flags and token, is the payload
 * type that many other responses here reuse.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.net.common.SKUserInfo;

/**
 * 登陆返回对象
 *
 */
public class LoginResponse extends SKResponse {
    public Info info;
    public String username;
    public String password;

    public class Info {

        public SKUserInfo userInfo;
        public String is_anonymous;
        public String is_taged;
        public String is_sanke;
        public String token;

    }

}
