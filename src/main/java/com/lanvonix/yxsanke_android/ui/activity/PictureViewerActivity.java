/*
 * Shows a swipeable pager of book page images and lets the reader open notes attached to marked
 * areas or save the current page. getIntentData fills mPageIdx, mPageMap and the start position
 * from the launching intent, and the adapter turns each pager position into a page key and then a
 * PagerInfo. For marked pages, instantiateItem builds icon, line and click-area lists with
 * processingIconData, and a tap inside an area requests the note text and shows it in a popup.
 * mCurrentPicIdx is kept current by the scroll listener, and both savePicture and the result set
 * on back read it.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.ClickArea;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.IconInfo;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PageData;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.DownLoadImageHelper;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.DownLoadImageService;
import com.lanvonix.yxsanke_android.net.download.ImageDownLoad.ImageDownLoadCallBack;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetMarkDetailRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetMarkDetailResponse;
import com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching.SynchronousTeachingFragment;
import com.lanvonix.yxsanke_android.ui.view.CustomPage;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.photoview.OnPhotoTapListener;
import com.lanvonix.yxsanke_android.utils.photoview.OnViewTapListener;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * description 图片浏览Acitivity
 */

public class PictureViewerActivity extends BaseFluxActivity {
    ImageView mImgBack;
    TextView mTvPagesNum;
    ViewPager mViewPager;
    int mCurrentPicIdx = 0;//当前展示的是第几页
    /**
     * Pool of recycled page views. destroyItem adds to it and instantiateItem takes from its
     * front. It is null until the first page is built and again after onDestroy.
     */
    List<CustomPage> mPhotoViews;
    private RelativeLayout mRlPicTitle;

    /**
     * Supplies no Store, so this screen's state lives only in its own fields.
     */
    @Override
    protected Store getStore() {
        return null;
    }

