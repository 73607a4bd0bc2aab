/*
 * Downloads the document at the public url field over OkHttp and writes it under SKConstant.PDF,
 * using the given title as the file name. The outcome goes to a ProgressListener on the main
 * thread. startDownload builds a fresh client and enqueues the request. The OkHttp callback then
 * streams the body to disk on a background thread, and both success and failure are posted through
 * a shared main-looper Handler. url must be set before startDownload, since the Request is built
 * from it at once. The listener's update method is not called anywhere here.
 */
package com.lanvonix.yxsanke_android.net.download;

import android.os.Handler;
import android.os.Looper;

import com.lanvonix.yxsanke_android.utils.SKConstant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadPdf {

    public String url;
    /**
     * Static, so all instances share one Handler on the main looper and every listener callback
     * runs on the UI thread in posting order.
     */
    protected static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Rebuilt on each startDownload call; only the latest client is kept.
     */
    private OkHttpClient client;

    public void startDownload(final String title, final ProgressListener progressListener) {

        // Timeouts are 60 s to connect and 100 s for each read or write, so a slow but steady
        // transfer is not cut off by an overall limit.
        client = new OkHttpClient.Builder()
                .readTimeout(100, TimeUnit.SECONDS)
                        //设置读取超时时间
                .writeTimeout(100, TimeUnit.SECONDS)
                        //设置写的超时时间
                .connectTimeout(60, TimeUnit.SECONDS)
                //设置连接超时时间
                .build();
        // Captured final so the same Request object is handed back to the listener on both failure
        // and success.
        final Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // The IOException reaches the listener wrapped in an Error that carries only its
                // message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressListener.onFail(request, new Error(e.getMessage()));

                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // An error status carries no document, so nothing is saved and the failure is
                // reported.
                if (!response.isSuccessful()) {
                    response.close();
                    // Calls this callback's own onFailure, so a 404 reaches the listener as onFail
                    // with the message "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = response.body().byteStream();
                FileOutputStream fos = null;
                IOException failure = null;
                try {
                    // The target path is SKConstant.PDF with title appended directly, so PDF must
                    // end with a separator. Clearing the cache removes the folder, so it is made
                    // again first.
                    new File(SKConstant.PDF).mkdirs();
                    fos = new FileOutputStream(new File(SKConstant.PDF + title));
                    // The copy moves 2 KB at a time until read returns -1, so a 1 MB file takes
                    // 512 writes.
                    byte[] buf = new byte[2048];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    failure = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    failure = e;
                } finally {
                    // fos stays null if opening the file failed, so only an opened stream is
                    // closed. The response is closed either way, which also releases the body
                    // stream.
                    if (fos != null) {
                        fos.close();
                    }
                    response.close();
                }
                // A copy that failed leaves no partial file, which would open as the document
                // next time, and is reported as a failure.
                if (failure != null) {
                    new File(SKConstant.PDF + title).delete();
                    // Handled like a network failure: the listener sees this exception's message
                    // wrapped in an Error.
                    onFailure(call, failure);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is already closed at this point, so the listener can read
                        // its status and headers but not its body.
                        progressListener.onSuccess(request,response);
                    }
                });
            }
        });
    }
    /**
     * Posts to the shared main-thread handler; being protected, it lets a subclass change where
     * callbacks run.
     */
    protected void runOnUiThread(Runnable r) {
        handler.post(r);
    }
}
