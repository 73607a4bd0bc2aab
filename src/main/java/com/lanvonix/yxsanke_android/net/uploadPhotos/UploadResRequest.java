/*
 * Builds a multipart POST that sends one file and its metadata to the /fileUpload path of a server
 * whose base address comes from the bundled config.json asset. The caller fills the public
 * metadata fields and file, then generateRequest turns each field into a form part and appends the
 * file as the last part. The request is tagged with the given UUID. The inner interceptor can
 * rewrap any outgoing body so that it reports an unknown length.
 */
package com.lanvonix.yxsanke_android.net.uploadPhotos;

import android.support.annotation.Nullable;

import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class UploadResRequest extends RequestBase {

    @Override
    protected String urlServer()  {
        // Every call reads and parses the asset again, because no result is cached.
        String serverConfig = FileUtils.getFromAssets(SKApplication.getContext(),
                "config.json");
        ConfigBean configs = getGson().fromJson(serverConfig, ConfigBean.class);
        // If config.json has no newUpload entry, this returns null as the base address.
        return configs.newUpload;
    }

    @Override
    protected String urlPath() {
        return "/fileUpload";
    }

    @Override
    protected HttpType httpType() {
        return HttpType.POST;
    }

    /**
     * Each of these must be set before generateRequest runs. A null string or file makes
     * RequestBody.create throw the NullPointerException that the method declares.
     */
    public String userId;
    public String md5;
    public String size;
    public String name;
    public String lastModifiedDate;
    public String chunkSize;
    public File file;

    @Override
    protected Request generateRequest(UUID tag) throws NullPointerException, IllegalAccessException, IllegalArgumentException {
        // The file bytes are sent as application/octet-stream, while the separate type form field
        // always says image/jpg, whatever the file holds.
        MediaType mediaType = MediaType.parse("application/octet-stream");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        // Each text part is created with a null media type, so OkHttp writes no Content-Type
        // header for it. type is fixed to image/jpg, and the file part uses the name field as its
        // filename.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"userId\""),
                        RequestBody.create(null, userId))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"md5\""),
                        RequestBody.create(null, md5))
                .addPart(
                        Headers.of("Content-Disposition","form-data; name=\"size\""),
                        RequestBody.create(null, size))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"name\""),
                        RequestBody.create(null, name))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"type\""),
                        RequestBody.create(null, "image/jpg"))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"lastModifiedDate\""),
                        RequestBody.create(null, lastModifiedDate))
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"chunkSize\""),
                        RequestBody.create(null, chunkSize))
                .addFormDataPart("file", name, fileBody)
                .build();
        // The UUID becomes the OkHttp request tag, so the call can be matched or cancelled later
        // by that tag.
        return new Request.Builder().tag(tag).url(fullUrl()).post(requestBody).build();
    }

    @Override
    protected boolean shouldLog() {
        return false;
    }


    /**
     * Replaces the body of any request that has one with a wrapper that reports length -1, while
     * keeping the method and content type.
     */
    class ContentLengthInterceptor implements   Interceptor     {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request=chain.request();
            Request contentLengthRequest;
            // A request without a body, such as a GET, passes through unchanged.
            if (request.body()==null){
                return chain.proceed(request);
            }else {
                contentLengthRequest= request.newBuilder().method(request.method(), unknownLengthBody(request.body())).build();
                return chain.proceed(contentLengthRequest);
            }
        }
        /**
         * Because the wrapper reports length -1, OkHttp sends the body with chunked transfer
         * encoding and no Content-Length header.
         */
        private RequestBody unknownLengthBody(final RequestBody requestBody)   {

            return new RequestBody() {

                @Nullable
                @Override
                public MediaType contentType() {
                    return requestBody.contentType();
                }

                /*
                 * 重写contentLength，返回-1表示长度未知
                 */
                @Override
                public long contentLength() throws IOException {
                    return -1;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                }
            };
        }
    }

}
