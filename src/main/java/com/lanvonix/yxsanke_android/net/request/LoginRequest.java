/*
 * Login with username, password and a code, sent to the same passport login path as the anonymous
 * login.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class LoginRequest extends SKRequest
{
    public String username;
    public String password;
    public String code;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/passport/login";
    }
}
