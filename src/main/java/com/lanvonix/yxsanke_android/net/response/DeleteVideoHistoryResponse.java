package com.lanvonix.yxsanke_android.net.response;

/**
 * 删除播放历史返回的 对象
 *
 */
public class DeleteVideoHistoryResponse extends SKResponse {

}
