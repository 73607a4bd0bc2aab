package com.lanvonix.yxsanke_android.net.response;

/**
 * 头像上传 返回的 对象
 *
 */
public class UserPortraitUploadResponse extends SKResponse {

    /**
     * A plain String, unlike the object-typed data of other responses.
     */
    public String data;
}
