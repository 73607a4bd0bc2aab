/*
 * TabLayout tied to a ViewPager. It replaces each tab with a text view holding a category name
 * from the given list. It draws a custom divider between tabs instead of the selection indicator.
 * The selected tab gets bold accent text. setUpViewPagerData depends on the pager's adapter to
 * create the tabs: it dereferences getTabAt(i) for every list entry, so the adapter must supply at
 * least as many pages as the list has entries.
 */
package com.lanvonix.yxsanke_android.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.FragmentsBean;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.List;

public class SKTabLayout extends TabLayout {
    private Context context;
    /**
     * Set by setUpViewPagerData, which also registers the listener that moves this pager.
     */
    private ViewPager mViewPager;

    public SKTabLayout(Context context) {
        this(context, null);
    }

    public SKTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SKTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setUpViewPagerData(List<FragmentsBean> fragmentsBeanList, ViewPager viewPager) {
        mViewPager = viewPager;
        this.setupWithViewPager(viewPager);
        this.setTabMode(TabLayout.MODE_FIXED);
        // Hides the stock indicator, so only the divider drawable and the text styling mark the
        // tabs.
        this.setSelectedTabIndicatorHeight(0);
        // Child 0 of a TabLayout is its strip of tab views. SHOW_DIVIDER_MIDDLE puts the divider
        // only between tabs, not at either end.
        LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);
        tabStrip.setDividerDrawable(new TabIndexDrawable(context));
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < fragmentsBeanList.size(); i++) {
            View tab = LayoutInflater.from(context).inflate(R.layout.item_tab_index_layout, null);
            // Only this TextView is passed to setCustomView. The listener later casts the custom
            // view back to TextView.
            TextView tab_name = (TextView) tab.findViewById(R.id.tv_tab_name);
            tab_name.setText(fragmentsBeanList.get(i).getCateName());
            tab_name.setTextColor(getResources().getColor(R.color.color_333333));
            TabLayout.Tab tab1 = this.getTabAt(i);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = tab_name.getWidth() - Utils.dip2px(context, 24);
            tab_name.setLayoutParams(layoutParams);
            tab1.setCustomView(tab_name);
        }

        // The listener styles only tabs that have a custom view, so it is registered after every
        // tab has received one.
        this.setOnTabSelectedListener(onTabSelectedListener);

        // Going through tab 1 makes the final select on tab 0 a real change. onTabSelected then
        // styles tab 0 and onTabUnselected resets tab 1. With a single entry, only tab 0 is
        // selected.
        if (fragmentsBeanList.size() > 1) getTabAt(1).select();
        getTabAt(0).select();
    }

    /**
     * Keeps the pager and the tab styles in step. Selecting a tab moves the pager to that position
     * and sets accent bold text. Unselecting restores the normal colour and weight. Tabs without a
     * custom view are skipped.
     */
    private OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            if (tab.getCustomView() != null) {
                mViewPager.setCurrentItem(tab.getPosition());
                ((TextView) tab.getCustomView()).setTextColor(context.getResources().getColor(R.color.color_4691a6));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
            if (tab.getCustomView() != null) {
                ((TextView) tab.getCustomView()).setTextColor(context.getResources().getColor(R.color.color_333333));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.DEFAULT);
            }
        }

        // A reselect changes neither the pager page nor the styling.
        @Override
        public void onTabReselected(Tab tab) {

        }
    };
}
