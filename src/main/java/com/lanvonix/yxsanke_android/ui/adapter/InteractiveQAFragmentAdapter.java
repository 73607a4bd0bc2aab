/*
 * Supplies the two pages of the interactive Q&A pager, hot questions first and new questions
 * second, plus a string resource id for each tab title. Both fragments are created once in the
 * constructor and returned by index. tabNames keeps the same order, so tab i names fragment i.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.fragment.interactiveQA.HotQuestionFragment;
import com.lanvonix.yxsanke_android.ui.fragment.interactiveQA.NewQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class InteractiveQAFragmentAdapter extends FragmentPagerAdapter {


    private Context mContext;
    List<BaseFLuxFragment> fragments = new ArrayList<>();

    /**
     * Holds string resource ids, not text; callers resolve them through a Context.
     */
    int[] tabNames = {R.string.hot_question, R.string.new_question};


    public InteractiveQAFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;


        fragments.add(new HotQuestionFragment());
        fragments.add(new NewQuestionFragment());

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public int getTabName(int position) {
        return tabNames[position];
    }
}
