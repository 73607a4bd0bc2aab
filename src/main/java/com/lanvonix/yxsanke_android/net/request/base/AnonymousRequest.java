/*
 * Base for requests that carry the user's anonymous flag, app version and OS but no token, sent to
 * the server named in the config.json asset. startRequest fills those fields from the shared
 * UserStore when someone is logged in. If the network is down, it fails at once through the
 * callback. Otherwise it wraps the caller's callback so that a decoded SKResponse with code 0
 * reaches onSuccess, while any other code, or a missing response or code, reaches onFail.
 */
package com.lanvonix.yxsanke_android.net.request.base;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.net.response.SKResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;

import java.util.UUID;

public abstract class AnonymousRequest extends RequestBase {

    //1 快速登录 0 账号登录
    public String is_anonymous;
    public String ver;
    public String os;

    @Override
    protected boolean shouldLog() {
        return false;
    }

    @Override
    protected String urlServer() {
        // The asset is read and parsed again on every call, so a changed config.json takes effect
        // without caching.
        String configJson = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean configBean = getGson().fromJson(configJson,ConfigBean.class);
        return configBean.server;
    }

    @Override
    public <T> UUID startRequest(Class<T> clazz, final HttpCallback<T> callback) {
        // With no user, or one not logged in, these fields keep whatever they held before, which
        // is null on a fresh instance; the version here is 1.3.1, not SKRequest's 1.4.
        UserModel user = UserStore.sharedInstance().getUserModel();
        if(null != user){
            if(user.isLoggedIn){
                is_anonymous = user.isAnonymous?"1":"0";
                ver = "1.3.1";
                os = "android";
            }
        }

        // The check comes before wrapping, so an offline failure goes straight to the caller and
        // startRequest returns null instead of an id.
        if(!NetWorkUtils.isNetworkAvailable(SKApplication.getContext())){
            callback.onFail(this,new Error("当前无网络"));
            return null;
        }
        HttpCallback<T> myCallback = new HttpCallback<T>() {
            @Override
            public void onSuccess(RequestBase request, T ret) {
                // The cast requires clazz to be SKResponse or a subclass; code is parsed as an
                // int, so "0" and "00" both succeed, while "3" yields an Error carrying
                // response.desc.
                SKResponse response = (SKResponse)ret;
                Error error;
                if(response!=null&&response.code !=null){
                    int code = Integer.valueOf(response.code);
                    if(code != 0){
                        error = new Error(response.desc);
                        callback.onFail(request, error);
                    }else {
                        callback.onSuccess(request, ret);
                    }
                }else {
                    error = new Error("数据解析异常");
                    // Calls the wrapper's own onFail, which forwards to the caller, so both
                    // failure paths leave through one method.
                    onFail(request, error);
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                callback.onFail(request, error);
            }
        };
        // The base class gets the wrapper rather than the caller's callback, so every result
        // passes the code check above.
        return super.startRequest(clazz, myCallback);
    }
}
