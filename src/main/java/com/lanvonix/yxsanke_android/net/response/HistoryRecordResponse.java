package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.Info;

/**
 * 更新 判断是否用户 播放记录 返回对象
 *
 */
public class HistoryRecordResponse extends SKResponse {
    /**
     * model.Info, the type GetVideosResponse uses, not LoginResponse.Info.
     */
    public Info info;
}