    /**
     * Page keys in display order. A pager position indexes this list, and the value found there is
     * the key into mPageMap.
     */
    private ArrayList<Integer> mPageIdx = new ArrayList<>();
    private HashMap<Integer, PagerInfo> mPageMap = new HashMap<>();
    private Context mContext;
    /**
     * Created on the first long press and reused after that.
     */
    PopupWindow mSavePicPopupWindow;
    String mBookName;
    /**
     * Collects the UUID of every note request started by a tap. Entries are only added, never
     * removed, and onDestroy cancels all of them.
     */
    private List<UUID> mGetMarkerDetailUUIDs = new ArrayList<>();
    /**
     * Anchor for the note popup, which showPopupWindow opens with showAsDropDown below this view.
     */
    private View line;
    /**
     * The view-tap listener stores the last tap's y in view coordinates. A note response reads it
     * to decide whether the popup opens below or above the tap.
     */
    private float showLocationY;
    /**
     * Edge-toast state. restOffset is only ever 0, so any non-zero offset marks a real page
     * movement. hasMoved stays true until the pager goes idle, which keeps the toast from firing
     * while a page settles.
     */
    private float restOffset = 0;
    private boolean hasMoved = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_viewer);
        super.onCreate(savedInstanceState);

        mTvPagesNum = (TextView) findViewById(R.id.tv_pages_num);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgBack.setOnClickListener(mBackListener);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mRlPicTitle = ((RelativeLayout) findViewById(R.id.pic_title));
        line = findViewById(R.id.line);
        mContext = this;
        getIntentData();//获取相关数据

        setViewPager();//设置viewpager
    }

    private void setViewPager() {
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(mViewPagerPageChangedListener);
        // Opens on the page the caller asked for. mCurrentPicIdx already holds that value from
        // getIntentData.
        mViewPager.setCurrentItem(mCurrentPicIdx);
    }

    /**
     * Expects a PageData under "data". currentPosition must lie in 0..pageIdx.size()-1. This must
     * run before setViewPager, because getCount reads mPageIdx.
     */
    private void getIntentData() {

        PageData pageData = (PageData) getIntent().getSerializableExtra("data");

        mPageIdx = pageData.getPageIdx();
        mPageMap = pageData.getPageMap();
        mCurrentPicIdx = pageData.getCurrentPosition();
        mBookName = pageData.getBookName();


        // The counter is 1-based. Position 0 in a 12-page book passes 1 and 12 to pages_num.
        mTvPagesNum.setText(getString(R.string.pages_num, (mCurrentPicIdx + 1), mPageIdx.size()));
    }


    ViewPager.OnPageChangeListener mViewPagerPageChangedListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The counter and mCurrentPicIdx follow the position ViewPager reports while
            // scrolling, which is the left page of the pair on screen. Halfway from page 3 to page
            // 4, both still say page 3.
            mTvPagesNum.setText(getString(R.string.pages_num, (position + 1), mPageIdx.size()));
            mCurrentPicIdx = position;

            if (restOffset != positionOffset) {
                hasMoved = true;
            }
            // Runs only when a callback lands exactly on a page while no fractional offset has
            // been seen since the pager last went idle. If that page is the first or last one, the
            // matching edge toast is shown.
            if (positionOffset == 0 && !hasMoved) {
                if (position == mPageAdapter.getCount() - 1)
                    ToastMaster.showToast("已翻到末页");
                if (position == 0)
                    ToastMaster.showToast("已翻到首页");
                restOffset = 0;
            }

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Going idle clears hasMoved, so the edge toast can fire again on the next scroll that
            // produces no page movement.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                hasMoved = false;
            }
        }
    };


    PagerAdapter mPageAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mPageIdx.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The pool is created lazily. destroyItem relies on it being non-null, and that holds
            // because a page is always instantiated before one is destroyed.
            if (mPhotoViews == null) {
                mPhotoViews = new ArrayList<CustomPage>();
            }
            CustomPage photoView;
            // Reuses a view that destroyItem gave back before inflating a new one. The listeners
            // below are set again, so a reused view drops the handlers from its earlier page.
            if (mPhotoViews.size() > 0) {
                photoView = mPhotoViews.get(0);
                mPhotoViews.remove(0);
            } else {
                photoView = (CustomPage) LayoutInflater.from(mContext).inflate(R.layout.item_photoview, container, false);
            }
            // Returning false does not consume the long press, so the event is still passed on
            // after the save popup opens.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSavePicPopupWindow();
                    return false;
                }
            });
            // Every key in mPageIdx must be present in mPageMap with a non-null getMark(), because
            // the calls below use the result without checking it.
            final PagerInfo pagerInfo = mPageMap.get(mPageIdx.get(position));
            final ArrayList<ClickArea> clickAreaArray = new ArrayList<>();
            final ArrayList<PagerInfo.LinesBean> lineArray = new ArrayList<>();
            final ArrayList<IconInfo> iconArray = new ArrayList<>();
            // Must run before the mark check below. A page without a marker list keeps the three
            // lists empty and takes the plain image branch.
            if (pagerInfo.getMark().getMarker() != null)
                processingIconData(pagerInfo, clickAreaArray, lineArray, iconArray);

            // 有标注的页面按标注数据的图片尺寸缩放后绘制标注
            final CustomPage finalPhotoView = photoView;
            // A page with an empty marker list takes the plain branch just like a page with no
            // list, so it gets fitCenter display and no overlays.
            if (pagerInfo.getMark().getMarker() != null && pagerInfo.getMark().getMarker().size() > 0) {
                Log.e("frc", mPageMap.get(mPageIdx.get(position)).getPageUrl());
                // Marked pages load into a ViewTarget instead of the view, so the bitmap (at its
                // original size) can be resized and handed to setBitmapResource together with the
                // overlay lists. The request is kept on the view, so the next load into a pooled
                // view cancels this one.
                Glide.with(mContext).load(mPageMap.get(mPageIdx.get(position)).getPageUrl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).format(DecodeFormat.PREFER_RGB_565)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(new ViewTarget<CustomPage, Bitmap>(photoView) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Scales the decoded bitmap to the mark's pixel size so the
                                // overlay coordinates line up with bitmap pixels. For example, a
                                // 1000×1500 download with picWidth 500 and picHeight 750 gets
                                // scale 0.5 on both axes and becomes 500×750.
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                int picWidth = pagerInfo.getMark().getPicWidth();
                                int picHeight = pagerInfo.getMark().getPicHeight();
                                if (w != picWidth || h != picHeight) {

                                    float scaleWidth = (float) picWidth / w;
                                    float scaleHeight = (float) picHeight / h;
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(scaleWidth, scaleHeight);
                                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, w, h, matrix, true);
                                    // Once the scaled copy exists, the source bitmap is recycled
                                    // and only the copy is handed to the view.
                                    resource.recycle();
                                    finalPhotoView.setBitmapResource(bitmap, clickAreaArray, lineArray, iconArray, ((short) 3));
                                } else {
                                    finalPhotoView.setBitmapResource(resource, clickAreaArray, lineArray, iconArray, ((short) 3));
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the downloading drawable while the request is running, as
                                // the plain branch does with placeholder().
                                finalPhotoView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_downloading));
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // Shows the error drawable on failure. The view gets no overlay
                                // lists, so it has nothing to draw over.
                                finalPhotoView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_download_error));
                            }
                        });
            } else {
                // Unmarked pages load straight into the view with fitCenter. This branch caches
                // the source on disk, while the marked branch caches the decoded result.
                Glide.with(mContext).load(mPageMap.get(mPageIdx.get(position)).getPageUrl())
                        .asBitmap()
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .fitCenter()
                        .placeholder(R.drawable.pic_downloading)
                        .error(R.drawable.pic_download_error)
                        .into(photoView);
            }

            container.addView(photoView);
            // x and y arrive as fractions of the image and are scaled to mark pixels. For example,
            // x 0.25 on a picWidth of 800 becomes 200. On pages without markers clickAreaArray is
            // empty, so a tap starts no request.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    float width = pagerInfo.getMark().getPicWidth();
                    float height = pagerInfo.getMark().getPicHeight();
                    x *= width;
                    y *= height;
                    // There is no break, so every overlapping area starts its own request. Each
                    // UUID is kept for cancelling in onDestroy.
                    for (int i = 0; i < clickAreaArray.size(); i++) {
                        // The bounds are inclusive on all four edges, so a tap exactly on an
                        // area's border still counts as a hit.
                        if (x <= clickAreaArray.get(i).getX1() && clickAreaArray.get(i).getX0() <= x && y >= clickAreaArray.get(i).getY0() && y <= clickAreaArray.get(i).getY1()) {
                            GetMarkDetailRequest getMarkDetailRequest = new GetMarkDetailRequest();
                            getMarkDetailRequest.icon_id = String.valueOf(clickAreaArray.get(i).getIconId());
                            getMarkDetailRequest.line_id = String.valueOf(clickAreaArray.get(i).getLineId());
                            getMarkDetailRequest.marker_id = String.valueOf(clickAreaArray.get(i).getMarkId());
                            mGetMarkerDetailUUIDs.add(getMarkDetailRequest.startRequest(GetMarkDetailResponse.class, new HttpCallback<GetMarkDetailResponse>() {
                                @Override
                                public void onSuccess(RequestBase request, GetMarkDetailResponse ret) {
                                    // A null response, missing data or empty text is treated like
                                    // a failure and shows the same "no content" toast as onFail.
                                    if (ret == null || ret.getData() == null || TextUtils.isEmpty(ret.getData().getTextInfo())) {
                                        ToastMaster.showToast("暂无内容");
                                        return;
                                    }
                                    // In the upper half of the screen the popup opens 44dp below
                                    // the tap with isDown true. Otherwise it gets isDown false,
                                    // and showPopupWindow moves it up by 250dp so it sits above
                                    // the tap.
                                    if (showLocationY < Utils.getScreenHeight() / 2)
                                        showPopupWindow(ret.getData().getTextInfo(), Utils.dip2px(mContext, 10), (int) showLocationY + Utils.dip2px(mContext, 44), true);
                                    else
                                        showPopupWindow(ret.getData().getTextInfo(), Utils.dip2px(mContext, 10), (int) showLocationY, false);
                                }

                                @Override
                                public void onFail(RequestBase request, Error error) {
                                    ToastMaster.showToast("暂无内容");
                                }
                            }));
                        }
                    }


                }
            });
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Only records the y value here. The popup is positioned later, when the note
                    // response arrives.
                    showLocationY = y;
                }
            });
            return photoView;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container and returns it to the pool for the next
            // instantiateItem.
            container.removeView((View) object);
            mPhotoViews.add((CustomPage) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

    };


    View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    @Override
    public void onBackPressed() {


        // While the save popup is open, back only closes it. A second back press then leaves the
        // screen.
        if (mSavePicPopupWindow != null && mSavePicPopupWindow.isShowing()) {
            mSavePicPopupWindow.dismiss();
        } else {

            Intent intent = new Intent(mContext, SynchronousTeachingFragment.class);
            // mCurrentPicIdx comes from the latest scroll callback, so it reflects the page on
            // screen when back is pressed.
            intent.putExtra("currentIdx", mCurrentPicIdx);
            // currentIdx lets the caller return to the page last viewed.
            PictureViewerActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    private View.OnClickListener mSavePicPopupWindowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both buttons close the popup first. Only tv_sure then saves, so tv_cancel simply
            // dismisses it.
            if (mSavePicPopupWindow.isShowing()) {
                mSavePicPopupWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.tv_sure://保存图片
                    savePicture();

                    break;
            }
        }
    };

    private void showPopupWindow(String str, int x, int y, boolean isDown) {

        // The popup content is a single TextView that RichText fills from the note string.
        TextView popupWindowView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.pop_rich_text_layout, null, false);
        RichText.from(str).into(popupWindowView);
        // Screen width minus 20dp, which together with the 10dp x offset passed by the caller
        // leaves a 10dp margin on each side.
        int pop_width = Utils.getScreenWidth() - Utils.dip2px(mContext, 20);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, pop_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside-touchable setting takes effect and a touch
        // outside dismisses the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // For example, with a tap at y 1500 on a 1920px screen, the caller passes isDown false and
        // the offset from the anchor line becomes 1500 minus 250dp.
        if (!isDown)
            y = y - Utils.dip2px(mContext, 250);

        popupWindow.showAsDropDown(line, x, y);
        // Dims the whole activity window while the popup is open. The dismiss listener restores
        // full opacity.
        setBackgroundAlpha(0.6f);


    }

    public void setBackgroundAlpha(float bgalpha) {
        // Changes the alpha of the whole window, so 0.6 fades both the activity and its content
        // behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgalpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the overlay lists in mark pixel space. For a marker with iconWidth 20 and iconHeight
     * 10, an icon at (100,200) is drawn from (90,165), which is 100−20/2 and 200−3·10−5. Its click
     * area spans x 60..140 and y 150..250, which is ±(20+20) and ±(3·10+20). Requires getMark()
     * and getMarker() to be non-null; the caller skips pages without a marker list.
     */
    private void processingIconData(PagerInfo pagerInfo, ArrayList<ClickArea> clickAreaArray, ArrayList<PagerInfo.LinesBean> lineArray, ArrayList<IconInfo> iconArray) {
        // 获取标注的标志数组
        for (int i = 0; i < pagerInfo.getMark().getMarker().size(); i++) {
            for (int j = 0; j < pagerInfo.getMark().getMarker().get(i).getIcons().size(); j++) {
                IconInfo iconInfo = new IconInfo();
                iconInfo.setX0(pagerInfo.getMark().getMarker().get(i).getIcons().get(j).getOx() - pagerInfo.getMark().getMarker().get(i).getIconWidth() / 2);
                iconInfo.setY0(pagerInfo.getMark().getMarker().get(i).getIcons().get(j).getOy() - pagerInfo.getMark().getMarker().get(i).getIconHeight() * 3 - 5);
                iconInfo.setIconHeight(pagerInfo.getMark().getMarker().get(i).getIconHeight());
                iconInfo.setIconWidth(pagerInfo.getMark().getMarker().get(i).getIconWidth());
                iconArray.add(iconInfo);
            }
        }
        // 获取 可点击区域的数据
        for (int i = 0; i < pagerInfo.getMark().getMarker().size(); i++) {
            List<PagerInfo.IconsBean> iconsBeanList = pagerInfo.getMark().getMarker().get(i).getIcons();
            List<PagerInfo.LinesBean> linesBeanList = pagerInfo.getMark().getMarker().get(i).getLines();
            // 获取图标处的可点击区域数据
            for (int k = 0; k < iconsBeanList.size(); k++) {
                ClickArea clickArea = new ClickArea();
                clickArea.setMarkId(pagerInfo.getMark().getMarker().get(i).getId());
                clickArea.setIconId(iconsBeanList.get(k).getId());
                clickArea.setX0(iconsBeanList.get(k).getOx() - pagerInfo.getMark().getMarker().get(i).getIconWidth() - 20);
                clickArea.setY0(iconsBeanList.get(k).getOy() - pagerInfo.getMark().getMarker().get(i).getIconHeight() * 3 - 20);
                clickArea.setX1(iconsBeanList.get(k).getOx() + pagerInfo.getMark().getMarker().get(i).getIconWidth() + 20);
                clickArea.setY1(iconsBeanList.get(k).getOy() + pagerInfo.getMark().getMarker().get(i).getIconHeight() * 3 + 20);
                clickAreaArray.add(clickArea);
            }
            // 获取画线区域的可点击数据
            for (int k = 0; k < linesBeanList.size(); k++) {
                // Line areas are padded only vertically. For example, a line with y0 300, y1 302,
                // lineAbove 8 and lineBelow 6 is clickable from y 272 to 328 and across exactly
                // x0..x1.
                lineArray.add(linesBeanList.get(k));
                ClickArea clickArea = new ClickArea();
                clickArea.setMarkId(pagerInfo.getMark().getMarker().get(i).getId());
                clickArea.setLineId(linesBeanList.get(k).getId());
                clickArea.setX0(linesBeanList.get(k).getX0());
                clickArea.setY0(linesBeanList.get(k).getY0() - pagerInfo.getMark().getMarker().get(i).getLineAbove() - 20);
                clickArea.setX1(linesBeanList.get(k).getX1());
                clickArea.setY1(linesBeanList.get(k).getY1() + pagerInfo.getMark().getMarker().get(i).getLineBelow() + 20);
                clickAreaArray.add(clickArea);
            }
        }

    }


    private void showSavePicPopupWindow() {
        // The popup is built once and kept in mSavePicPopupWindow, so later long presses reuse it.
        if (mSavePicPopupWindow == null) {
            mSavePicPopupWindow = getSavePicPopupWindow();
        }
        mSavePicPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow getSavePicPopupWindow() {

        View popWindow = LayoutInflater.from(mContext).inflate(R.layout.pop_ask_cancel_layout, null);//初始化view
        TextView tvSure = ((TextView) popWindow.findViewById(R.id.tv_sure));
        tvSure.setText(R.string.save_pic);
        tvSure.setOnClickListener(mSavePicPopupWindowClickListener);
        popWindow.findViewById(R.id.tv_cancel).setOnClickListener(mSavePicPopupWindowClickListener);
        PopupWindow popupWindow = new PopupWindow(popWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // The popup is not focusable, so the back key still reaches onBackPressed, which dismisses
        // it.
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        return popupWindow;

    }

    private void savePicture() {
        // Uses mCurrentPicIdx, which is the page on screen, or the left page if a swipe is in
        // progress.
        String url = mPageMap.get(mPageIdx.get(mCurrentPicIdx)).getPageUrl();
        String[] strs = url.split("/");
        // The file name is the last URL segment. For example, a/b/12.jpg saves as 12.jpg in the
        // book's folder under SKConstant.BOOK.
        String picName = strs[strs.length - 1];
        String folder=SKConstant.BOOK + "/" + mBookName +"/"+ picName;

        DownLoadImageService downLoadImageService = new DownLoadImageService(folder, url, mContext, new ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(File file) {
                ToastMaster.showToast(getString(R.string.pic_save_success) + file.getAbsolutePath());
            }

            @Override
            public void onDownLoadFailed() {
                ToastMaster.showToast(getString(R.string.pic_save_fail));
            }

        });
        // The download is queued rather than run here. Its callbacks show a success toast with the
        // saved path or a failure toast.
        DownLoadImageHelper.runOnQueue(downLoadImageService);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pooled views and sets the pool back to null, the same state it has before the
        // first page is built.
        if (mPhotoViews != null) {
            mPhotoViews.clear();
            mPhotoViews = null;
        }
        // Cancels every note request that a tap started during this activity's life.
        for (UUID uuid : mGetMarkerDetailUUIDs) {
            RequestBase.cancelRequestWithUUID(uuid);
        }
    }
}
