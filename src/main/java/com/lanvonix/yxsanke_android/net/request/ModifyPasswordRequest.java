/*
 * Password reset request that sends mobile, password and from to the same change_password path as
 * ChangePasswordRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

/**
 * 重置密码
 */

public class ModifyPasswordRequest extends SKRequest {
    @Override
    protected String urlPath() {
        return "/app/sanke/passport/change_password";
    }

    public String mobile;
    public String password;
    public String from;
}
