/*
 * Backs a four-tab bottom navigation. The constructor creates one fragment per tab, getItem hands
 * them to the pager, and getTabView builds each tab's label from the icon and name at the same
 * index. Refresh passes a reload to every tab fragment.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.fragment.PersonalCenterFragment;
import com.lanvonix.yxsanke_android.ui.fragment.followingTeach.FollowTeachingFragment;
import com.lanvonix.yxsanke_android.ui.fragment.interactiveQA.InteractiveQAFragment;
import com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching.SynchronousTeachingFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private Context mContext;
    public MainViewPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.mContext=context;
        this.fm=fm;
        // Insertion order defines tab order, and icons and tabNames are indexed by the same
        // position, so all three must stay in step. The list field declared below is initialized
        // before this constructor body runs, so these adds work.
        list.add(new FollowTeachingFragment());
        list.add(new InteractiveQAFragment());
        list.add(new SynchronousTeachingFragment());
        list.add(new PersonalCenterFragment());
    }

    /**
     * Calls Refresh on every tab fragment, including ones the pager has not shown yet.
     */
    public void Refresh(){
        for (int i=0;i<list.size();i++){
            list.get(i).Refresh();
        }
    }

    List<BaseFLuxFragment> list = new ArrayList<>();
    Integer[] icons={
            R.drawable.ic_follow_teach_pressed,
            R.drawable.ic_interactive_pressed,
            R.drawable.ic_synchronous_teach_pressed,
            R.drawable.ic_personal_pressed
    };
    String[] tabNames={
            "跟进教研",
            "互动答疑",
            "同步教学",
            "个人中心"
    };
    @Override
    public Fragment getItem(int position) {
        // Returns the pre-built instance; FragmentPagerAdapter asks for it only when the manager
        // holds no fragment for that position yet.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public View getTabView(int position){
        TextView bottomTab=(TextView) LayoutInflater.from(mContext).inflate(R.layout.tab_view_layout,null);

        Drawable drawable=mContext.getResources().getDrawable(icons[position]);
        // setCompoundDrawables draws using the drawable's own bounds, which start empty, so they
        // are set to its minimum size first or the icon would not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

        // Places the icon above the text.
        bottomTab.setCompoundDrawables(null,drawable,null,null);

        bottomTab.setText(tabNames[position]);
        return bottomTab;
    }
}
