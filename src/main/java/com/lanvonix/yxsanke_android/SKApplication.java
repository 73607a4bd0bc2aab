/*
 * Sets up the app's process-wide services when Android starts the Application. It records itself
 * as the shared instance and gives the application context to SKConstant. It then turns on TCAgent
 * logging and uncaught-exception reporting, and finally initializes ShareSDK and SdkManager, in
 * that order.
 */
package com.lanvonix.yxsanke_android;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.tendcloud.tenddata.TCAgent;
import com.lanvonix.yxsanke_android.utils.SKConstant;

import org.litepal.LitePalApplication;

public class SKApplication extends LitePalApplication {

    private static SKApplication instance;
    private Context mContext;

    public SKApplication() {
    }

    public static SKApplication getInstance() {
        if (instance == null) {
            instance = new SKApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        // The LitePal base class must finish its own setup before the app is used.
        super.onCreate();
        // getInstance hands out this started Application from here on.
        instance = this;
        mContext = getApplicationContext();
        SKConstant.init(mContext);
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        // 初始化ShareSDK
        ShareSDK.initSDK(this);
        // 初始化所有的第三方sdk的
        SdkManager.init(this);
    }
}
