/*
 * Base for image uploads that send a multipart form to the server named in config.json.
 * generateRequest builds the form from the stored user's token, fixed size and offset values and
 * the newUpload file, then posts it to fullUrl(). Subclasses supply only the path.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.FileUtils;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class UploadImageRequest extends RequestBase {
    public String token;
    /**
     * Must be set before the request is built, because a null file makes generateRequest throw
     * NullPointerException at getName().
     */
    public File newUpload;

    @Override
    protected boolean shouldLog() {
        return false;
    }

    @Override
    protected String urlServer() {
        String string = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean bean = getGson().fromJson(string, ConfigBean.class);
        return bean.server;
    }

    @Override
    protected Request generateRequest(UUID tag) throws NullPointerException, IllegalAccessException, IllegalArgumentException {

        // The token part is read from UserStore when the request is built. Width 80, height 80,
        // left -40, top 40 and rate 1 are sent unchanged on every upload.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", UserStore.sharedInstance().getUserModel().token)
                .addFormDataPart("width","80")
                .addFormDataPart("height","80")
                .addFormDataPart("left","-40")
                .addFormDataPart("top","40")
                .addFormDataPart("rate","1")
                .addFormDataPart("newUpload",newUpload.getName(),RequestBody
                        .create(MediaType.parse("application/octet-stream"), newUpload));

        Request.Builder rb = new Request.Builder().tag(tag)
                .url(fullUrl())
                .post(builder.build());
        return rb.build();
    }
}
