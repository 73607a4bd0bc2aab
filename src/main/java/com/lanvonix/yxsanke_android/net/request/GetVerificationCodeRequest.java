/*
 * Asks the passport send_sms path to send a code to mobile, passing from along as given.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

/**
 * 获取验证码
 */

public class GetVerificationCodeRequest extends SKRequest
{
    public String from;
    public String mobile;

    @Override
    protected String urlPath()
    {
        return "app/sanke/passport/send_sms";
    }
}
