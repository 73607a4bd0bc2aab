/*
 * Result callback for DownLoadImageService; each run calls exactly one of these methods, on the
 * main thread.
 */
package com.lanvonix.yxsanke_android.net.download.ImageDownLoad;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadFailed();
    void onDownLoadSuccess(File imageFile);
}
