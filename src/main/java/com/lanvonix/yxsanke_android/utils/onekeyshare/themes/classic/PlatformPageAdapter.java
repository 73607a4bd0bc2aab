/*
 * Feeds the platform grid with one TextView cell per Platform, labelled with its name; a click on
 * a cell calls PlatformPage.onPlatformClick. Subclasses supply only the column count, which
 * PlatformPage passes to GridView.setNumColumns.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * Cells of the platform page, one a platform, showing its name; a tap shares to it. Subclasses
 * set the column count for their orientation.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
	protected final PlatformPage page;
	/**
	 * Typed as Object, but getView casts each element to Platform, so the list must hold only
	 * Platform objects.
	 */
	protected final ArrayList<Object> platforms;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms) {
		this.page = page;
		this.platforms = platforms;
	}

	public abstract int getColumns();

	@Override
	public int getCount() {
		return platforms.size();
	}

	@Override
	public Object getItem(int position) {
		return platforms.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, which is enough because the list is never reordered
		// here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, and its text and click listener are set again on every call.
		// This stops a reused cell from keeping the previous platform.
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(parent.getContext());
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(0xff333333);
			cell.setTextSize(13);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(parent.getContext(), 60)));
		}
		final Platform platform = (Platform) platforms.get(position);
		cell.setText(platform.getName());
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page.onPlatformClick(platform);
			}
		});
		return cell;
	}
}
