/*
 * Portrait cell source: only the column count differs from PlatformPageAdapter.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.port;

import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPage;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 竖屏平台格子: four platforms a row.
 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}

	@Override
	public int getColumns() {
		// With four columns, ten platforms take three rows: 4, 4 and 2.
		return 4;
	}
}
