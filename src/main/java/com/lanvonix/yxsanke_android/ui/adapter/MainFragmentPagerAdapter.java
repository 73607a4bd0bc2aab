package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.model.FragmentsBean;
import com.lanvonix.yxsanke_android.ui.fragment.FragmentsCreator;
import com.lanvonix.yxsanke_android.ui.fragment.MainActivityTabFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<FragmentsBean> fragmentsBeanList = new ArrayList<>();
    private FragmentManager fm;
    private List<Fragment> mFragmentList=new ArrayList<>();

    public MainFragmentPagerAdapter(FragmentManager fm, List<FragmentsBean> list) {
        super(fm);
        this.fragmentsBeanList = list;
        this.fm = fm;
        // 清空 FragmentManager 中已有的 fragment 列表
        fm.getFragments().clear();
    }

    /**
     * currentItem must be a valid index into list. Only the MainActivityTabFragment whose tag
     * equals that entry's catId as a string is refreshed with the entry. Other pages keep their
     * state.
     */
    public void update(List<FragmentsBean> list, int currentItem) {
        fragmentsBeanList = list;

        mFragmentList=fm.getFragments();
        for (int i=0;i<mFragmentList.size();i++){
            if(mFragmentList.get(i) instanceof MainActivityTabFragment){
                if (((MainActivityTabFragment) mFragmentList.get(i)).getMESSAGE_TAG().equals(""+list.get(currentItem).getCatId())){
                    ((MainActivityTabFragment) mFragmentList.get(i)).Refresh(list.get(currentItem));
                }

            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment from the bean. FragmentPagerAdapter calls this only when the
        // manager holds no fragment for that item id (getItemId) yet.
        return FragmentsCreator.getInstance().create(fragmentsBeanList.get(position));
    }

    /**
     * Keyed by catId, so a new adapter after a stage/subject change builds new tab fragments
     * instead of reattaching the old category's ones at the same positions.
     */
    @Override
    public long getItemId(int position) {
        return fragmentsBeanList.get(position).getCatId();
    }

    @Override
    public int getCount() {
        return fragmentsBeanList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public String getTitle(int position) {
        return fragmentsBeanList.get(position).getCateName();
    }


}
