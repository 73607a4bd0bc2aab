package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK of the ShareSDK framework (a share service, not rebuilt), written from this
 * project's calls: the platforms in the order ShareHelper expects them (WeChat, WeChat Moments, QQ,
 * QQ Zone).
 */
public class ShareSDK {

    private static final String[] PLATFORM_NAMES = {"Wechat", "WechatMoments", "QQ", "QZone"};

    /** The stand-in needs no setting up. */
    public static void initSDK(Context context) {
    }

    public static Platform[] getPlatformList() {
        Platform[] platforms = new Platform[PLATFORM_NAMES.length];
        for (int i = 0; i < platforms.length; i++) {
            platforms[i] = new Platform(PLATFORM_NAMES[i]);
        }
        return platforms;
    }
}
