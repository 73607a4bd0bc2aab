/*
 * Base for event upload requests sent to the data_upload_server named in config.json. startRequest
 * fills uid from the stored user before handing off to RequestBase. generateRequest then replaces
 * the usual request with a plain-text POST whose body wraps the base class's bodyParams() in a
 * content array. Subclasses add their own fields and the path.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.SKLogger;

import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class DataUploadRequest extends RequestBase {
    public String uid;
    /**
     * Set when the object is constructed, not when it is sent, so a reused instance keeps its
     * first timestamp.
     */
    public String timestamp = String.valueOf(System.currentTimeMillis());
    public String appkey = "20002";
    public String ip = "";
    public String source = "0";
    public String clientType = "1";
    public String url = "";
    public String resID = "";

    @Override
    protected boolean shouldLog() {
        return false;
    }

    @Override
    protected String urlServer() {
        String string = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean bean = getGson().fromJson(string, ConfigBean.class);
        return bean.data_upload_server;
    }

    @Override
    public <T> UUID startRequest(Class<T> clazz, HttpCallback<T> callback) {
        // uid falls back to an empty string when the user model has no rawData or userInfo, so
        // either branch assigns a value before sending.
        if (UserStore.sharedInstance().getUserModel().rawData != null && UserStore.sharedInstance().getUserModel().rawData.userInfo != null){
            uid = UserStore.sharedInstance().getUserModel().rawData.userInfo.userid;
        }else {
            uid = "";
        }
        return super.startRequest(clazz, callback);
    }

    @Override
    protected Request generateRequest(UUID tag) throws NullPointerException, IllegalAccessException, IllegalArgumentException {
        Map<String, String> bodyParamsMap = bodyParams();
        // For a map such as {uid=7, eventID=x}, Gson gives {"uid":"7","eventID":"x"}, and the next
        // line turns that into {"content":[{"uid":"7","eventID":"x"}]}.
        String json = gson.toJson(bodyParamsMap);
        // The body params are wrapped as the single element of a "content" array
        json = "{\"content\":[" + json + "]}";
        SKLogger.getInstance().logJson(json);
        MediaType type = MediaType.parse("text/plain; charset=utf-8");
        // The body goes out as a POST to fullUrl() whatever httpType() returns.
        Request.Builder rb = new Request.Builder().tag(tag)
                .url(fullUrl())
                .post(RequestBody.create(type, json));
        return rb.build();
    }
}
