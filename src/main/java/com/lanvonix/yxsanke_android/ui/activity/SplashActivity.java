/*
 * Decides which screen the app opens with after the welcome layout. On Android 6 and later it
 * first asks for external storage write permission and only checks for an upgrade once that is
 * granted; older versions go straight to the upgrade check. A forced upgrade shows an upgrade
 * dialog that downloads the package behind a progress bar and then opens the installer, and it
 * does not route on. Every other outcome calls whereToGo, which picks navigation, main,
 * stage/subject choice or login from preferences and the saved user model, then finishes this
 * screen. A denied permission either closes the activity or shows a dialog leading to the app's
 * settings, and coming back from settings re-runs the permission check.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.AppUpgradeRequest;
import com.lanvonix.yxsanke_android.net.request.DownloadApkRequest;
import com.lanvonix.yxsanke_android.net.response.AppUpgradeResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.login.NavigationActivity;
import com.lanvonix.yxsanke_android.ui.dialog.AppUpgradeDialog;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.SKLogger;
import com.lanvonix.yxsanke_android.utils.SharePreferenceManager;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.io.File;

public class SplashActivity extends BaseFluxActivity {

    /**
     * Used both for the runtime permission request and for the trip to the settings screen, so
     * onRequestPermissionsResult and onActivityResult both match on this value.
     */
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private ProgressDialog mPd;
    /**
     * Kept so doPermissionManagerFor6 and onDestroy can dismiss the settings dialog if it is still
     * showing.
     */
    private Dialog dialog = null;
    private AppUpgradeDialog mAppUpgradeDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        // Runtime permissions only exist from API 23, so earlier versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            doPermissionManagerFor6();
        } else {
            isAppUpgrade();
        }
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs from onCreate, after a grant in onRequestPermissionsResult, and on return from
     * settings. When the permission is missing it issues the request and stops, and the answer
     * arrives in onRequestPermissionsResult. When it is granted, it closes any leftover settings
     * dialog before starting the upgrade check.
     */
    private void doPermissionManagerFor6() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        isAppUpgrade();
    }

    private void whereToGo() {
        UserStore userStore = UserStore.sharedInstance();
        // The saved model is loaded before it is read, so a later getUserModel returns stored
        // login state.
        userStore.loadUserModel();
        UserModel userModel = userStore.getUserModel();

        // 是否展示导航页
        if (SharePreferenceManager.getInstance().isShowNavigationPage()) {
            goNavigationPage();
            return;
        }

        // 是否已经登录
        if (userModel != null && userModel.isLoggedIn) {
            // Example: a logged-in anonymous user without a chosen stage and subject falls to the
            // last branch and gets the choice screen with no toast.
            if (userModel.hasChosenStageAndSubject) {
                // 已选择学段学科,则直接进入主页面
                goMain();
            } else if (!userModel.isAnonymous && !userModel.isSanKeUser) {
                // 非匿名,需要进入更换学段页面,且有toast提示
                goChooseStageSubjectWithToast();
            } else {
                //匿名或三科用户,需要进入更换学段页面,无toast提示
                goChooseStageSubject();
            }
        } else {
            //进入登录页面
            goLoginPage();
        }
    }

    /**
     * Sends the current version name and lets the callback decide the next step. Only the first
     * body entry is looked at.
     */
    private boolean isAppUpgrade() {
        final boolean[] isAppNeedUpgradeNow = {false};
        AppUpgradeRequest appUpgradeRequest = new AppUpgradeRequest();
        appUpgradeRequest.appVersion = Utils.getClientVersionName(this);
        appUpgradeRequest.startRequest(AppUpgradeResponse.class, new HttpCallback<AppUpgradeResponse>() {
            @Override
            public void onSuccess(RequestBase request, AppUpgradeResponse ret) {
                // 有版本更新
                if (ret.body != null && ret.body.size() > 0) {
                    // A body with an empty file URL counts as no upgrade and routes normally.
                    if (StringUtils.isEmpty(ret.body.get(0).fileURL)) {
                        whereToGo();
                    } else if (ret.body.get(0).upgradetype.equals("1")) {
                        isAppNeedUpgradeNow[0] = true;
                        doAppUpgrade(ret.body.get(0).fileURL);
                    } else {
                        SKConstant.AppNormalUpgradePath = ret.body.get(0).fileURL;
                        whereToGo();
                    }
                } else {
                    whereToGo();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // A failed check never blocks startup; routing goes on as if there were no
                // upgrade.
                whereToGo();
            }
        });
        return isAppNeedUpgradeNow[0];
    }

    private void doAppUpgrade(final String fileURL) {
        mAppUpgradeDialog = new AppUpgradeDialog(this);
        mAppUpgradeDialog.show();
        mAppUpgradeDialog.setCrossHidden();
        mAppUpgradeDialog.addOnUpgradeDialogListener(new AppUpgradeDialog.OnUpgradeDialogListener() {
            @Override
            public void OnUpgradeDialogDismiss() {
                // Closing the dialog only hides it; it does not resume routing.
                mAppUpgradeDialog.dismiss();
            }

            @Override
            public void onUpgrade() {
                // Without a network the dialog stays open and a toast is shown. On mobile data the
                // download still starts, after a warning.
                if (NetWorkUtils.isNetworkAvailable(SplashActivity.this)) {
                    mAppUpgradeDialog.dismiss();
                    if (!NetWorkUtils.isWifi(SplashActivity.this)) {
                        ToastMaster.showToast("当前为非wifi状态!");
                    }
                    SKLogger.getInstance().log(fileURL);
                    downloadApk(fileURL);
                } else {
                    ToastMaster.showToast(R.string.net_error);
                }
            }
        });
    }

    private void downloadApk(final String fileURL) {
        // Not cancelable, with a maximum of 100, so onDownloading's value is shown as a
        // percentage.
        mPd = new ProgressDialog(this);
        mPd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPd.setCancelable(false);
        mPd.setMax(100);
        mPd.show();
        DownloadApkRequest downloadApkRequest = DownloadApkRequest.get();
        downloadApkRequest.download(fileURL, "/YXSanKe_Android/apk", new DownloadApkRequest.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mPd.dismiss();
                startInstall(fileURL);
            }

            @Override
            public void onDownloading(int progress) {
                mPd.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                // The failure toast goes through the static handler as message 1.
                handler.sendEmptyMessage(1);
                mPd.dismiss();
            }
        });
    }

    private void startInstall(String fileURL) {
        // The path is rebuilt from SKConstant.APK and the name taken from the URL. If no file is
        // found there, it is reported as a failed download.
        File file = new File(SKConstant.APK, DownloadApkRequest.getNameFromUrl(fileURL));
        if (!file.exists()) {
            ToastMaster.showToast("下载失败");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The package-archive MIME type makes the system installer handle the file.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Only message 1 does anything: it shows the failed-download toast.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastMaster.showToast("下载失败");
                    break;
                default:
                    break;
            }
        }
    };

    // 启动导航页
    private void goNavigationPage() {
        startActivity(NavigationActivity.newIntent(this));
        // Each go* method finishes this activity, so Back does not return to the splash screen.
        finish();
    }

    // 进入主页
    private void goMain() {
        startActivity(new Intent(this, NewMainActivity.class));
        finish();
    }

    // 进入登录页
    private void goLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    // 进入修改学段页面
    public void goChooseStageSubject() {
        // The only difference from goChooseStageSubjectWithToast is the false flag here, and
        // whereToGo picks between them by user type.
        Intent i = ChooseStageSubjectActivity.newIntent(this, false);
        startActivity(i);
        finish();
    }

    // 进入修改学段页面
    public void goChooseStageSubjectWithToast() {
        Intent i = ChooseStageSubjectActivity.newIntent(this, true);
        startActivity(i);
        finish();
    }

    private Dialog CreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage("无法获取存储权限，请到设置中去开启！");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package URI opens this app's own details page. The request code brings control
                // back through onActivityResult.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        });
        return builder.create();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, falls through without
                // action.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ToastMaster.showToast("存储权限开启成功！");
                        doPermissionManagerFor6();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // A true rationale means the user refused without choosing never to be
                        // asked again, and the screen closes. Otherwise a non-cancelable dialog
                        // points the user to settings, since the system will no longer show the
                        // prompt.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            finish();
                        } else {
                            dialog = CreateDialog();
                            dialog.setCancelable(false);
                            dialog.show();
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // The result code is ignored, and the real permission state is checked again.
                doPermissionManagerFor6();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
