/*
 * Landscape variant of the classic platform-selection page. It asks for landscape orientation
 * before the base page's own creation runs, and makes the base page list its platforms through the
 * landscape adapter.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.land;

import com.lanvonix.yxsanke_android.utils.onekeyshare.OnekeyShareThemeImpl;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPage;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏模式下的平台选择页
 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 请求横屏显示
		requestLandscapeOrientation();
		// The orientation request comes before the base setup, so the base page is built after the
		// orientation has been requested.
		super.onCreate();
	}

	/**
	 * Overrides the base page's adapter factory and hands this page and the platform list to the
	 * landscape adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterLand(this, platforms);
	}
}
