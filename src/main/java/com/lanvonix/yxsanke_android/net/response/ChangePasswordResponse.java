package com.lanvonix.yxsanke_android.net.response;

/**
 * 修改密码返回对象
 *
 */
public class ChangePasswordResponse extends SKResponse {
}
