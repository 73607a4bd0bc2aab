/*
 * Shows one ViewPager page per label from the launching intent, each a LabelListFragment given
 * that label's id, under a scrollable tab strip titled with the label names. Intent data is read
 * first. The pager is then built from the labels and tied to the tabs, and the initially selected
 * tab is chosen. A statistics event is uploaded for that tab and again for each later tab
 * selection. The title shows the user's stage and subject names.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.BaseFluxActivity;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.LabelListFragmentAdapter;
import com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching.LabelListFragment;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.filterBox.FilterBoxDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelListActivity extends BaseFluxActivity {

    private Context mContext;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    List<GetBookInfoResponse.LabelBean> mLabelBeans;
    /**
     * Tab to select at start, taken from the intent bundle; 0 if absent.
     */
    int mSelectedTabIndex = 0;
    LabelListFragmentAdapter mLabelListFragmentAdapter;
    @BindColor(R.color.color_333333)
    int mTabNormalColor;
    @BindColor(R.color.color_4691a6)
    int mTabSelectedColor;
    private String volume_id;
    private String unit_id;
    private String course_id;

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_label_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        getIntentData();
        // setViewPager must run first because it builds and returns the pager the tabs are tied
        // to.
        setTabLayout(setViewPager(mLabelBeans),mTabLayout,mLabelBeans);
    }

    private void setTabLayout(ViewPager viewPager, TabLayout tabLayout, List<GetBookInfoResponse.LabelBean> data) {
        // setupWithViewPager creates one tab per adapter page, and the loop below then overwrites
        // each tab's text with the label name at the same index, since fragments were built in
        // list order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(mTabNormalColor,mTabSelectedColor);
        tabLayout.setTabGravity(Gravity.CENTER);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The first child of the TabLayout is cast to LinearLayout so dividers can be drawn
        // between tabs and after the last one.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setDividerDrawable(new FilterBoxDrawable(mContext));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        for (int i = 0; i < data.size(); i ++){
            tabLayout.getTabAt(i).setText(data.get(i).name);
        }
        // The listener is added only after this select, so the initial tab is reported once, by
        // the explicit call, and not twice.
        tabLayout.getTabAt(mSelectedTabIndex).select();
        LabelSelectedDataStatistic(tabLayout.getTabAt(mSelectedTabIndex));
        tabLayout.addOnTabSelectedListener(mTabSelectedListener);
    }

    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LabelSelectedDataStatistic(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void LabelSelectedDataStatistic(TabLayout.Tab tab){
        // The tab position indexes mLabelBeans directly, relying on tabs and labels sharing the
        // same order.
        int tag_id = mLabelBeans.get(tab.getPosition()).id;
        //标签列表筛选统计
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "filter_tbjx";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        // Section and edition are not available here and are sent as empty strings.
        reservedModel.section_id = "";
        reservedModel.unit_id = unit_id;
        reservedModel.course_id = course_id;
        reservedModel.edition_id = "";
        reservedModel.volume_id = volume_id;
        reservedModel.tag_id = String.valueOf(tag_id);
        //直接上传
        Map<String, Object> params = new HashMap<>();
        // Each selection is uploaded at once as a single event with the fixed event ID.
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);

    }

    private ViewPager setViewPager(List<GetBookInfoResponse.LabelBean> data){
        ArrayList<LabelListFragment> labelListFragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i ++){
            LabelListFragment labelListFragment = new LabelListFragment();
            //这个Bundle也是可以存值类型的数据哦。
            Bundle bundle = new Bundle();
            bundle.putInt("labelId",data.get(i).id);
            labelListFragment.setArguments(bundle);
            labelListFragments.add(labelListFragment);
        }
        mLabelListFragmentAdapter = new LabelListFragmentAdapter(getSupportFragmentManager(),labelListFragments);
        mViewPager.setAdapter(mLabelListFragmentAdapter);
        // The offscreen limit equals the page count, so every fragment is kept alive once created
        // instead of being rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(labelListFragments.size());
        return mViewPager;
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mLabelBeans = (List<GetBookInfoResponse.LabelBean>) bundle.getSerializable("labels");
        // An empty but non-null label list is rejected with an exception before any view is built.
        if (mLabelBeans != null && mLabelBeans.size() <= 0) {
            throw new NullPointerException("mLabelBeans is null");
        }
        mSelectedTabIndex = bundle.getInt("selectedTabIndex");
        volume_id = bundle.getString("volume_id");
        // Missing unit or course ids default to 0 and are sent as "0"; e.g. an absent unit_id
        // gives unit_id "0".
        unit_id = String.valueOf(bundle.getInt("unit_id",0));
        course_id = String.valueOf(bundle.getInt("course_id",0));
    }

    private void initTitle() {
        mTvRight.setVisibility(View.GONE);
        String[] s = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        mTvTitle.setText(s[0] + s[1]);
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
