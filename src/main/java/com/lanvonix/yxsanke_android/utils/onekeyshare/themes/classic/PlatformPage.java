/*
 * Builds the platform picker and shows it as a Dialog on the context held by OnekeyShareThemeImpl.
 * show() creates the dialog, and onCreate() fills it with a grid from the subclass's newAdapter
 * plus a cancel row. show() then applies an optional orientation lock and shows the dialog. A grid
 * tap calls onPlatformClick, which closes the dialog and hands the platform back to impl.share.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 平台选择页: a grid of the share platforms and a cancel row, shown over the calling activity.
 * Subclasses give the grid adapter for their orientation and may lock the orientation while the
 * page is shown.
 */
public abstract class PlatformPage {
	protected final OnekeyShareThemeImpl impl;
	private Dialog dialog;
	/**
	 * UNSPECIFIED means no lock. Only requestLandscapeOrientation and requestPortraitOrientation
	 * change it, and they must run before show() reaches the lock check.
	 */
	private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public Context getContext() {
		return impl.getContext();
	}

	public void show() {
		// The context comes from impl, which sets it in impl.show before it creates the page.
		dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// onCreate runs before the lock check, so a subclass that overrides it can still request
		// an orientation in time.
		onCreate();
		// A context that is not an Activity still shows the dialog but skips the lock, since only
		// an Activity has a requested orientation to set.
		final Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
		if (activity != null && requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			// The lock holds while the page is up; the activity's own setting comes back after.
			final int old = activity.getRequestedOrientation();
			activity.setRequestedOrientation(requestedOrientation);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					activity.setRequestedOrientation(old);
				}
			});
		}
		dialog.show();
	}

	public void onCreate() {
		Context context = getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// Arrays.asList is fixed-size; copying it into an ArrayList gives the adapter its own
		// list, separate from ShareSDK's array.
		PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList())));
		GridView gridView = new GridView(context);
		gridView.setNumColumns(adapter.getColumns());
		gridView.setAdapter(adapter);
		// The same 15dp value serves as grid padding on every side and as spacing between rows.
		int padding = Utils.dip2px(context, 15);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setVerticalSpacing(padding);
		// In dialog mode the grid wraps its content with weight 0. Otherwise it gets height 0 and
		// weight 1, so it fills all the space above the 48dp cancel row.
		root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				impl.isDialogMode() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, impl.isDialogMode() ? 0 : 1));

		TextView tvCancel = new TextView(context);
		tvCancel.setText("取消");
		tvCancel.setTextColor(0xff333333);
		tvCancel.setTextSize(16);
		tvCancel.setGravity(Gravity.CENTER);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing also runs the dismiss listener set in show(), so any orientation lock
				// is released.
				dialog.dismiss();
			}
		});
		root.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 48)));

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Dialog mode: a panel at the bottom; otherwise the page fills the screen.
		window.setGravity(impl.isDialogMode() ? Gravity.BOTTOM : Gravity.FILL);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				impl.isDialogMode() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
	}

	protected void requestLandscapeOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	}

	protected void requestPortraitOrientation() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	}

	/**
	 * A tapped platform: the page closes and the share goes on.
	 */
	public void onPlatformClick(Platform platform) {
		// The picker is dismissed first, so its orientation lock is undone before share() opens
		// the edit dialog or starts the share.
		dialog.dismiss();
		impl.share(platform);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> platforms);
}
