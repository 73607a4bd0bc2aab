/*
 * Carries the captcha and session-key reply, reusing LoginResponse.Info for info.
 */
package com.lanvonix.yxsanke_android.net.response;

/**
 * 获取验证码及生成回话key返回对象
 *
 */
public class GetVerificationCodeResponse extends SKResponse {

    public LoginResponse.Info info;

}
