/*
 * Landscape cell source: it reuses everything in PlatformPageAdapter and answers only the column
 * count, which PlatformPage.onCreate reads.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.land;

import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPage;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/**
 * 横屏平台格子: the wider screen takes six platforms a row.
 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms);
	}

	@Override
	public int getColumns() {
		// With six columns, ten platforms fill one row and four cells of a second.
		return 6;
	}
}
