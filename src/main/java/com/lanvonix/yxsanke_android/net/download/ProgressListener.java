/*
 * Receives DownLoadPdf results on the main thread; that code calls only onFail and onSuccess.
 */
package com.lanvonix.yxsanke_android.net.download;

import okhttp3.Request;
import okhttp3.Response;

public interface ProgressListener {
    //已经读取的字节数，总字节数，是否已经读取完成
    void update(long hasRead, long contentLength, boolean done);
    void onFail(Request request, Error e);
    void onSuccess(Request request, Response response);
}
