/*
 * Shows a bottom popup of share buttons and, on a tap, opens a ShareSDK OnekeyShare dialog for the
 * chosen platform. The dialog carries a title, a link and fixed text. showSharePlatFormPopup must
 * run before any click, because it stores the Activity, title and link that onClick and showShare
 * read. The popup is inflated once and reused by the singleton until release discards it, so the
 * next show rebuilds it.
 */
package com.lanvonix.yxsanke_android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.utils.onekeyshare.OnekeyShare;
import com.lanvonix.yxsanke_android.utils.onekeyshare.OnekeyShareTheme;

import java.util.HashMap;

public class ShareHelper implements View.OnClickListener {

    /**
     * Built on the first showSharePlatFormPopup call and reused until release sets it back to
     * null.
     */
    private PopupWindow mSharePopupWindow = null;
    public static ShareHelper instance;
    /**
     * Activity passed to the latest showSharePlatFormPopup call and later handed to showShare;
     * release clears it.
     */
    private Context context;
    /**
     * Plain concatenation with no separator added: share_url "base/" and url_share "item/5" give
     * "base/item/5".
     */
    private String url;
    private String title;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public void showSharePlatFormPopup(final Activity context, String title_share,String url_share) {
        this.title = title_share;
        this.context = context;
        // config.json is read from assets and parsed on every call; only its share_url field is
        // used here.
        String result = FileUtils.getFromAssets(SKApplication.getContext(),"config.json");
        ConfigBean configBean = RequestBase.getGson().fromJson(result, ConfigBean.class);
        this.url = configBean.share_url + url_share;
        // 一个自定义的布局，作为显示的内容
        if (mSharePopupWindow == null) {
            // Only the first call inflates, using that call's Activity; later calls reuse the same
            // view with the new title and link.
            View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share_sdk_layout, null);
            TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            ImageView img_wechat_share = (ImageView) contentView.findViewById(R.id.img_wechat_share);
            ImageView img_wechat_space_share = (ImageView) contentView.findViewById(R.id.img_wechat_space_share);
            ImageView img_qq_share = (ImageView) contentView.findViewById(R.id.img_qq_share);
            ImageView img_qq_space_share = (ImageView) contentView.findViewById(R.id.img_qq_space_share);
            View view = contentView.findViewById(R.id.view);
            //设置触摸外面时消失
            view.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            img_wechat_share.setOnClickListener(this);
            img_wechat_space_share.setOnClickListener(this);
            img_qq_share.setOnClickListener(this);
            img_qq_space_share.setOnClickListener(this);
            mSharePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置动画效果
            mSharePopupWindow.setAnimationStyle(R.style.pop_anim);
            // 设置PopupWindow是否能响应外部点击事件
            mSharePopupWindow.setFocusable(true);
            //点击外部消失
            mSharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Anchored to the bottom of the Activity's decor view with no offset.
        mSharePopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each icon maps by position to entries 0 to 3 of this list, so the order ShareSDK returns
        // decides which platform a button opens, and at least four platforms must be registered.
        Platform[] platformList = ShareSDK.getPlatformList();
        // Every click closes the popup first, so the dismiss in the cancel branch does nothing
        // further.
        if (mSharePopupWindow != null) {
            mSharePopupWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.view:
            case R.id.tv_cancel:
                mSharePopupWindow.dismiss();
                break;
            case R.id.img_wechat_share:
                // true becomes setSilent(false) in showShare, so the user sees the editable share
                // dialog before anything is sent.
                showShare(context, platformList[0].getName(), true);
                break;
            case R.id.img_wechat_space_share:
                showShare(context, platformList[1].getName(), true);
                break;
            case R.id.img_qq_share:
                showShare(context, platformList[2].getName(), true);
                break;
            case R.id.img_qq_space_share:
                showShare(context, platformList[3].getName(), true);
                break;
        }
    }

    /**
     * Shares straight through the given Platform without the OnekeyShare UI, and reports success,
     * failure or cancel with a toast from the listener.
     */
    private void show(Platform platForm) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        shareParams.setTitleUrl(url);
        shareParams.setText("深度解读部编三科，互动答疑专业解答。");
        shareParams.setImageUrl("");
        shareParams.setSite("i教研");
        shareParams.setUrl(url);
        shareParams.setSiteUrl(url);
        shareParams.setVenueName("i教研");
        platForm.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastMaster.showToast("分享成功!");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastMaster.showToast("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastMaster.showToast("分享已取消!");
            }
        });
        // The listener is set before share so that every outcome reaches it.
        platForm.share(shareParams);
    }

    /**
     * Builds a fresh OnekeyShare per click in dialog mode with the classic theme; the stored title
     * and url fill the title, link and site fields.
     */
    private void showShare(Context context, String platform, boolean showContentEdit) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        // A null name leaves the platform unset on the OnekeyShare.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        Log.e("frc", url);
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText("深度解读部编三科，互动答疑专业解答。");
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("http://www.share-site.example");
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("i教研");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        oks.setVenueName("i教研");
        oks.setVenueDescription("This is a beautiful place!");
        // Shows the dialog on the Activity saved by showSharePlatFormPopup.
        oks.show(context);
    }

    /**
     * Call when the host Activity goes away so the singleton stops holding it; the next show
     * inflates a new popup.
     */
    public void release(){
        if(context!=null){
            context = null;
        }

        if (mSharePopupWindow != null) {
            mSharePopupWindow.dismiss();
            mSharePopupWindow = null;
        }
    }
}
