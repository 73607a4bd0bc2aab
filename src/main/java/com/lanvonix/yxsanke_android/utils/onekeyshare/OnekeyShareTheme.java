package com.lanvonix.yxsanke_android.utils.onekeyshare;

/**
 * 一键分享的界面风格. CLASSIC: the platform grid of themes.classic and a text edit step.
 */
public enum OnekeyShareTheme {
	CLASSIC;

	public OnekeyShareThemeImpl getImpl() {
		return new OnekeyShareThemeImpl();
	}
}
