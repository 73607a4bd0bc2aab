/*
 * Horizontal bar of filter tabs that opens a FilterBoxPopupWindow list under the tapped tab. The
 * caller sets the popup with setPopupWindow, can supply a RecyclerView whose scroll state gates
 * taps, and then calls update with the names and a position array. The first update inflates and
 * lays out the tabs, and later updates only rewrite their text. A tap while the list scrolls is
 * ignored; otherwise the tab's index and the current position array go to the popup.
 */
package com.lanvonix.yxsanke_android.utils.filterBox;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.FilterBoxPopupWindow;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilterBoxView extends LinearLayout{
    private FilterBoxPopupWindow mFilterBoxPopupWindow;
    /**
     * Tab count, fixed at the first update; later updates relabel this many children.
     */
    private int mFilterBoxNum;

    SparseArray<String> mFilterBoxNames = new SparseArray<>();

    private RecyclerView mRecyclerView;

    private List<View> mBoxViews = new ArrayList<>();

    /**
     * Starts as three zeros, is replaced by each update call, and is passed unchanged to the popup
     * on every tap.
     */
    private int[] mTabListPositions = new int[]{0, 0, 0};

    /**
     * Set by the RecyclerView scroll listener; while it is true, tab clicks are dropped.
     */
    private boolean mIsScrolling = false;

    public FilterBoxView(Context context) {
        this(context, null);
    }

    public FilterBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each call adds another scroll listener, and a null view leaves the scrolling flag as it is.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Dragging or settling counts as scrolling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mIsScrolling = false;
                    } else {
                        mIsScrolling = true;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }


    public void update(SparseArray filterBoxNames, int[] tabAndItemIndex) {
        this.mFilterBoxNames = filterBoxNames;
        this.mTabListPositions = tabAndItemIndex;
        // An empty view list marks the first call; after that the tabs exist and only their labels
        // change.
        if (mBoxViews.size() == 0) {
            mFilterBoxNum = getBoxNum();
            mBoxViews = getBoxView();

            // For example, an empty names array gives a count of 0 and throws here, after
            // getBoxView has already run.
            if (mFilterBoxNum == 0) {
                throw new IndexOutOfBoundsException("filter number can not be 0 !");
            }
            if (mBoxViews == null || mBoxViews.size() == 0) {
                throw new NullPointerException("boxView can not be null");
            }

            setDividerDrawable(new FilterBoxDrawable(getContext()));
            // Dividers are drawn between tabs and after the last tab, but not before the first.
            setShowDividers(SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);

            for (int i = 0; i < mBoxViews.size(); i++) {
                View boxView = mBoxViews.get(i);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                // The screen width from Utils.getScreenWidth is split evenly by integer division:
                // a width of 1080 with 3 tabs gives 360 each, and with 7 tabs gives 154 each.
                layoutParams.width = Utils.getScreenWidth() / mBoxViews.size();
                layoutParams.height = LayoutParams.MATCH_PARENT;
                boxView.setLayoutParams(layoutParams);
                addView(mBoxViews.get(i));
            }
        } else {
            // Children are read by position, so this expects the tabs from the first update to
            // remain children 0 to mFilterBoxNum-1; any names beyond that count are not shown.
            for (int i = 0; i < mFilterBoxNum; i++) {
                LinearLayout tabView = (LinearLayout) getChildAt(i);
                TextView tab = (TextView)tabView.getChildAt(0);
                tab.setText(mFilterBoxNames.get(i));
            }
        }
    }

    /**
     * update calls this only while mBoxViews is empty, and each tab is tagged with its Integer
     * index, which clickTab switches on.
     */
    public List<View> getBoxView() {
        for (int i = 0; i < mFilterBoxNames.size(); i++) {
            final LinearLayout tabView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_fliter_box_layout, null);
            TextView tabName = (TextView) tabView.getChildAt(0);
            tabName.setText(mFilterBoxNames.get(i));
            tabView.setTag(i);
            mBoxViews.add(tabView);

            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("frc", "isScrolling :" + mIsScrolling);
                    // The flag reflects the last scroll-state change, so a tap during a drag or
                    // fling does nothing.
                    if (!mIsScrolling) {
                        clickTab(tabView, mTabListPositions);
                    }
                }
            });
        }
        return mBoxViews;
    }


    /**
     * Only tags 0, 1 and 2 open the popup, passing that index; any later tab falls to default and
     * does nothing.
     */
    private void clickTab(LinearLayout tabView, int[] tabAndItemIndex) {
        // setPopupWindow must be called before the first tap reaches here.
        if (mFilterBoxPopupWindow == null) {
            throw new NullPointerException("FilterBoxView Must setPopupWindow first before click Tab!");
        }
        switch ((int)tabView.getTag()) {
            case 0:
                mFilterBoxPopupWindow.showFilterListAtTab(0, tabView ,tabAndItemIndex);
                break;
            case 1:
                mFilterBoxPopupWindow.showFilterListAtTab(1, tabView ,tabAndItemIndex);
                break;
            case 2:
                mFilterBoxPopupWindow.showFilterListAtTab(2, tabView ,tabAndItemIndex);
                break;
            default:
                break;
        }
    }

    public int getBoxNum() {
        return mFilterBoxNames.size();
    }

    public void setPopupWindow(FilterBoxPopupWindow filterBoxPopupWindow) {
        this.mFilterBoxPopupWindow = filterBoxPopupWindow;
    }
}
