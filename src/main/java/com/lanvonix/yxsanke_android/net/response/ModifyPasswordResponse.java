/*
 * Carries the password-change reply with an info block typed as LoginResponse.Info.
 */
package com.lanvonix.yxsanke_android.net.response;

/**
 * 修改密码返回对象
 */
public class ModifyPasswordResponse extends SKResponse {
    public LoginResponse.Info info;

}
