package com.lanvonix.yxsanke_android.net.download.ImageDownLoad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs picture downloads (DownLoadImageService) one after another on a single background thread.
 */
public class DownLoadImageHelper {

    private static final ExecutorService queue = Executors.newSingleThreadExecutor();

    public static void runOnQueue(Runnable runnable) {
        queue.execute(runnable);
    }
}
