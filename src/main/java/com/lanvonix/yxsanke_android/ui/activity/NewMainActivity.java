/*
 * Main screen that swaps four tab fragments inside fl_content with hide and show transactions,
 * using four TextViews as the tab bar. initMain builds or recovers the fragments, marks the
 * visible one and adds the first tab. onViewClicked routes each tap through switchFragment, which
 * adds a fragment on its first visit, tagged with its simple class name, and only shows it
 * afterwards. That tag is the shared key: initMain and onStoreChange both use it to find fragments
 * in the fragment manager.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.store.MainActivityStore;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.fragment.PersonalCenterFragment;
import com.lanvonix.yxsanke_android.ui.fragment.followingTeach.FollowTeachingFragment;
import com.lanvonix.yxsanke_android.ui.fragment.interactiveQA.InteractiveQAFragment;
import com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching.NewSynchronousTeachingFragment;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StatusBarUtils;

import java.util.ArrayList;

public class NewMainActivity extends BaseFluxActivity {

    /**
     * Indexed by tab position 0 to 3 in the same order as mButtons; initMain fills both.
     */
    private ArrayList<BaseFLuxFragment> mFragments = new ArrayList<>();
    private TextView[] mButtons = new TextView[4];

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_follow_teach)
    TextView mTvFollowTeach;
    @BindView(R.id.tv_interactive_qa)
    TextView mTvInteractiveQa;
    @BindView(R.id.tv_synchronous_teaching)
    TextView mTvSynchronousTeaching;
    @BindView(R.id.tv_person_center)
    TextView mTvPersonCenter;

    @BindColor(R.color.color_333333)
    int color_333333;
    @BindColor(R.color.color_4691a6)
    int color_4691a6;

    /**
     * Position of the last tapped tab, -1 until the first tap; it only decides whether a tap on
     * the first tab requests the banner again.
     */
    private int lastFragmentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_main);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // With saved state (recreated after a configuration change or the process was ended) the
        // fragment manager has brought back the tabs already added; initMain takes those over.
        initMain();

    }

    @Override
    protected Store getStore() {
        return MainActivityStore.get();
    }

    private void initMain() {
        mFragments.add(new FollowTeachingFragment());
        mFragments.add(new InteractiveQAFragment());
        mFragments.add(new NewSynchronousTeachingFragment());
        mFragments.add(new PersonalCenterFragment());
        FragmentManager fm = getSupportFragmentManager();
        int shown = 0;
        // A tab the manager restored (tagged with its class name) replaces the new one; the one
        // not hidden is the one shown.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = fm.findFragmentByTag(mFragments.get(i).getClass().getSimpleName());
            if (restored != null) {
                mFragments.set(i, (BaseFLuxFragment) restored);
                // If several restored tabs are not hidden, the highest position wins; when nothing
                // was restored, shown stays 0.
                if (!restored.isHidden()) shown = i;
            }
        }
        mButtons[0] = mTvFollowTeach;
        mButtons[1] = mTvInteractiveQa;
        mButtons[2] = mTvSynchronousTeaching;
        mButtons[3] = mTvPersonCenter;
        toSelectedButton(shown);
        // Only the first tab is added up front, while switchFragment adds the others on their
        // first tap. After a restore the first tab is already added, so this step is skipped.
        if (!mFragments.get(0).isAdded()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_content, mFragments.get(0), FollowTeachingFragment.class.getSimpleName());
            transaction.commit();
        }
        // switchFragment hides mFragment before showing another, so mFragment must point at the
        // fragment actually on screen.
        mFragment = mFragments.get(shown);
    }

    private void toSelectedButton(int i) {
        // Positions outside 0..3 are ignored. For i = 2 the third button is selected and coloured
        // 4691a6, and the other three are unselected and coloured 333333.
        if (i >= 4 || i < 0) return;
        for (int j = 0; j < 4; j++) {
            if (i == j) {
                mButtons[j].setSelected(true);
                mButtons[j].setTextColor(color_4691a6);
                continue;
            }
            mButtons[j].setSelected(false);
            mButtons[j].setTextColor(color_333333);
        }
    }

    @OnClick({R.id.tv_follow_teach, R.id.tv_interactive_qa, R.id.tv_synchronous_teaching, R.id.tv_person_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow_teach:
                switchFragment(mFragments.get(0));
                // The banner is requested only when arriving from another tab. Right after
                // creation lastFragmentPosition is -1, so even the first tap on the tab already
                // visible requests it.
                if (lastFragmentPosition != 0) {
                    FollowTeachingFragment fragment = (FollowTeachingFragment) mFragments.get(0);
                    fragment.doBannerRequest();
                }
                toSelectedButton(0);
                lastFragmentPosition = 0;
                break;
            case R.id.tv_interactive_qa:
                switchFragment(mFragments.get(1));
                toSelectedButton(1);
                lastFragmentPosition = 1;
                break;
            case R.id.tv_synchronous_teaching:
                switchFragment(mFragments.get(2));
                toSelectedButton(2);
                lastFragmentPosition = 2;
                break;
            case R.id.tv_person_center:
                switchFragment(mFragments.get(3));
                toSelectedButton(3);
                lastFragmentPosition = 3;
                break;
        }
        // Every tap except one on the synchronous-teaching tab, including a tap on the tab already
        // shown, tells that fragment to hide its labels.
        if (view.getId() != R.id.tv_synchronous_teaching) {

            if (mFragments.get(2) != null) {
                NewSynchronousTeachingFragment fragment = (NewSynchronousTeachingFragment) mFragments.get(2);
                fragment.hideSomeLabels();
            }
        }
        // The person-centre tab gets the full-screen status bar from KitKat up; the other tabs
        // restore the normal one.
        if (view.getId() == R.id.tv_person_center) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StatusBarUtils.setStatusBarFullScreen(this);
            }
        } else {
            StatusBarUtils.setStatusBar(this);
        }
    }

    @Subscribe
    public void onStoreChange(MainActivityStore.MainActivityStoreChangeEvent event) {
        // Fragments are found by tag only once they have been added to the manager, so a tab that
        // was never opened is logged and skipped instead of refreshed.
        switch (event.getType()) {
            case "toAskQuestionPage":
                startActivity(new Intent(this, IWantAskQuestionTitleActivity.class));
                break;
            case "toNewQuestionPage":
                break;
            case "toHotQuestionPage":

                break;
            case "Stage Subject Update Success":
                FollowTeachingFragment fragment = (FollowTeachingFragment) getSupportFragmentManager().findFragmentByTag(FollowTeachingFragment.class.getSimpleName());
                InteractiveQAFragment interactiveQAFragment = (InteractiveQAFragment) getSupportFragmentManager().findFragmentByTag(InteractiveQAFragment.class.getSimpleName());
                NewSynchronousTeachingFragment synchronousTeachingFragment = (NewSynchronousTeachingFragment) getSupportFragmentManager().findFragmentByTag(NewSynchronousTeachingFragment.class.getSimpleName());
                if (fragment != null)
                    fragment.Refresh();
                else {
                    skLogger.log("followTeachingFragment null");
                }
                if (interactiveQAFragment != null) {
                    interactiveQAFragment.Refresh();
                } else {
                    skLogger.log("interactiveQAFragment null");
                }
                if (synchronousTeachingFragment != null) {
                    synchronousTeachingFragment.Refresh();
                } else {
                    skLogger.log("synchronousTeachingFragment null");
                }

                break;
            // A question update refreshes only the interactive Q&A tab.
            case "TYPE_ASK_UPDATE_SUCCESS":
                InteractiveQAFragment interactiveQAFragment1 = (InteractiveQAFragment) getSupportFragmentManager().findFragmentByTag(InteractiveQAFragment.class.getSimpleName());
                if (interactiveQAFragment1 != null)
                    interactiveQAFragment1.Refresh();
                break;
        }
    }

    Fragment mFragment = null;

    private void switchFragment(Fragment to) {
        // A tap on the tab already shown does nothing. The first visit adds the fragment with its
        // class-name tag, which the lookups in initMain and onStoreChange depend on; later visits
        // only show it.
        if (mFragment != to) {
            if (!to.isAdded()) {
                skLogger.log(to.getClass().getSimpleName());
                getSupportFragmentManager().beginTransaction().hide(mFragment).add(R.id.fl_content, to, to.getClass().getSimpleName()).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mFragment).show(to).commit();
            }
            mFragment = to;
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from the base teardown is caught and dropped.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // 同步授课页先处理返回键
        if (mFragments.get(2) == null || !mFragments.get(2).onBackPress()) {
            super.onBackPressed();
        }
    }
}
