/*
 * Serves a fixed list of LabelListFragment instances to a ViewPager, one page per entry. The page
 * count is the list size, read on each call.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching.LabelListFragment;

import java.util.List;

/**
 * One LabelListFragment a tab, in the order given. Tab titles are set by the activity.
 */
public class LabelListFragmentAdapter extends FragmentPagerAdapter {

    private List<LabelListFragment> mFragments;

    public LabelListFragmentAdapter(FragmentManager fm, List<LabelListFragment> fragments) {
        super(fm);
        // The caller's list is held, not copied, so the pages are exactly its entries in its
        // order.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
