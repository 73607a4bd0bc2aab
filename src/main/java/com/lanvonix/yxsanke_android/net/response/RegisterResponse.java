/*
 * Carries the registration reply, reusing LoginResponse.Info for its info payload.
 */
package com.lanvonix.yxsanke_android.net.response;

/**
 *register返回对象
 */
public class RegisterResponse extends SKResponse {
    public LoginResponse.Info info;
}
