/*
 * Runnable that fetches an image through Glide's download-only path and hands the resulting file
 * to an ImageDownLoadCallBack on the main thread. run blocks on the Glide future, so it is meant
 * to run on a worker thread. With a file name, the cached file and a target File for that name go
 * to FileUtils.moveFileDontDeleteBefore, and the target is reported. With a null name, Glide's
 * file itself is reported. An interruption or execution error leaves file null, which leads to
 * onDownLoadFailed.
 */
package com.lanvonix.yxsanke_android.net.download.ImageDownLoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.utils.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class DownLoadImageService implements Runnable {
    Context context;
    String url;
    ImageDownLoadCallBack callBack;
    String mFileName;

    static final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadImageService(String fileName, String url, Context context, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.context = context;
        this.callBack = callBack;
        mFileName = fileName;
    }

    /**
     * Kept as a field so the finally block and the posted success Runnable can read the value
     * assigned inside try.
     */
    File file = null;

    @Override
    public void run() {
        try {
            file = Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            // The outcome is chosen in finally from file alone, so either caught exception, with
            // file still null, ends in onDownLoadFailed.
            if (file != null) {
                if (mFileName == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onDownLoadSuccess(file);
                        }
                    });
                } else {
                    final File targetFile = new File(mFileName);
                    // Runs on the worker thread before posting, so the callback receives the
                    // target only after this call returns.
                    FileUtils.moveFileDontDeleteBefore(file, targetFile);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onDownLoadSuccess(targetFile);
                        }
                    });
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onDownLoadFailed();
                    }
                });
            }
        }
    }

    void runOnUiThread(Runnable r) {
        handler.post(r);
    }
}
