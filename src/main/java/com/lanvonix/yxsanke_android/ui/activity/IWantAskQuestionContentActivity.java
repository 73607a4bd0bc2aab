/*
 * Runs the screen where a user writes a question, optionally attaches one cropped photo, and
 * publishes it. A photo comes from the album or the camera; camera shots are first turned upright
 * using their EXIF orientation, then every image goes through the system crop activity, and the
 * result is shown in mImgQuestion, whose visibility marks whether a photo is attached. Publishing
 * a photo takes three chained calls: an HTTP form upload, a resource-id lookup with the returned
 * name and md5, then the ask request carrying that id. Without a photo, only the ask request is
 * sent. A soft-keyboard listener places the keyboard_above bar over the keyboard and hides it
 * again.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.model.ConfigBean;
import com.lanvonix.yxsanke_android.net.request.CreateAskRequest;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetResIdRequest;
import com.lanvonix.yxsanke_android.net.response.CreateAnswerResponse;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetResIdResponse;
import com.lanvonix.yxsanke_android.net.uploadPhotos.UploadFileByHttp;
import com.lanvonix.yxsanke_android.net.uploadPhotos.UploadResResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.SoftKeyBoardListener;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我要提问的详细提问界面
 */

public class IWantAskQuestionContentActivity extends BaseFluxActivity {
    @BindColor(R.color.color_4691a6)
    int color_4691a6;
    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife; the keyboard
     * listener moves it and toggles its visibility.
     */
    LinearLayout keyboard_above;
    /**
     * Set in onCreate; the img_put_away and comment handlers use it without a null check.
     */
    InputMethodManager imm = null;
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height, View rootView) {
            // Stays -1 when the resource is missing, so the height computed below comes out one
            // pixel larger.
            int statusBarHeight = -1; //状态栏高度
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Example: a screen height of 1920, height 1000 and a status bar of 60 give 1920 -
            // 1000 - 60 = 860 pixels.
            int keyboardHeight = Utils.getScreenHeight() - height - statusBarHeight;
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(keyboard_above.getLayoutParams());
            // The top margin is the keyboard height minus 30dp and the bottom margin is the full
            // keyboard height; at density 3, 860 gives a top of 860 - 90 = 770 and a bottom of
            // 860.
            margin.setMargins(0, keyboardHeight - Utils.dip2px(SKApplication.getContext(), 30), margin.width, keyboardHeight);
            // The margins are wrapped in RelativeLayout params, so keyboard_above is expected to
            // sit inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
            keyboard_above.setLayoutParams(layoutParams);
            keyboard_above.setVisibility(View.VISIBLE);
        }

        @Override
        public void keyBoardHide(int height, View rootView) {
            keyboard_above.setVisibility(View.GONE);
        }
    };
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_camera)
    ImageView mImgCamera;
    @BindView(R.id.img_album)
    ImageView mImgAlbum;
    @BindView(R.id.img_put_away)
    ImageView mImgPutAway;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_question_content)
    EditText mEdtQuestionContent;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Its visibility is the flag toPush reads: VISIBLE means a cropped photo is attached, GONE
     * means a text-only question.
     */
    @BindView(R.id.img_question)
    ImageView mImgQuestion;
    /**
     * Each request code maps to one branch in onActivityResult, so the four values must stay
     * distinct.
     */
    public static final int PREVIEW_PHOTO_REQUEST = 11;
    private static final int PICK_PHOTO_FROM_ALBUM_REQUEST = 1;
    private static final int PHOTOGRAPH_REQUEST = 2;
    private static final int CROP_PICTURE_REQUEST = 3;
    /* 裁剪后的图片文件 */
    File mCroppedImageFile;
    /**
     * Fixed camera output path; when the shot needs rotating, the rotated copy is saved back to
     * the same name so the crop step reads the upright image.
     */
    File mPhotographImageFile;
    /**
     * Created only when a photo is uploaded; on the text-only path it stays null, which is why
     * toPushAsk null-checks it.
     */
    LoadingView loadingView = null;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding happen before super.onCreate, so the views and the bound
        // color already exist when the base class's onCreate runs.
        setContentView(R.layout.activity_iwant_ask_question_content);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Registered with AppManager so the finishAllActivity call after a successful post reaches
        // this screen too.
        AppManager.getAppManager().addActivity(this);
        initTitle();
        keyboard_above = (LinearLayout) findViewById(R.id.keyboard_above);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void initTitle() {
        // setTextSize with a bare float uses sp units, so 14 here is 14sp.
        mTvRight.setText(R.string.push);
        mTvRight.setTextColor(color_4691a6);
        mTvRight.setTextSize(14);

        // From here on, keyboard show and hide events move or hide keyboard_above.
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
    }

    @Override
    protected Store getStore() {
        // Returns null, so no Flux store is supplied for this screen.
        return null;
    }


    @OnClick({R.id.img_question, R.id.img_put_away, R.id.img_album, R.id.img_camera, R.id.img_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the attached image opens the preview; mCroppedImageFile is set before any
            // crop starts, so it is non-null once the image is visible.
            case R.id.img_question:
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }
                // toggleSoftInput switches the keyboard to the opposite state, so its effect
                // depends on whether the keyboard is currently shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(this, PreViewPhotoActivity.class);
                intent.putExtra("imgUrl", mCroppedImageFile.getPath());
                intent.putExtra("imgName", mCroppedImageFile.getName());
                // With canCancel set, the preview can return RESULT_OK, which onActivityResult
                // treats as removing the photo.
                intent.putExtra("canCancel", true);
                startActivityForResult(intent, PREVIEW_PHOTO_REQUEST);
                break;
            case R.id.img_put_away:
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                break;
            case R.id.img_album:
                toPickPhotoFromAlbum();
                break;
            case R.id.img_camera:
                toPhotograph();
                break;
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                toPush();
                break;
        }
    }

    private void toPush() {
        // The network check runs before anything else, so no loading view or upload starts while
        // offline.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            ToastMaster.showToast(R.string.net_error_retry_again);
        } else {
            if (mImgQuestion.getVisibility() == View.VISIBLE) {
                if (mCroppedImageFile != null) {
                    toUploadPhoto();
                } else {
                    ToastMaster.showToast("无法获取到图片");
                }
            } else {
                // biz_id joins stage and subject with an underscore, e.g. stage 2 and subject 5
                // give "2_5"; the attachment is null because no photo is attached.
                toPushAsk(UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId, getIntent().getStringExtra("title"), mEdtQuestionContent.getText().toString(), null);
            }
        }
    }

    private void toUploadPhoto() {
        loadingView = new LoadingView(this);
        Map<String, String> map = new HashMap<String, String>();
        // The form metadata uses the legacy user id; the md5 field is the MD5 of userId + file
        // name + "jpg" + current time + file size.
        map.put("userId", UserStore.sharedInstance().getUserModel().olduserid);
        map.put("name", mCroppedImageFile.getName());
        map.put("lastModifiedDate", String.valueOf(System.currentTimeMillis()));
        map.put("size", String.valueOf(FileUtils.getFileSize(mCroppedImageFile.getPath())));
        map.put("md5", Utils.MD5Helper(UserStore.sharedInstance().getUserModel().olduserid + mCroppedImageFile.getName() + "jpg" + String.valueOf(System.currentTimeMillis()) + String.valueOf(FileUtils.getFileSize(mCroppedImageFile.getPath()))));
        map.put("type", "image/jpg");
        // chunkSize equals the whole file size, so the file is sent as a single chunk.
        map.put("chunkSize", String.valueOf(FileUtils.getFileSize(mCroppedImageFile.getPath())));
        UploadFileByHttp uploadFileByHttp = new UploadFileByHttp();
        // The upload host is config.json's newUpload, as in UploadResRequest.
        String uploadUrl = RequestBase.getGson().fromJson(FileUtils.getFromAssets(SKApplication.getContext(), "config.json"), ConfigBean.class).newUpload + "/fileUpload";
        // Shown before the request and dismissed either on a failure path here or in toPushAsk
        // once the whole chain finishes.
        loadingView.show();
        try {
            uploadFileByHttp.uploadForm(map, "file", mCroppedImageFile, mCroppedImageFile.getName(), uploadUrl, new UploadFileByHttp.UpLoadFileByHttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    UploadResResponse resResponse = RequestBase.getGson().fromJson(response, UploadResResponse.class);
                    // The server's name and md5 are passed on rather than the local ones, and the
                    // chain continues to the resource-id lookup.
                    GetResId(resResponse.name, resResponse.md5);
                }

                @Override
                public void onFail(String response) {
                    loadingView.dismiss();
                    ToastMaster.showToast(response);
                }
            });
        } catch (IOException e) {

            // uploadForm can throw synchronously, so the loading view is dismissed here too.
            e.printStackTrace();
            loadingView.dismiss();
            ToastMaster.showToast(e.getMessage());
        }
    }

    /**
     * 获取资源 id
     */
    private void GetResId(String name, String md5) {
        // Sent as cookies: a client type of "app" and the user's phone number as the passport.
        HashMap<String, String> map = new HashMap<>();
        map.put("client_type", "app");
        map.put("passport", UserStore.sharedInstance().getUserModel().phoneNumber);
        GetResIdRequest getResIdRequest = new GetResIdRequest();
        getResIdRequest.filename = name;
        getResIdRequest.md5 = md5;
        getResIdRequest.cookies = map;
        GetResIdRequest.Reserve reserve = new GetResIdRequest.Reserve();
        // A default Reserve object is sent as a JSON string in the reserve field.
        getResIdRequest.reserve = RequestBase.getGson().toJson(reserve);
        getResIdRequest.startRequest(GetResIdResponse.class, new HttpCallback<GetResIdResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetResIdResponse ret) {
                skLogger.log(ret.result.resid);
                // The resource id becomes the question's attachment, reusing the same biz_id,
                // title and content as the text-only path.
                toPushAsk(UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId, getIntent().getStringExtra("title"), mEdtQuestionContent.getText().toString(), ret.result.resid);
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                loadingView.dismiss();
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    /**
     * This is the last step of both paths; either outcome dismisses and clears loadingView, so a
     * later attempt starts with a new one.
     */
    private void toPushAsk(String biz_id, String title, String content, String attachment) {
        CreateAskRequest createAskRequest = new CreateAskRequest();
        createAskRequest.biz_id = biz_id;
        createAskRequest.title = title;
        createAskRequest.content = content;
        createAskRequest.attachment = attachment;
        createAskRequest.startRequest(CreateAnswerResponse.class, new HttpCallback<CreateAnswerResponse>() {
            @Override
            public void onSuccess(RequestBase request, CreateAnswerResponse ret) {
                if (null != loadingView) {
                    loadingView.dismiss();
                }
                loadingView = null;
                ToastMaster.showToast("发布成功!");
                // After notifying ChooseStageSubjectActionCreator of the new question, every
                // activity registered with AppManager is finished.
                ChooseStageSubjectActionCreator.updateAskSuccess();
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                if (null != loadingView) {
                    loadingView.dismiss();
                }
                // On failure the screen stays open with its text and photo intact, so the user can
                // tap publish again.
                loadingView = null;
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    /**
     * 打开相册选择图片
     */
    private void toPickPhotoFromAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO_FROM_ALBUM_REQUEST);
    }

    /**
     * 打开相机
     */
    private void toPhotograph() {
        // A new File object for the same fixed path is made for each shot, so each photo
        // overwrites the previous one.
        mPhotographImageFile = CreatePhotographImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /* 指定文件的写入路径 */
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotographImageFile));
        startActivityForResult(intent, PHOTOGRAPH_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PICK_PHOTO_FROM_ALBUM_REQUEST:
                // Without a URI in the result there is nothing to crop, so the branch does
                // nothing.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    mCroppedImageFile = CreateCroppedImageFile();
                    startPhotoZoom(data.getData(), Uri.fromFile(mCroppedImageFile));
                }
                break;
            case PHOTOGRAPH_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (resultCode == RESULT_OK) {
                        mCroppedImageFile = CreateCroppedImageFile();
                        // If the field is null, it is rebuilt with the same fixed name, so it
                        // still points at the file the camera wrote.
                        if (mPhotographImageFile == null) {
                            mPhotographImageFile = CreatePhotographImageFile();
                        }
                        // Only 90, 180 and 270 degrees lead to a rotation; 0 sends the file to
                        // cropping unchanged.
                        int currentDegree = readPictureDegree(mPhotographImageFile.getAbsolutePath()); //获取图片角度
                        if (currentDegree != 0) {
                            int size = calculateSampleSize(mPhotographImageFile.getAbsolutePath(), currentDegree);
                            // outWidth and outHeight were just written by calculateSampleSize. Zero
                            // means the bounds could not be read, so decoding and rotating are
                            // skipped and the unrotated photo goes to cropping.
                            if (outWidth != 0 && outHeight != 0) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = size;
                                // RGB_565 uses two bytes per pixel, half of ARGB_8888, which
                                // lowers the chance of the OutOfMemoryError caught below.
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inJustDecodeBounds = false;
                                FileInputStream fs = null;
                                try {
                                    fs = new FileInputStream(mPhotographImageFile.getAbsolutePath());
                                    Bitmap bmp = BitmapFactory.decodeStream(fs, null, options);
                                    Bitmap rotatedBmp = rotateImage(bmp, currentDegree);
                                    bmp.recycle();
                                    // 旋转后的图片覆盖原拍摄文件
                                    FileUtils.saveBitmap2file(SKConstant.RES, rotatedBmp, "photo_graph.png");
                                    rotatedBmp.recycle();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (OutOfMemoryError error) {
                                    // 内存不足时不做旋转，直接裁剪原图
                                } finally {
                                    if (fs != null) {
                                        try {
                                            fs.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cropping starts only if the camera file exists on disk; otherwise the result
                    // is ignored.
                    if (mPhotographImageFile.exists()) {
                        startPhotoZoom(Uri.fromFile(mPhotographImageFile), Uri.fromFile(mCroppedImageFile));
                    }
                }
                break;
            case CROP_PICTURE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (mCroppedImageFile == null) {
                        mCroppedImageFile = CreateCroppedImageFile();
                    }
                    // The crop was asked to write to this file rather than return data, so the
                    // image is read back from disk.
                    skLogger.log(mCroppedImageFile.getAbsolutePath());
                    Bitmap bitmap = null;
                    if (mCroppedImageFile != null) {
                        try {
                            bitmap = BitmapFactory.decodeStream(new FileInputStream(mCroppedImageFile));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The image is shown, and so counted as attached, only if the cropped file
                        // decodes.
                        if (bitmap != null) {
                            mImgQuestion.setVisibility(View.VISIBLE);
                            mImgQuestion.setImageBitmap(bitmap);
                        }
                    }
                }
                break;
            case PREVIEW_PHOTO_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The preview returned a removal, so hiding the image switches toPush back to
                    // the text-only path; mCroppedImageFile is left as it is.
                    mImgQuestion.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These hold the photo's dimensions after rotation. They are written by calculateSampleSize and
     * read in onActivityResult.
     */
    private int outWidth = 0;
    private int outHeight = 0;

    /**
     * 计算 缩放因子、
     */
    private int calculateSampleSize(String filepath, int degree) {
        // Reads mPhotographImageFile rather than filepath; the only caller passes that same file's
        // path.
        int width = 0, height = 0, sampleSize = 1;
        final BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Only the bounds are decoded, so width and height are known without allocating pixels.
        newOpts.inJustDecodeBounds = true;//只解析图片边沿，获取宽高

        FileInputStream fs = null;
        try {
            fs = new FileInputStream(mPhotographImageFile.getAbsoluteFile());
            BitmapFactory.decodeStream(fs, null, newOpts);
            width = newOpts.outWidth;
            height = newOpts.outHeight;
            outWidth = width;
            outHeight = height;
            // 90 / 90 % 2 and 270 / 90 % 2 both give 1, so width and height are swapped; 180 gives
            // 0 and they are kept.
            if (degree / 90 % 2 != 0) {
                outWidth = height;
                outHeight = width;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                }
            }
        }
        // Doubles the sample size while either decoded side exceeds its target. Example: 4000x3000
        // at 90 degrees gives targets 3000x4000; at 1, 4000 > 3000, so it becomes 2; at 2, 2000
        // and 1500 fit, so it returns 2. At 180 degrees the targets equal the sizes and it returns
        // 1.
        while (width / sampleSize > outWidth || height / sampleSize > outHeight) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }


    /**
     * 旋转图片
     *
     * @param img        原图
     * @param mRotateDeg 旋转角度
     * @return 旋转后图像
     */
    public static Bitmap rotateImage(Bitmap img, int mRotateDeg) {
        Matrix matrix = new Matrix();
        // postRotate turns the image about the origin; createBitmap then sizes the result to the
        // rotated bounds, so 90 and 270 swap width and height.
        matrix.postRotate(mRotateDeg);

        int width = img.getWidth();
        int height = img.getHeight();
        // 生成新的图片
        return Bitmap.createBitmap(img, 0, 0, width, height, matrix, false);
    }

    /**
     * 返回图片旋转角度
     */
    public static int readPictureDegree(String path) {
        // The default is 0: a file whose EXIF cannot be read, or whose orientation is normal,
        // flipped or transposed, is treated as upright.
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
        }
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri inputFileUri, Uri saveCroppedImageFileUri) {
        // Uses the camera app's crop action with a square output of 300x300 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputFileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the crop is written to EXTRA_OUTPUT and the CROP_PICTURE_REQUEST
        // branch decodes it from that file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, saveCroppedImageFileUri);
        startActivityForResult(intent, CROP_PICTURE_REQUEST);
    }

    private File CreateCroppedImageFile() {
        File file;
        File folder = new File(SKConstant.RES);
        // mkdir creates only the last folder level, and its result is not checked.
        folder.mkdir();
        // The name comes from the "title" extra; if that extra is missing, string concatenation
        // produces "null.jpg".
        file = new File(folder, getIntent().getStringExtra("title") + ".jpg");
        try {
            if (!folder.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastMaster.showToast("裁剪文件异常");
        }
        // The File is returned whether or not it exists yet; the crop activity writes its output
        // there.
        return file;
    }


    private File CreatePhotographImageFile() {
        File file;
        File folder = new File(SKConstant.RES);
        if (folder != null) {
            folder.mkdir();
        }
        // Fixed name, shared with the rotated copy that onActivityResult saves.
        file = new File(folder, "photo_graph.png");
        try {
            if (!folder.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastMaster.showToast("拍摄照片存储异常");
        }
        return file;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.comment)
    public void onViewClicked() {
        // Toggles the keyboard with the same flags the image tap uses, so a tap on the comment
        // view flips the keyboard's current state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
