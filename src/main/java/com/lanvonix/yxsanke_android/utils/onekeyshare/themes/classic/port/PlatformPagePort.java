/*
 * Portrait variant of the classic platform-selection page. It asks for portrait orientation before
 * the base page's own creation runs, and makes the base page list its platforms through the
 * portrait adapter.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.port;

import com.lanvonix.yxsanke_android.utils.onekeyshare.OnekeyShareThemeImpl;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPage;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏模式下的平台选择页
 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		// 请求竖屏显示
		requestPortraitOrientation();
		// The orientation request comes before the base setup, so the base page is built after the
		// orientation has been requested.
		super.onCreate();
	}

	/**
	 * Overrides the base page's adapter factory and hands this page and the platform list to the
	 * portrait adapter.
	 */
	protected PlatformPageAdapter newAdapter(ArrayList<Object> platforms) {
		return new PlatformPageAdapterPort(this, platforms);
	}
}
