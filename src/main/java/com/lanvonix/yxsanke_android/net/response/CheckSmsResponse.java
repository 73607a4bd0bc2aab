/*
 * Carries the PIN-check reply, reusing LoginResponse.Info for its info payload.
 */
package com.lanvonix.yxsanke_android.net.response;

/**
 *校验pin码返回对象
 *
 */
public class CheckSmsResponse extends SKResponse {
    public LoginResponse.Info info;
}
