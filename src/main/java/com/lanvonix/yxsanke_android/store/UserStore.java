/*
 * Keeps the current UserModel in memory and persists it as Gson JSON in the default
 * SharedPreferences under one key. On login and anonymous-login success, onAction rebuilds the
 * model from the reply, marks it logged in and first emits a login-state event. On portrait reset
 * it updates portraitUrl. After any action it saves the model and emits a change event carrying
 * the action type. loadUserModel must run to restore a saved session, and clearUserModel removes
 * it from both memory and storage.
 */
package com.lanvonix.yxsanke_android.store;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.test.lanvonix.flux.action.Action;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.action.LoginActionCreator;
import com.lanvonix.yxsanke_android.net.response.AnonymousLoginResponse;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.net.response.UserPortraitUploadResponse;

/**
 * 用户信息Store，负责登录状态及用户信息的保存和读取
 */
public class UserStore extends Store {

    private UserModel userModel;
    private static UserStore sharedInstance;
    private final static String USER_MODEL_KEY = "user info key";

    public UserStore() {

    }

    /**
     * Lazily creates an empty model but does not save it, so it is not persisted until the next
     * action or an explicit save.
     */
    public UserModel getUserModel() {
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    /**
     * Lazily creates the shared instance on first call. The public constructor can still create
     * separate stores, which would share the same preference key.
     */
    public static UserStore sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new UserStore();
        }
        return sharedInstance;
    }

    public class UserStoreChangeEvent extends StoreChangeEvent {
        public String type;
    }

    public class UserStoreLoginStateChangeEvent extends StoreChangeEvent {
    }

    @Override
    public void onAction(Action action) {
        // A new event is built for each action, so a listener that keeps an earlier event does not
        // see its type change.
        UserStoreChangeEvent changeEvent = new UserStoreChangeEvent();
        changeEvent.type = action.getType();

        switch (action.getType()) {
            case LoginActionCreator.TYPE_LOGIN_SUCCESS:
                userModel = UserModel.fromLogin((LoginResponse) action.getData());
                // Set here because the factory leaves the flag false.
                userModel.isLoggedIn = true;
                // Login success emits this login-state event first, then the general change event
                // after the save below.
                emitStoreChange(new UserStoreLoginStateChangeEvent());
                break;
            case LoginActionCreator.TYPE_ANONYMOUS_LOGIN_SUCCESS:
                userModel = UserModel.fromAnonymousLogin((AnonymousLoginResponse) action.getData());
                userModel.isLoggedIn = true;
                emitStoreChange(new UserStoreLoginStateChangeEvent());
                break;

            case ChooseStageSubjectActionCreator.TYPE_STAGE_SUBJECT_UPDATE_SUCCESS:
                break;
            case ChooseStageSubjectActionCreator.TYPE_AREA_UPDATE_SUCCESS:
                break;
            case ChooseStageSubjectActionCreator.TYPE_NAME_UPDATE_SUCCESS:
                break;
            case LoginActionCreator.TYPE_RESET_PORTRAIT_SUCCESS:
                // Expects userModel to be set by an earlier login or load; if it is still null,
                // assigning portraitUrl throws.
                UserPortraitUploadResponse ret = (UserPortraitUploadResponse) action.getData();
                userModel.portraitUrl=ret.data;
                break;
        }
        // Runs for every action, including types this switch ignores. If userModel is null, Gson
        // writes "null", which loadUserModel turns back into a null model.
        saveUserModel(userModel);
        emitStoreChange(changeEvent);
    }

    /**
     * Returns null; onAction passes its events to emitStoreChange explicitly instead.
     */
    @Override
    protected Object changeEvent() {
        return null;
    }


    /**
     * Saves the model it is given, which may differ from the store's own field, and leaves that
     * field unchanged.
     */
    public void saveUserModel(UserModel userModel) {
        String modelString = RequestBase.getGson().toJson(userModel);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SKApplication.getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(USER_MODEL_KEY, modelString);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Saves the store's current field. The transient password is left out of the JSON, so it is
     * null after a reload.
     */
    public void saveUserModel() {
        String modelString = RequestBase.getGson().toJson(userModel);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SKApplication.getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString(USER_MODEL_KEY, modelString);
        editor.commit();
    }

    public void loadUserModel() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SKApplication.getContext());
        // null stands for nothing saved yet, which leaves the in-memory model untouched.
        String modelString = defaultSharedPreferences.getString(USER_MODEL_KEY, null);
        if (modelString != null) {
            userModel = RequestBase.getGson().fromJson(modelString, UserModel.class);
        }
    }

    public void clearUserModel() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(SKApplication.getContext());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // In SharedPreferences, putting a null value is the same as removing the key, so a later
        // loadUserModel finds nothing.
        editor.putString(USER_MODEL_KEY, null);
        // After this, getUserModel hands out a fresh empty model rather than null.
        userModel = null;
        editor.commit();
    }

}
