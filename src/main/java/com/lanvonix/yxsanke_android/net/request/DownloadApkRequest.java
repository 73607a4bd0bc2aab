/*
 * Downloads a file over HTTP into the SKConstant.APK folder and reports progress and the outcome
 * to an OnDownloadListener through a main-thread Handler. get() hands out one shared instance, so
 * every download uses the same OkHttpClient and Handler. download() enqueues the call. Its
 * callback streams the body to disk and posts onDownloading each time the whole percent changes,
 * then posts onDownloadSuccess. An HTTP error or an IO failure goes through failed() to
 * onDownloadFailed instead.
 */
package com.lanvonix.yxsanke_android.net.request;

import android.os.Handler;
import android.os.Looper;

import com.lanvonix.yxsanke_android.utils.SKConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the upgrade APK into SKConstant.APK under the last segment of its URL, reporting
 * progress (0 to 100) and the result on the main thread.
 */
public class DownloadApkRequest {

    /**
     * Created lazily by get(); the synchronized method keeps two threads from building two
     * instances.
     */
    private static DownloadApkRequest instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper so every listener call runs on the UI thread, while the OkHttp
     * callbacks below run on OkHttp's own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadApkRequest get() {
        if (instance == null) {
            instance = new DownloadApkRequest();
        }
        return instance;
    }

    /**
     * @param saveDir the APK folder relative to the storage root; SKConstant.APK is its full path
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once and the callback runs on a background thread, so nothing inside
        // it may touch views directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status such as 404 also counts as a failure. The response is closed
                // here because the finally block below is never reached on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = new File(SKConstant.APK);
                dir.mkdirs();
                // The file is named as getNameFromUrl gives it, so an earlier file with that name
                // is overwritten, because FileOutputStream truncates it.
                File file = new File(dir, getNameFromUrl(url));
                // This is -1 when the server sends no length; progress then stays 0 until success.
                long total = response.body().contentLength();
                long sum = 0;
                // Starts at -1 so the first chunk always posts, even at 0%.
                int last = -1;
                byte[] buf = new byte[2048];
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Whole percent of the bytes read so far, e.g. 5,000 of 20,000 bytes gives
                        // 5000*100/20000 = 25. Only a change from last is posted, so the 2048-byte
                        // reads do not flood the main thread.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // The partial file is removed so a truncated APK is not left in the folder.
                    file.delete();
                    failed(listener);
                    return;
                } finally {
                    response.close();
                }
                // Posted after both streams are closed, so the file is complete when the listener
                // hears of success.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess();
                    }
                });
            }
        });
    }

    /**
     * Funnels network, HTTP and IO failures to onDownloadFailed on the main thread.
     */
    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * "http://host/a/app.apk" gives "app.apk".
     */
    public static String getNameFromUrl(String url) {
        // With no slash, lastIndexOf gives -1 and the whole url is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
