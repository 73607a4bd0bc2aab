/*
 * Login screen offering phone-and-password login, anonymous tourist login, registration and
 * password recovery. Both logins send a request behind a loading view and hand a successful
 * response to LoginActionCreator. A UserStoreLoginStateChangeEvent then triggers
 * judgeWhereToGoAndGo, which picks the next screen from the user model's flags. onResume reloads
 * the stored user model and prefills the fields from it, and registration and recovery both open
 * ForgetPasswordActivity, told apart by the "from" extra.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.squareup.otto.Subscribe;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.action.LoginActionCreator;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.AnonymousLoginRequest;
import com.lanvonix.yxsanke_android.net.request.LoginRequest;
import com.lanvonix.yxsanke_android.net.response.AnonymousLoginResponse;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.SharePreferenceManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends BaseFluxActivity {
    /**
     * Joined with the package name and a resource id in resourceIdToUri.
     */
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FORWARD_SLASH = "/";

    private EditText mUsernameEditText;
    private EditText mPasswordEditText;
    private LoginRequest loginRequest;
    private AnonymousLoginRequest anonymousLoginRequest;

    private static final String EXTRA_SHOULD_KEEP_USERNAME = "should keep username";

    /**
     * Builds the intent for this screen, carrying the keep-username flag under
     * EXTRA_SHOULD_KEEP_USERNAME.
     */
    public static Intent newIntent(Context ctx, boolean shouldKeepUsername) {
        Intent i = new Intent(ctx, LoginActivity.class);
        i.putExtra(EXTRA_SHOULD_KEEP_USERNAME, shouldKeepUsername);
        return i;
    }

    private ImageView mGifImageView;

    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_login);
        mGifImageView = (ImageView) findViewById(R.id.iv_app_icon);
        // Loads the logo through the application context. The target's loop count of 1 makes an
        // animated drawable play once, and SOURCE caches the original data on disk.
        Glide.with(SKApplication.getContext())
                .load(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(mGifImageView, 1));
        mUsernameEditText = (EditText) findViewById(R.id.et_username);
        mPasswordEditText = (EditText) findViewById(R.id.et_password);
    }

    private static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FORWARD_SLASH + resourceId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the keyboard hidden each time the screen comes back, even with a field focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The model is reloaded before it is read, so credentials saved while this screen was
        // paused are picked up.
        UserStore.sharedInstance().loadUserModel();
        UserModel user = UserStore.sharedInstance().getUserModel();
        SharePreferenceManager.getInstance().setShowNavigationPage();

        if (user != null) {
            mUsernameEditText.setText(user.phoneNumber);
            // The password field is filled only when a stored phone number is present; otherwise
            // it is left untouched.
            if (!StringUtils.isEmpty(user.phoneNumber))
                mPasswordEditText.setText(user.password);
        }
    }

    /**
     * Receives general store changes and does nothing with them; routing waits for the login-state
     * event below.
     */
    @Subscribe
    public void onStoreChange(final UserStore.UserStoreChangeEvent event) {
    }

    private void judgeWhereToGoAndGo() {
        UserModel user = UserStore.sharedInstance().getUserModel();
        // The flag is cleared and saved before routing, so it is persisted whichever screen
        // follows.
        user.shouldGoChooseStageAndSubjectActivity = false;
        UserStore.sharedInstance().saveUserModel();

        // Anonymous users always go to the stage-and-subject screen without the toast flag. A
        // non-SanKe user with no choice yet gets the toast variant, and a SanKe user with no
        // choice gets the plain one. A registered user who has already chosen goes to
        // NewMainActivity.
        if (user.isAnonymous) {
            goChooseStageSubject();
        } else {
            if (!user.isSanKeUser && !user.hasChosenStageAndSubject) {
                goChooseStageSubjectWithToast();
            } else if (user.isSanKeUser && !user.hasChosenStageAndSubject) {
                goChooseStageSubject();
            } else if (user.hasChosenStageAndSubject) {
                goMain();
            }
        }
    }

    /**
     * Runs the routing in judgeWhereToGoAndGo on each login-state change event.
     */
    @Subscribe
    public void onStoreChange(final UserStore.UserStoreLoginStateChangeEvent event) {
        judgeWhereToGoAndGo();
    }

    public void onLoginAction(View v) {
        doLogin();
    }

    public void onTourLoginAction(View v) {
        doTourLogin();
    }

    public void onQuickRegisterAction(View v) {
        toStatisticRegisterButton();
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
        intent.putExtra("from", "register");
        startActivity(intent);
    }

    public void onForgetPasswordAction(View v) {
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
        intent.putExtra("from", "password");
        startActivity(intent);
    }

    public void doLogin() {
        final String username = mUsernameEditText.getText().toString();
        final String password = mPasswordEditText.getText().toString();

        // Lengths are not trimmed, so a username made only of spaces passes these checks and is
        // sent as it is.
        if (username.length() == 0) {
            ToastMaster.showToast("请输入手机号", 3);
        } else if (password.length() == 0) {
            ToastMaster.showToast("请输入密码", 3);
        } else if (username.length() != 0 && password.length() != 0) {
            loginRequest = new LoginRequest();
            loginRequest.username = username;
            // Only the MD5 of the password goes into the request.
            loginRequest.password = Utils.MD5Helper(password);
            final LoadingView loadingView = new LoadingView(this);
            loadingView.show();
            loginRequest.startRequest(LoginResponse.class, new HttpCallback<LoginResponse>() {
                @Override
                public void onSuccess(RequestBase request, LoginResponse ret) {
                    loadingView.dismiss();
                    // The typed username and plain password are copied onto the response before
                    // LoginActionCreator gets it, since the request itself carried only the hash.
                    ret.username = username;
                    ret.password = password;
                    LoginActionCreator.loginSuccess(ret);
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    loadingView.dismiss();
                    // Errors show the localized message for three units of time, and the fields
                    // keep their contents for another attempt.
                    ToastMaster.showToast(error.getLocalizedMessage(), 3);
                }
            });
        }
    }


    public void doTourLogin() {
        anonymousLoginRequest = new AnonymousLoginRequest();
        // A fresh random UUID is sent on every tourist login, so repeated taps send different
        // identifiers.
        anonymousLoginRequest.uuid = UUID.randomUUID().toString();
        final LoadingView loadingView = new LoadingView(this);
        loadingView.show();
        anonymousLoginRequest.startRequest(AnonymousLoginResponse.class, new HttpCallback<AnonymousLoginResponse>() {
            @Override
            public void onSuccess(RequestBase request, AnonymousLoginResponse ret) {
                loadingView.dismiss();
                LoginActionCreator.anonymousLoginSuccess(ret);

            }

            @Override
            public void onFail(RequestBase request, Error error) {
                loadingView.dismiss();
                ToastMaster.showToast(error.getLocalizedMessage(), 3);
            }
        });
    }

    public void goMain() {
        // Only this route finishes the login screen; the stage-and-subject routes leave it on the
        // back stack.
        LoginActivity.this.finish();
        Intent i = new Intent(this, NewMainActivity.class);
        this.startActivity(i);
    }

    public void goChooseStageSubject() {
        // The boolean passed to newIntent is false here and true in goChooseStageSubjectWithToast;
        // it is the only difference between the two methods.
        Intent i = ChooseStageSubjectActivity.newIntent(LoginActivity.this, false);
        this.startActivity(i);
    }

    public void goChooseStageSubjectWithToast() {
        Intent i = ChooseStageSubjectActivity.newIntent(LoginActivity.this, true);
        this.startActivity(i);
    }

    private void toStatisticRegisterButton() {
        // This statistics point records the register button: objType "reg" goes under the
        // "reserved" key and is uploaded as a single point before the registration screen opens.
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "reg";
        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager, pairing the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
