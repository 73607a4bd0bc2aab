/*
 * Registers an account with username, mobile and password through the passport register path of
 * SKRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class RegisterRequest extends SKRequest
{
    public String username;
    public String mobile;
    public String password;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/passport/register";
    }
}
