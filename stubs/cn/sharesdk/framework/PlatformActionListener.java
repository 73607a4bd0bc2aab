package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for PlatformActionListener of the ShareSDK framework (a share service, not rebuilt),
 * written from this project's calls: how a platform reports the end of a share.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
