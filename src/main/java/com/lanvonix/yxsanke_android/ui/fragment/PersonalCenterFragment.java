/*
 * Runs the personal-centre screen: it shows the user's name and portrait, sends settings rows to
 * their activities, clears cached files and logs out. A portrait edit runs as a chain of results:
 * a popup starts the camera or the gallery, onActivityResult turns an upright photo or a picked
 * image into a crop request, and the crop result is uploaded. After a successful upload the store
 * gets the new portrait URL and is saved. The chain shares state through fields: the photo and
 * crop files are set before each external activity starts and read back when its result arrives.
 * calculateSampleSize leaves its rotated target size in outWidth and outHeight for the caller.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.action.LoginActionCreator;
import com.lanvonix.yxsanke_android.net.request.UserPortraitUploadRequest;
import com.lanvonix.yxsanke_android.net.response.UserPortraitUploadResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.AboutUsActivity;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;
import com.lanvonix.yxsanke_android.ui.activity.ModifyPasswordActivity;
import com.lanvonix.yxsanke_android.ui.activity.UserProfileActivity;
import com.lanvonix.yxsanke_android.ui.view.AvatarView;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PersonalCenterFragment extends BaseFLuxFragment {


    @BindView(R.id.iv_ft_portrait)
    AvatarView mImgFtPortrait;
    @BindView(R.id.iv_bg_portrait)
    ImageView mImgBgPortrait;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.rl_modify_password)
    RelativeLayout mRlModifyPassword;
    @BindView(R.id.rl_clear_memory)
    RelativeLayout mRlClearMemory;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;
    @BindView(R.id.rl_exit)
    RelativeLayout mRlExit;

    @BindView(R.id.tv_edit_avatar)
    TextView mTvEditAvatar;

    /**
     * Built on the first upload and reused for later ones.
     */
    LoadingView loadingView;
    /**
     * Captured in onCreateView; the upload callback and its Glide loads use it instead of calling
     * getContext again.
     */
    private Context mContext;

    Unbinder unbinder;

    /**
     * Results come back through onActivityResult keyed on these codes.
     */
    private static final int CROP_PICTURE_REQUEST = 3;
    private static final int PHOTOGRAPH_REQUEST = 2;
    private static final int PICK_PHOTO_FROM_ALBUM_REQUEST = 1;

    /**
     * Built on first use and then reused, so its button listeners are attached only once.
     */
    PopupWindow mChoosePhotoPopWindow;
    /**
     * Set just before every crop request and read back when the crop result arrives.
     */
    File mCroppedImageFile;//裁剪后的图片
    File mPhotographImageFile;//为启动系统相机拍照的图片

    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    @Override
    protected void LazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        View rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // The bound fields are valid only from here until onDestroyView unbinds them, so initData
        // must run after this line.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }


    private void initData() {
        // Anonymous users get no password row and no edit-avatar label. The portrait stays
        // clickable, and editUserAvatar repeats the same check.
        if (UserStore.sharedInstance().getUserModel().isAnonymous) {
            mRlModifyPassword.setVisibility(View.GONE);
        } else {
            mRlModifyPassword.setVisibility(View.VISIBLE);
        }
        NullHelper.setText(mTvUserName, UserStore.sharedInstance().getUserModel().trueName);
        if (!UserStore.sharedInstance().getUserModel().isAnonymous) {
            mTvEditAvatar.setVisibility(View.VISIBLE);
        } else {
            mTvEditAvatar.setVisibility(View.GONE);
        }
        // Both loads skip Glide's memory and disk caches, so a portrait changed under the same URL
        // is fetched again rather than shown from a stale cached copy.
        Glide.with(this)
                .load(getStore().getUserModel().portraitUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade()
                .error(R.drawable.ic_user_head)
                .into(mImgFtPortrait);

        // The same portrait, blurred, fills the header background. Unlike the front image it has
        // no error drawable.
        Glide.with(this)
                .load(getStore().getUserModel().portraitUrl)
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .bitmapTransform(new BlurTransformation(getContext(), 7, 1))
                .into(mImgBgPortrait);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void Refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. After this the bound view fields must not be touched.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_ft_portrait, R.id.rl_modify_password, R.id.rl_clear_memory, R.id.rl_about_us, R.id.rl_setting, R.id.rl_exit, R.id.tv_edit_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the portrait and tapping the edit label both lead to the same edit path.
            case R.id.iv_ft_portrait:
            case R.id.tv_edit_avatar:
                editUserAvatar();
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
                break;
            case R.id.rl_clear_memory:
                toClearMem();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getContext(), UserProfileActivity.class));
                break;
            case R.id.rl_exit:
                toUserExit();
                break;
        }
    }

    private void editUserAvatar() {
        // The portrait is tappable for everyone, but only a user who is not anonymous edits it.
        if (!getStore().getUserModel().isAnonymous) {
            showChoosePhotoPopWindow();
        }
    }

    //显示拍照、相册 PopupWindow
    private void showChoosePhotoPopWindow() {
        if (mChoosePhotoPopWindow == null) {
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.popwindow_select_picture, null, false);
            mChoosePhotoPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mChoosePhotoPopWindow.setAnimationStyle(R.style.pop_anim);
            // 使其聚集
            mChoosePhotoPopWindow.setFocusable(true);
            // 设置允许在外点击消失
            mChoosePhotoPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setItemClickListener(contentView);
        }
        // The popup is anchored to the activity's decor view, so it sits at the bottom of the
        // whole window and not just this fragment.
        mChoosePhotoPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setItemClickListener(View contentView) {
        View mBackground = contentView.findViewById(R.id.pop_background);
        TextView mTvPhotograph = (TextView) contentView.findViewById(R.id.tv_photograph);
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mTvPhotoAlbum = (TextView) contentView.findViewById(R.id.tv_photo_album);
        // Each button is wired only if the popup layout contains it.
        if (mTvPhotograph != null) {
            mTvPhotograph.setOnClickListener(choosePhotoClickListener);
        }
        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(choosePhotoClickListener);
        }
        if (mTvPhotoAlbum != null) {
            mTvPhotoAlbum.setOnClickListener(choosePhotoClickListener);
        }
    }

    View.OnClickListener choosePhotoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_photograph:
                    // Every branch dismisses the popup before acting, so it is gone when the
                    // camera or gallery opens.
                    mChoosePhotoPopWindow.dismiss();
                    toPhotograph();
                    break;
                case R.id.tv_photo_album:
                    mChoosePhotoPopWindow.dismiss();
                    toPickPhotoFromAlbum();
                    break;
                case R.id.tv_cancel:
                    mChoosePhotoPopWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    private void toPhotograph() {
        // The output file must exist before the camera starts, because EXTRA_OUTPUT tells the
        // camera where to write. PHOTOGRAPH_REQUEST then reads the photo back from this same
        // field.
        mPhotographImageFile = CreatePhotographImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotographImageFile));
        startActivityForResult(intent, PHOTOGRAPH_REQUEST);
    }

    private void toPickPhotoFromAlbum() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO_FROM_ALBUM_REQUEST);
    }

    /**
     * 创建用来存储调用系统相机拍照的图片的文件，返回File
     */
    private File CreatePhotographImageFile() {
        File file = new File(SKConstant.PORTRAIT_PATH);
        // mkdirs makes the portrait directory on demand. The file name is fixed, so every capture
        // reuses the same path.
        if (file != null)
            file.mkdirs();
        File portraitFile = new File(file, "photo_graph.png");
        try {
            if (!file.exists()) {
                portraitFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Even after this toast the path is still returned, and the caller goes on to use it.
            ToastMaster.showToast("拍摄照片存储异常");
        }
        return portraitFile;
    }

    private File CreateCroppedImageFile() {
        File file = new File(SKConstant.PORTRAIT_PATH);
        if (file != null)
            file.mkdirs();
        // Also a fixed name, so each crop result overwrites the previous one at the same path.
        File portraitFile = new File(file, "photo_cropped.png");
        try {
            if (!file.exists()) {
                portraitFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastMaster.showToast("裁剪文件异常");
        }
        return portraitFile;
    }


    public void startPhotoZoom(Uri uri, Uri saveCroppedImageFileUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // outputX,outputY 是剪裁图片的宽高
        int outputSize = 300;
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        // With return-data false the cropped image is not carried back in the result intent. It is
        // written to saveCroppedImageFileUri, which CROP_PICTURE_REQUEST then opens through
        // mCroppedImageFile.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveCroppedImageFileUri);

        startActivityForResult(intent, CROP_PICTURE_REQUEST);
    }

    private void resetPortrait(final File croppedImageFile, Bitmap bitmap) {
        UserPortraitUploadRequest userPortraitUploadRequest = new UserPortraitUploadRequest();
        // The server receives the cropped file on disk.
        userPortraitUploadRequest.newUpload = croppedImageFile;
        if (loadingView == null) {
            loadingView = new LoadingView(mContext);
        }
        loadingView.show();
        // The loading view is dismissed on success and on failure alike. A success response with
        // null data updates nothing and shows no message.
        userPortraitUploadRequest.startRequest(UserPortraitUploadResponse.class, new HttpCallback<UserPortraitUploadResponse>() {
            @Override
            public void onSuccess(RequestBase request, UserPortraitUploadResponse ret) {
                // The views load the local cropped file directly, so the new portrait appears
                // without waiting for a download from the returned URL.
                if (ret != null && ret.data != null) {
                    Glide.with(mContext)
                            .load(Uri.fromFile(croppedImageFile))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .bitmapTransform(new BlurTransformation(mContext, 7, 1))
                            .into(mImgBgPortrait);
                    Glide.with(mContext)
                            .load(Uri.fromFile(croppedImageFile))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .crossFade()
                            .into(mImgFtPortrait);


                    //设置story，存储新的头像地址，发送消息使其他注册监听的界面刷新头像
                    UserStore.sharedInstance().getUserModel().portraitUrl = ret.data;
                    UserStore.sharedInstance().saveUserModel();
                    LoginActionCreator.resetPortraitSuccess(ret);
                }
                loadingView.dismiss();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // The toast text says the avatar upload failed. The stored portrait URL is left
                // unchanged.
                ToastMaster.showToast("头像上传失败");
                loadingView.dismiss();
            }
        });
    }

    /**
     * Set by calculateSampleSize to the target size after rotation. Zero means the photo's bounds
     * could not be read.
     */
    private int outWidth = 0;
    private int outHeight = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_PHOTO_FROM_ALBUM_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery result without a Uri is dropped without any message.
                    if (data == null || data.getData() == null) {
                        break;
                    }
                    mCroppedImageFile = CreateCroppedImageFile();

                    startPhotoZoom(data.getData(), Uri.fromFile(mCroppedImageFile));
                }
                break;
            case PHOTOGRAPH_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    mCroppedImageFile = CreateCroppedImageFile();
                    // The photo path is fixed, so recreating the field points back at the file the
                    // camera just wrote.
                    if (mPhotographImageFile == null) {
                        mPhotographImageFile = CreatePhotographImageFile();
                    }
                    // Non-zero only when EXIF records a 90, 180 or 270 degree rotation. In that
                    // case the photo is rewritten upright before it is cropped.
                    int rotate = readPictureDegree(mPhotographImageFile.getAbsolutePath());
                    if (rotate != 0) {

                        int sample = calculateSampleSize(mPhotographImageFile.getAbsolutePath(), rotate);
                        // Zero fields mean the photo's bounds could not be read. The result is
                        // dropped and no crop starts.
                        if (outWidth == 0 || outHeight == 0) {
                            break;
                        }

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sample;
                        // RGB_565 takes two bytes per pixel instead of four for ARGB_8888, which
                        // halves the memory of the decoded photo.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inJustDecodeBounds = false;


                        FileInputStream is = null;

                        try {
                            is = new FileInputStream(mPhotographImageFile.getAbsolutePath());
                            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                            Bitmap rotatedBitmap = rotateImage(bitmap, rotate);
                            // The rotated bitmap is a separate copy, so the decoded source can be
                            // freed at once.
                            bitmap.recycle();

                            // Written to the same directory and name that
                            // CreatePhotographImageFile uses, so the crop below is meant to
                            // receive the upright image.
                            FileUtils.saveBitmap2file(SKConstant.PORTRAIT_PATH, rotatedBitmap, "photo_graph.png");
                            rotatedBitmap.recycle();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError e) {
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                    is = null;
                                }
                            } catch (IOException e) {
                            }
                        }
                    }
                    {
                        // This block runs whether or not a rotation happened. A photo that was
                        // never written starts no crop.
                        if (mPhotographImageFile.exists()) {
                            startPhotoZoom(Uri.fromFile(mPhotographImageFile), Uri.fromFile(mCroppedImageFile));
                        }

                    }
                }
                break;
            case CROP_PICTURE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    if (mCroppedImageFile == null) {
                        mCroppedImageFile = CreateCroppedImageFile();
                    }

                    if (mCroppedImageFile != null) {

                        FileInputStream fin = null;
                        Bitmap bitmap = null;
                        try {
                            fin = new FileInputStream(mCroppedImageFile);
                            // The bitmap is decoded only to check that the crop produced a
                            // readable image. Upload starts only when decoding succeeds.
                            bitmap = BitmapFactory.decodeStream(fin);
                            if (bitmap != null) {
                                resetPortrait(mCroppedImageFile, bitmap);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                }
                break;

        }
    }

    /**
     * Reads only the photo's bounds and sets outWidth and outHeight to its size after rotation. It
     * returns the smallest power of two that fits the raw size inside that target. Example: a
     * 4000x3000 photo at 90 degrees gives a target of 3000x4000. At 1, 4000/1 > 3000, so the
     * sample doubles. At 2, 2000 and 1500 both fit, so it returns 2. For 180 degrees, or for a
     * square photo, it returns 1.
     */
    private int calculateSampleSize(String path, int rotate) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        outWidth = 0;
        outHeight = 0;
        //默认情况下Java会根据系统占用情况动态分配内存，如果不对该项赋值，将导致应用内存占用过大而崩溃。
        op.inJustDecodeBounds = true;
        FileInputStream in = null;
        try {
            in = new FileInputStream(mPhotographImageFile.getAbsoluteFile());
            BitmapFactory.decodeStream(in, null, op);
            outWidth = op.outWidth;
            outHeight = op.outHeight;
            // Only 90 and 270 are odd multiples of 90, so only they swap width and height.
            if (rotate / 90 % 2 != 0) {
                outWidth = op.outHeight;
                outHeight = op.outWidth;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
            } catch (IOException e) {
            }
        }

        int temp = 1;
        int widthTemp = op.outWidth;
        int heightTemp = op.outHeight;

        // If the bounds were never read, every value is zero and the loop ends at 1. The caller
        // catches that case through the zeroed fields, not through this return value.
        while (true) {
            if (widthTemp / temp > outWidth || heightTemp / temp > outHeight) {
                temp = temp * 2;
            } else {
                break;
            }
        }
        return temp;
    }

    public static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree); /* 翻转对应的角度,degree为元数据获取到的旋转角度*/
        int width = img.getWidth();
        int height = img.getHeight();
        // createBitmap sizes its output to the rotated bounds, so rotating a w x h bitmap by 90
        // gives h x w. Filtering is off, which loses nothing on right-angle turns.
        img = Bitmap.createBitmap(img, 0, 0, width, height, matrix, false);
        return img;
    }

    public static int readPictureDegree(String path) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            // An unreadable file leaves exifInterface null, and the method returns 0.
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
        }
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation, including the mirrored ones, counts as 0, so that photo is
            // left as it is.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    private void toClearMem() {
        // Deletes the children of SDCARD_ROOT_NAME with all they hold, then the directory itself.
        File dir = new File(SKConstant.SDCARD_ROOT_NAME);
        // When the directory is missing, no deletion happens, yet the success toast is still
        // shown. An empty directory is deleted and returns early with no toast.
        if (dir.isDirectory()) {
            File[] child = dir.listFiles();
            if (child != null && child.length != 0) {
                for (int i = 0; i < child.length; i++) {
                    FileUtils.delete(child[i]);
                }
                dir.delete();
            } else {
                dir.delete();
                return;
            }
        }
        ToastMaster.showToast(getString(R.string.clear_mem_success));
    }

    private void toUserExit() {
        // The logged-out state is saved before any activity closes, so the login screen sees it.
        UserStore.sharedInstance().getUserModel().isLoggedIn = false;
        // Only an anonymous user's stored username and password are cleared. A named account's
        // saved credentials stay in place.
        if (UserStore.sharedInstance().getUserModel().isAnonymous) {
            UserStore.sharedInstance().getUserModel().username = null;
            UserStore.sharedInstance().getUserModel().password = null;
        }
        UserStore.sharedInstance().saveUserModel();
        // Every tracked activity is finished before the login screen opens, so Back cannot return
        // to a logged-in screen. The host activity is then finished explicitly as well.
        AppManager.getAppManager().finishAllActivity();
        Intent i = LoginActivity.newIntent(mContext, true);
        startActivity(i);
        getActivity().finish();
    }

    @Subscribe
    public void onStoreChange(UserStore.UserStoreChangeEvent event) {
        // Runs for every UserStore change event this fragment is registered for. Types other than
        // a name update or a portrait reset are ignored.
        switch (event.type) {
            case ChooseStageSubjectActionCreator.TYPE_NAME_UPDATE_SUCCESS:
                NullHelper.setText(mTvUserName, UserStore.sharedInstance().getUserModel().trueName);
                break;
            case LoginActionCreator.TYPE_RESET_PORTRAIT_SUCCESS:
                // Both images are reloaded from the stored URL with the caches bypassed. The
                // background uses a different placeholder and error drawable from the front
                // portrait.
                Glide.with(this)
                        .load(getStore().getUserModel().portraitUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .bitmapTransform(new BlurTransformation(getContext(), 7, 1))
                        .placeholder(R.drawable.portrait)
                        .error(R.drawable.portrait)
                        .into(mImgBgPortrait);
                Glide.with(this)
                        .load(getStore().getUserModel().portraitUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_user_head)
                        .placeholder(R.drawable.ic_user_head)
                        .crossFade()
                        .into(mImgFtPortrait);
                break;
            default:
                break;
        }
    }
}
