/*
 * Sends a multipart/form-data POST that holds each entry of params as a text part plus one file
 * part, then hands the outcome to an UpLoadFileByHttpCallBack on the main thread. The request runs
 * asynchronously, and both of its callbacks route through post(), which picks onSuccess or onFail.
 * A 2xx reply passes on the body text; any other reply passes a message such as "HTTP 500" or the
 * exception text.
 */
package com.lanvonix.yxsanke_android.net.uploadPhotos;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a file with form fields as multipart/form-data; the reply text comes back on the main
 * thread.
 */
public class UploadFileByHttp {

    /**
     * One static client is shared by all instances, so uploads share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void uploadForm(Map<String, String> params, String fileKey, File file, String fileName, String url, final UpLoadFileByHttpCallBack callBack) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        // The file part goes last, under fileKey, with fileName as the name the server receives.
        // Its content type is octet-stream whatever the file holds.
        builder.addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callBack, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status is checked. The close in finally releases
                    // the connection on the success, HTTP-error and IO-error paths alike.
                    String body = response.body().string();
                    // For example, a 500 reply calls onFail("HTTP 500"), and the body is dropped.
                    post(callBack, response.isSuccessful(), response.isSuccessful() ? body : "HTTP " + response.code());
                } catch (IOException e) {
                    post(callBack, false, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void post(final UpLoadFileByHttpCallBack callBack, final boolean success, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onFail(response);
                }
            }
        });
    }

    public interface UpLoadFileByHttpCallBack {
        void onSuccess(String response);

        void onFail(String response);
    }
}
