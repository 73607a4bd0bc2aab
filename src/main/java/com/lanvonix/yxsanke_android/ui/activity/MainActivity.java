/*
 * Hosts the main screen: a four-page pager filled by MainViewPagerAdapter, with a bottom TabLayout
 * bound to it, where pages change only through tab taps because the touch listener swallows
 * swipes. Selecting a tab changes that tab's custom TextView icon and text colour and switches the
 * status bar style, full-screen for the fourth tab. Store events from MainActivityStore reach
 * onStoreChange through the Otto subscription and either open the ask-question screen or refresh
 * the adapter. The activity registers with AppManager on creation, and exitProcess asks the same
 * manager to exit.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.store.MainActivityStore;
import com.lanvonix.yxsanke_android.ui.adapter.MainViewPagerAdapter;
import com.lanvonix.yxsanke_android.ui.view.CustomViewPager;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.StatusBarUtils;

public class MainActivity extends BaseFluxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so the view hierarchy already exists while
        // the base class sets up; setUpTabViewPager needs mMainViewPager and mBottomTabLayout to
        // be non-null when it runs.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        setUpTabViewPager();
    }

    @BindView(R.id.viewPager_main)
    public CustomViewPager mMainViewPager;
    @BindView(R.id.tab_layout_bottom)
    TabLayout mBottomTabLayout;
    private MainViewPagerAdapter mMainViewPagerAdapter;

    /**
     * Drawables set as the top icon when a tab becomes selected, indexed by tab position 0 to 3;
     * icons holds the ones set when a tab is unselected. Both arrays must stay four long to match
     * the four tabs.
     */
    private Integer[] iconsPressed = {
            R.drawable.ic_follow_teach,
            R.drawable.ic_interactive,
            R.drawable.ic_synchronous_teach,
            R.drawable.ic_personal
    };

    private Integer[] icons = {
            R.drawable.ic_follow_teach_pressed,
            R.drawable.ic_interactive_pressed,
            R.drawable.ic_synchronous_teach_pressed,
            R.drawable.ic_personal_pressed
    };

    private void setUpTabViewPager() {
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), this);
        // A limit of 3 keeps the other three pages alive beside the visible one, so none of the
        // four pages is torn down when switching tabs.
        mMainViewPager.setOffscreenPageLimit(3);
        mMainViewPager.setAdapter(mMainViewPagerAdapter);
        // Swiping is turned off here and also by the touch listener, so tab taps are the only way
        // to change page.
        mMainViewPager.setCanScroll(false);
        mMainViewPager.setOnTouchListener(onTouchListener);
        mBottomTabLayout.setupWithViewPager(mMainViewPager);
        // Each of the four tabs gets the adapter's custom view; the listeners cast that view to
        // TextView, so getTabView must return one.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mBottomTabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(mMainViewPagerAdapter.getTabView(i));
        }
        // The listener is added after setupWithViewPager, so the automatic selection of tab 0 made
        // during setup never reaches it.
        mBottomTabLayout.addOnTabSelectedListener(onTabSelectedListener);
        // Selecting tab 1 and then tab 0 forces the callbacks: tab 0 is unselected then selected
        // again, and tab 1 is selected then unselected. Tab 0 ends with its selected icon, colour
        // and status bar, and tab 1 with its unselected look. Selecting tab 0 alone would only
        // call onTabReselected, which does nothing.
        mBottomTabLayout.getTabAt(1).select();
        mBottomTabLayout.getTabAt(0).select();
    }

    // consumes all touches so the pager cannot be swiped
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    };

    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // The position indexes iconsPressed directly. setBounds is required because
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
            // already set on the drawable.
            Drawable drawable = ContextCompat.getDrawable(MainActivity.this, iconsPressed[tab.getPosition()]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) tab.getCustomView()).setCompoundDrawables(null, drawable, null, null);
            ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_4691a6));
            // The fourth tab (position 3) gets the full-screen status bar, and only from KitKat
            // up; every other tab restores the normal status bar.
            if (tab.getPosition() == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    StatusBarUtils.setStatusBarFullScreen(MainActivity.this);
                }
            } else {
                StatusBarUtils.setStatusBar(MainActivity.this);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Mirror of onTabSelected, using the icon from icons and the 333333 text colour; the
            // status bar is left to whichever tab is selected next.
            Drawable drawable = ContextCompat.getDrawable(MainActivity.this, icons[tab.getPosition()]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) tab.getCustomView()).setCompoundDrawables(null, drawable, null, null);
            ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(MainActivity.this, R.color.color_333333));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Subscribe
    public void onStoreChange(MainActivityStore.MainActivityStoreChangeEvent event) {
        // Event types are matched as exact strings. The two question-page types are accepted but
        // do nothing here, and unknown types are ignored.
        switch (event.getType()) {
            case "toAskQuestionPage":
                Intent intent = new Intent(MainActivity.this, IWantAskQuestionTitleActivity.class);
                startActivity(intent);
                break;

            case "Stage Subject Update Success":
                // Pages are reloaded through the adapter after the stage or subject change.
                mMainViewPagerAdapter.Refresh();
                break;
            case "toNewQuestionPage":

                break;
            case "toHotQuestionPage":

                break;
        }
    }


    @Override
    protected Store getStore() {
        return MainActivityStore.get();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMainViewPager != null) {
            // The fields are cleared after the base teardown so the activity no longer holds the
            // pager, adapter or tab layout.
            mMainViewPager = null;
        }
        if (mMainViewPagerAdapter != null) {

            mMainViewPagerAdapter = null;
        }
        if (mBottomTabLayout != null) {

            mBottomTabLayout = null;
        }
    }

    public void exitProcess() {
        // AppManager is asked to exit first, then this activity finishes itself.
        AppManager.getAppManager().exitApp(this);
        finish();
    }
}
