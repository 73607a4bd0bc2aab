/*
 * Anonymous login request that carries a uuid and targets the same passport login path as
 * LoginRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.AnonymousRequest;

/**
 * 匿名登录
 */
public class AnonymousLoginRequest extends AnonymousRequest
{
    public String uuid;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/passport/login";
    }

}
