/*
 * Callback with two no-argument hooks that report whether an upload succeeded or failed.
 */
package com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.interf;

public interface DataStatisticsUploadCallBack {

    /**
     * 上传成功
     *
     */
    public void onUploadSuccess();

    /**
     * 上传失败
     *
     */
    public void onUploadFailure();
}
