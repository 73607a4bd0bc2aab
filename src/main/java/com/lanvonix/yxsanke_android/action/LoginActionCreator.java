/*
 * Wraps login-related server responses in flux actions and posts them. Normal login, anonymous
 * login and portrait upload each have their own type string. The response object is passed as the
 * action's data exactly as received. Stores get these through the dispatcher's worker thread and
 * read the typed payload with getData.
 */
package com.lanvonix.yxsanke_android.action;

import com.test.lanvonix.flux.action.Action;
import com.test.lanvonix.flux.action.ActionCreator;
import com.lanvonix.yxsanke_android.net.response.AnonymousLoginResponse;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.net.response.UserPortraitUploadResponse;

/**
 * 登录相关事件的actionCreator
 */
public class LoginActionCreator extends ActionCreator {
    /**
     * Stores compare against these exact strings, so renaming a value silently stops any store
     * from reacting to it.
     */
    public static final String TYPE_LOGIN_SUCCESS = "Login Success";
    public static final String TYPE_ANONYMOUS_LOGIN_SUCCESS = "Anonymous Login Success";
    public static final String TYPE_RESET_PORTRAIT_SUCCESS = "reset portrait Success";

    public static void loginSuccess(LoginResponse rawData) {
        Action<LoginResponse> action = new Action<>(TYPE_LOGIN_SUCCESS, rawData);
        postAction(action);
    }

    public static void anonymousLoginSuccess(AnonymousLoginResponse rawData) {
        Action<AnonymousLoginResponse> action = new Action<>(TYPE_ANONYMOUS_LOGIN_SUCCESS, rawData);
        postAction(action);
    }

    public static void resetPortraitSuccess(UserPortraitUploadResponse rawData) {
        Action<UserPortraitUploadResponse> action = new Action<>(TYPE_RESET_PORTRAIT_SUCCESS, rawData);
        postAction(action);
    }
}
