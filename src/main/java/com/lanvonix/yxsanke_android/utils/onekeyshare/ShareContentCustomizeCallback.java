/*
 * Declares one callback that receives the target platform and the parameters about to be shared.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare;

import cn.sharesdk.framework.Platform;

/**定义分享时内容自定义接口,缺省时走通用的默认分享（可能需要设置分享到某平台走通用分享，某平台单独自定义）
 * 
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
