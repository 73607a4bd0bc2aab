package com.lanvonix.yxsanke_android.net.response;

/**
 * 提交头像图片上传坐标及缩放比例返回对象
 *
 */
public class UpLoadPointResponse extends SKResponse {
}
