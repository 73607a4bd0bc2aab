/*
 * Password change request that sends mobile and password to the passport change_password path
 * through SKRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

/**
 * 修改密码
 */

public class ChangePasswordRequest extends SKRequest
{
    public String mobile;
    public String password;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/passport/change_password";
    }
}
