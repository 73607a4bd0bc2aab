/*
 * Holds the settings copied from OnekeyShare and runs a share. show() matches the platform name
 * against ShareSDK's list, or opens a platform page chosen by screen orientation. That page calls
 * back into share(), which shows a text edit dialog unless silent; doShare() then builds
 * ShareParams from the map. The object is its own PlatformActionListener, so each result ends as a
 * toast. The map is the same reference OnekeyShare holds, so text edited in the dialog is written
 * back into it.
 */
package com.lanvonix.yxsanke_android.utils.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.EditText;

import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.PlatformPage;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.land.PlatformPageLand;
import com.lanvonix.yxsanke_android.utils.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Runs one share for OnekeyShare: finds the platform (or lets the platform page pick one), lets
 * the user edit the text unless silent, shares through the platform and toasts its result.
 */
public class OnekeyShareThemeImpl implements PlatformActionListener {
	/**
	 * Keys are the ones OnekeyShare's setters use. A key that was never set passes null to the
	 * matching ShareParams setter.
	 */
	protected HashMap<String, String> shareParamsMap;
	protected String platform;
	protected boolean silent;
	protected boolean dialogMode;
	protected boolean disableSSO;
	/**
	 * Set only by show(). share() and the platform page read it, so show() must run before either.
	 */
	protected Context context;

	void setShareParamsMap(HashMap<String, String> shareParamsMap) {
		this.shareParamsMap = shareParamsMap;
	}

	void setPlatform(String platform) {
		this.platform = platform;
	}

	void setSilent(boolean silent) {
		this.silent = silent;
	}

	void setDialogMode(boolean dialogMode) {
		this.dialogMode = dialogMode;
	}

	void setDisableSSO(boolean disableSSO) {
		this.disableSSO = disableSSO;
	}

	public Context getContext() {
		return context;
	}

	public boolean isDialogMode() {
		return dialogMode;
	}

	public void show(Context context) {
		this.context = context;
		// The first platform whose name equals the given one wins. A name that matches none falls
		// through to the platform page, just as a null name does.
		if (platform != null) {
			for (Platform p : ShareSDK.getPlatformList()) {
				if (platform.equals(p.getName())) {
					share(p);
					return;
				}
			}
		}
		// 未指定平台: 按屏幕方向显示平台选择页
		PlatformPage page;
		// Orientation is read once, when show() runs, to pick the landscape or portrait page.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.show();
	}

	/**
	 * Shares to the platform, after the edit step unless silent.
	 */
	public void share(final Platform platform) {
		if (silent) {
			doShare(platform);
			return;
		}
		// 编辑页: the share text can be changed before it is sent
		final EditText etText = new EditText(context);
		// setText(null) leaves the field empty, so confirming then stores "" under "text" instead
		// of null.
		etText.setText(shareParamsMap.get("text"));
		new AlertDialog.Builder(context)
				.setTitle(platform.getName())
				.setView(etText)
				.setPositiveButton("分享", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This writes into the map shared with OnekeyShare, so the edited text
						// stays for a later show() of the same object.
						shareParamsMap.put("text", etText.getText().toString());
						doShare(platform);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel goes through the listener method, so it toasts the same way as a
						// cancel reported by the platform.
						onCancel(platform, Platform.ACTION_SHARE);
					}
				})
				.show();
	}

	private void doShare(Platform platform) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParamsMap.get("title"));
		sp.setTitleUrl(shareParamsMap.get("titleUrl"));
		sp.setText(shareParamsMap.get("text"));
		sp.setImageUrl(shareParamsMap.get("imageUrl"));
		sp.setUrl(shareParamsMap.get("url"));
		sp.setSite(shareParamsMap.get("site"));
		sp.setSiteUrl(shareParamsMap.get("siteUrl"));
		sp.setVenueName(shareParamsMap.get("venueName"));
		sp.setVenueDescription(shareParamsMap.get("venueDescription"));
		platform.SSOSetting(disableSSO);
		// The listener is set before share(sp), so the result of this share reaches the toast
		// methods below.
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	/**
	 * ToastMaster posts to the main thread when needed, so these callbacks can arrive on any
	 * thread.
	 */
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		ToastMaster.showToast("分享成功!");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ToastMaster.showToast("分享失败!");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastMaster.showToast("分享已取消!");
	}
}
