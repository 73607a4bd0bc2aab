package com.lanvonix.yxsanke_android.utils.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/**
 * 一键分享: collects what to share, then show(Context) shares it to the chosen platform, or lets
 * the user pick one from the platform page when none was set.
 */
public class OnekeyShare {
	private HashMap<String, String> params = new HashMap<String, String>();
	private String platform;
	private boolean silent;
	private boolean dialogMode;
	private boolean disableSSO;
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		params.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		params.put("venueDescription", venueDescription);
	}

	/** Name of the platform to share to, as Platform.getName() gives it. */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/** true: share straight away, without the edit step. */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	/** Shows the platform page as a dialog at the bottom instead of full screen. */
	public void setDialogMode() {
		dialogMode = true;
	}

	/** Authorizes without the platforms' client apps (SSO). */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void show(Context context) {
		OnekeyShareThemeImpl impl = theme.getImpl();
		impl.setShareParamsMap(params);
		impl.setPlatform(platform);
		impl.setSilent(silent);
		impl.setDialogMode(dialogMode);
		impl.setDisableSSO(disableSSO);
		impl.show(context);
	}
}
