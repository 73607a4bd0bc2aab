/*
 * Runs the first-launch guide: five pre-inflated pages are shown in a ViewPager, the last being
 * the loading view on a white background. The pages are created once in initView, and a
 * PagerAdapter adds and removes those same view objects as the pager needs them. Once scrolling
 * reaches the last page, the screen opens the login screen and finishes itself. The fifth page
 * therefore acts as a hand-off rather than a page the user stays on.
 */
package com.lanvonix.yxsanke_android.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.activity.LoginActivity;

import java.util.ArrayList;

public class NavigationActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindColor(R.color.color_white)
    int color_white;

    /**
     * Holds the pages in display order. The adapter's count, the page views and the last-page
     * check all read from this list.
     */
    ArrayList<View> mNavigationViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation);
        // Binding must come before initView, which reads the bound color_white.
        ButterKnife.bind(this);

        // Pages are filled in before setAdapter because getCount returns the list size.
        initView();

        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    // 初始化视图
    private void initView() {
        // 加载各引导页视图
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View navigationOne = layoutInflater.inflate(R.layout.navigation_one_layout, null);
        View navigationTwo = layoutInflater.inflate(R.layout.navigation_two_layout, null);
        View navigationThree = layoutInflater.inflate(R.layout.navigation_three_layout, null);
        View navigationFour = layoutInflater.inflate(R.layout.navigation_four_layout, null);
        View navigationFive = layoutInflater.inflate(R.layout.custom_loading_view, null);

        navigationFive.setBackgroundColor(color_white);

        // 将视图加到一个数组当中
        mNavigationViewList.add(navigationOne);
        mNavigationViewList.add(navigationTwo);
        mNavigationViewList.add(navigationThree);
        mNavigationViewList.add(navigationFour);
        mNavigationViewList.add(navigationFive);
    }

    // 视图缓冲管理器
    PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mNavigationViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view itself is returned from instantiateItem as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for that position, which is the same object the adapter
            // returned as the key.
            container.removeView(mNavigationViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mNavigationViewList.get(position);
            container.addView(view);
            return view;
        }
    };

    ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the index of the leftmost visible page. With five pages it equals 4 once
            // the fifth page is fully in view, which starts the login screen with false passed to
            // LoginActivity.newIntent.
            if (position == (mNavigationViewList.size() - 1)) {
                startActivity(LoginActivity.newIntent(NavigationActivity.this, false));
                NavigationActivity.this.finish();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the page views when the screen is destroyed.
        mNavigationViewList.clear();
        mNavigationViewList = null;
    }
}
