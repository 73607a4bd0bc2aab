/*
 * Shows one image full screen from the intent extras "imgUrl", "imgName" and "canCancel". Glide
 * loads the URL with both caches off, and a listener records whether the load failed. A long press
 * opens a bottom popup whose confirm button downloads the same URL again through the image
 * download queue and saves it under SKConstant.BOOK + "/photos/" + the image name. When canCancel
 * is set, the garbage-can icon finishes the screen with RESULT_OK. The popup is dismissed in
 * onDestroy if it is still showing.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.DownLoadImageHelper;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.DownLoadImageService;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.ImageDownLoadCallBack;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.photoview.PhotoView;

import java.io.File;

//查看大图界面
public class PreViewPhotoActivity extends BaseFluxActivity{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_garbage_can)
    ImageView imgGarbageCan;
    @BindView(R.id.img_attachment)
    PhotoView mImgAttachment;
    @BindView(R.id.tv_img_name)
    TextView tvImgName;

    Context mContext;

    String mImgUrl;
    String mImgName;
    boolean canCancel = false;

    /**
     * Starts true, so saving is allowed while the image is still loading; only onException sets it
     * to false, and nothing resets it.
     */
    boolean isPicLoadSuccess = true;

    PopupWindow mSavePicPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_preview);
        super.onCreate(savedInstanceState);
        mContext = this;
        mImgUrl = getIntent().getStringExtra("imgUrl");
        mImgName = getIntent().getStringExtra("imgName");
        // A missing extra counts as false. INVISIBLE rather than GONE keeps the icon's space, so
        // the title layout does not shift between the two cases.
        canCancel = getIntent().getBooleanExtra("canCancel",false);
        if(canCancel){
            imgGarbageCan.setVisibility(View.VISIBLE);
        }else {
            imgGarbageCan.setVisibility(View.INVISIBLE);
        }
        NullHelper.setText(tvImgName,mImgName);
        // With memory and disk caching both off, each opening fetches the URL again; the
        // placeholder shows while loading and the error drawable on failure.
        Glide.with(mContext).load(mImgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_downloading)
                .error(R.drawable.pic_download_error)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        isPicLoadSuccess = false;
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mImgAttachment);

        mImgAttachment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSavePicPopupWindow();
                return false;
            }
        });
    }

    @Override
    protected Store getStore() {
        // No flux store backs this screen.
        return null;
    }

    @OnClick({R.id.img_back, R.id.img_garbage_can})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_garbage_can:
                // This is the only place a result is set; the back arrow finishes without one, so
                // the caller gets RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    /**
     * Both popup buttons share this listener, and the popup is dismissed first in every case. Only
     * tv_sure acts, and it refuses to save with a toast once Glide has reported a failure;
     * tv_cancel just closes the popup.
     */
    private View.OnClickListener mSavePicPopupWindowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mSavePicPopupWindow.isShowing()){
                mSavePicPopupWindow.dismiss();
            }

            switch (v.getId()){
                case R.id.tv_sure:
                    if(isPicLoadSuccess){
                        savePicture();
                    }else {
                        ToastMaster.showToast("图片加载失败");
                    }
                    break;

            }
        }
    };

    private void showSavePicPopupWindow(){
        // Built on first use and then reused for every later long press.
        if(null == mSavePicPopupWindow){
            mSavePicPopupWindow = getSavePicPopupWindow();
        }
        mSavePicPopupWindow.showAtLocation( getWindow().getDecorView(),Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow getSavePicPopupWindow(){
        // Reuses the ask/cancel popup layout and relabels its confirm button as save.
        View layout = LayoutInflater.from(mContext ).inflate(R.layout.pop_ask_cancel_layout, null);
        TextView tvSave = (TextView) layout.findViewById(R.id.tv_sure);
        tvSave.setText(R.string.save_pic);
        tvSave.setOnClickListener(mSavePicPopupWindowClickListener);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(mSavePicPopupWindowClickListener);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return popupWindow;
    }

    private void savePicture(){
        // Plain string concatenation, so a missing "imgName" extra yields a file named "null".
        String fileName = SKConstant.BOOK + "/photos/" + mImgName;
        // Downloads mImgUrl again rather than using Glide's drawable, because Glide caching is
        // off. Both callbacks report through a toast, and on success the toast includes the saved
        // file's absolute path.
        DownLoadImageHelper.runOnQueue(new DownLoadImageService(fileName, mImgUrl, mContext, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                ToastMaster.showToast(getString(R.string.pic_save_success) + file.getAbsolutePath());
            }

            @Override
            public void onDownLoadFailed() {
                ToastMaster.showToast(getString(R.string.pic_save_fail));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from staying attached to a finished activity's window.
        if (mSavePicPopupWindow != null && mSavePicPopupWindow.isShowing()) {
            mSavePicPopupWindow.dismiss();
        }
    }
}
