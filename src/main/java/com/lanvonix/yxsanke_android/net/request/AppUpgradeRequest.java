/*
 * Builds the app initialization call, sent to the apk_load server named in the bundled config.json
 * asset. Device fields such as brand and did are filled when the object is constructed. The mode
 * field is read from the same config only inside startRequest, so the request must be started
 * through startRequest for mode to be set. The caller's callback is wrapped so that a response
 * with a non-zero code reaches onFail, using the response desc as the error message.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.net.response.SKResponse;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.UUID;

/**
 * 版本更新
 */

public class AppUpgradeRequest extends RequestBase {
    public String brand = Utils.getBrandName();


    @Override
    protected String urlPath() {
        return "/api/initialize";
    }

    @Override
    protected boolean shouldLog() {
        return false;
    }

    @Override
    protected String urlServer() {
        // The config asset is read and parsed again on every call rather than cached.
        String string = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean bean = getGson().fromJson(string, ConfigBean.class);
        return bean.apk_load;
    }

    public String did = Utils.getIMEI();
    public String appVersion;
    public String nettype = "1";
    public String osType = "0";
    public String mode;
    public String content = "";
    public String operType = "app.upload.log";
    public String phone = "";
    public String remoteIp = "";
    public String productLine = "3";

    @Override
    public <T> UUID startRequest(Class<T> clazz, final HttpCallback<T> callback) {
        String string = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean bean = getGson().fromJson(string, ConfigBean.class);
        mode = bean.mode;
        // A non-zero response code is reported as a failure
        HttpCallback<T> myCallback = new HttpCallback<T>() {
            @Override
            public void onSuccess(RequestBase request, T ret) {
                SKResponse response = (SKResponse) ret;
                // response.code is a string, so Integer.valueOf throws NumberFormatException if it
                // is not numeric. The cast also requires clazz to be SKResponse or a subclass of
                // it.
                if (Integer.valueOf(response.code) != 0) {
                    callback.onFail(request, new Error(response.desc));
                } else
                    callback.onSuccess(request, ret);
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                callback.onFail(request, error);
            }
        };

        return super.startRequest(clazz, myCallback);
    }
}
