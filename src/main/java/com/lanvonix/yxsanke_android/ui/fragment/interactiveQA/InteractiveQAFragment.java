/*
 * Hosts the question tabs: a title bar showing the user's stage and subject names with an
 * ask-question action on the right, and a ViewPager of two list fragments linked to a TabLayout.
 * Selecting a tab triggers the matching list's doRefreshLayout. Refresh redraws the title and
 * reloads both lists through toRefreshFragment. The casts there and in the tab listener assume the
 * adapter holds a HotQuestionFragment at position 0 and a NewQuestionFragment at position 1.
 */
package com.lanvonix.yxsanke_android.ui.fragment.interactiveQA;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.action.actionCreator.MainActivityActionCreator;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.adapter.InteractiveQAFragmentAdapter;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

public class InteractiveQAFragment extends BaseFLuxFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    View rootView;

    @BindColor(R.color.color_333333)
    int color_333333;
    @BindColor(R.color.color_4691a6)
    int color_4691a6;
    @BindColor(R.color.color_white)
    int color_white;
    @BindColor(R.color.color_fda89d)
    int color_fda89d;

    @BindString(R.string.i_want_ask_question)
    String IWantAskQuestion;

    private InteractiveQAFragmentAdapter mInteractiveQAFragmentAdapter;

    @BindColor(R.color.color_white)
    int white;
    @BindColor(R.color.color_fda89d)
    int tabSelectedColor;

    private Unbinder unbinder;

    @Override
    protected Store getStore() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_interactive_qa, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initTitle();
        setUpViewPager();
        return rootView;
    }

    public void toRefreshFragment() {
        ((HotQuestionFragment) mInteractiveQAFragmentAdapter.getItem(0)).Refresh();
        ((NewQuestionFragment) mInteractiveQAFragmentAdapter.getItem(1)).Refresh();
    }

    private void setUpViewPager() {
        mInteractiveQAFragmentAdapter = new InteractiveQAFragmentAdapter(getChildFragmentManager(), getContext());
        mViewPager.setAdapter(mInteractiveQAFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab titles come from the adapter. The loop assumes exactly two pages, and getTabAt
        // returns null for a tab that does not exist.
        for (int i = 0; i < 2; i++) {
            mTabLayout.getTabAt(i).setText(mInteractiveQAFragmentAdapter.getTabName(i));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each switch to a tab reloads that list from its first page; reselecting the
                // current tab does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        ((HotQuestionFragment) mInteractiveQAFragmentAdapter.getItem(0)).doRefreshLayout();
                        break;
                    case 1:
                        ((NewQuestionFragment) mInteractiveQAFragmentAdapter.getItem(1)).doRefreshLayout();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTitle() {
        mImgLeft.setVisibility(View.GONE);
        // The returned array must hold at least two names, which are joined with no separator to
        // form the title.
        String[] names = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        mTvTitle.setText(names[0] + names[1]);
        mTvTitle.setTextColor(color_333333);
        mTvRight.setTextColor(color_4691a6);
        mTvRight.setText(IWantAskQuestion);
    }


    @Override
    protected void LazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void Refresh() {

        // The title is redrawn as well, so a change of stage or subject shows up together with the
        // reloaded lists.
        initTitle();
        toRefreshFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and resources once the view hierarchy is gone, since they belong
        // to that hierarchy only.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Anonymous users get a login prompt instead of the ask-question page.
        if (UserStore.sharedInstance().getUserModel().isAnonymous) {
            ToastMaster.showToast(getString(R.string.please_login_in));
        } else {
            MainActivityActionCreator.toAskQuestionPage();
        }

    }
}
