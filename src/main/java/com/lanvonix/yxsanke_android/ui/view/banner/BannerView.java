/*
 * A ViewPager fills the frame, with a row of dots laid over its bottom centre. setViewList
 * rebuilds the dots and the adapter from the bean list. Each page change, whether from a swipe or
 * from the loop runnable, recolours the dots through selectDot. The loop runnable reschedules
 * itself on this view's message queue until startLoop(false) removes it.
 */
package com.lanvonix.yxsanke_android.ui.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: pages through the banners' pictures, with a dot per banner. startLoop(true) moves on
 * every LOOP_DELAY ms (after the last it starts again at the first); a tap on a picture reports its
 * position and bean to the BannerViewClickListener.
 */
public class BannerView extends FrameLayout {
    private static final long LOOP_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mDots;
    /**
     * Starts empty so the loop runnable finds zero banners before setViewList is called.
     */
    private List<BannerBean> mList = new ArrayList<>();
    private BannerViewClickListener mBannerViewClickListener;

    private Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With one banner or none the page stays put, but the runnable still reschedules.
            if (mList.size() > 1) {
                // Wraps past the last page: with 3 banners, item 2 goes to (2+1)%3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mList.size());
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        // Added after the pager, so the dots draw over the pictures.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setBannerViewClickListener(BannerViewClickListener listener) {
        mBannerViewClickListener = listener;
    }

    public void setViewList(List<BannerBean> list) {
        // The list itself is kept, not copied; the adapter reads mList on each call.
        mList = list;
        mDots.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        // Each call sets a new adapter, so pages built for an old list are dropped.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // position and bean are captured per page, so a click reports the banner that
                // built this page.
                final BannerBean bean = mList.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(bean.getImgUrl()).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerViewClickListener != null) {
                            mBannerViewClickListener.onItemClick(position, bean);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Marks the first dot at once rather than waiting for a page change.
        selectDot(0);
    }

    /**
     * true starts (or restarts) the automatic paging, false stops it.
     */
    public void startLoop(boolean start) {
        // Removing first keeps repeated startLoop(true) calls from queuing two runnables and
        // paging twice as fast.
        removeCallbacks(mLoopRunnable);
        if (start) {
            postDelayed(mLoopRunnable, LOOP_DELAY);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Each call gives every dot a fresh oval; the selected dot is opaque white and the
            // rest are white at alpha 0x80 (about half).
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: dp(3) at density 1.5 is 4.5 + 0.5 = 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface BannerViewClickListener {
        void onItemClick(int position, BannerBean bannerBean);
    }
}
