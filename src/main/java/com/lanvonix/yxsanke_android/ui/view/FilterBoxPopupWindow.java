/*
 * Shows a screen-wide, dimmed popup that lists the choices for one of three cascading filter tabs:
 * books, the units of the chosen book, and the courses of the chosen unit. Call
 * notifyPopupWindowData, setAnchor and setTargetView before showFilterListAtTab, because the list
 * building and positioning read those fields. showFilterListAtTab keeps the caller's int array of
 * three selected positions, fills the shared adapter from the book data, sizes the list and shows
 * the window. Clicking an item writes into that same array, resets deeper tabs when the choice
 * changed, reports the array to the click listener and dismisses. Every dismissal then reports the
 * array to the dismiss listener.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.universalvideoview.utils.Util;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.FilterBoxPopupWindowRecyclerViewAdapter;
import com.lanvonix.yxsanke_android.utils.StatusBarUtils;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.view.TriangleView;

public class FilterBoxPopupWindow extends PopupWindow {

    private RelativeLayout mRlPopupWindow;
    private TriangleView mTriangleView;

    private Context mContext;
    private FilterBoxPopupWindowRecyclerViewAdapter mFilterBoxPopAdapter;
    private GetBookInfoResponse.Data mBooksData;

    /**
     * 三个tab的所选positon
     */
    private int[] mTabListPositions = {0, 0, 0};

    private LinearLayoutManager mLinearLayoutManager;

    private View mAnchor;
    private View mTargetView;
    private int mOffsetY;

    /**
     * popwindow 消失回调
     */
    private OnPopupWindowDismissListener mOnPopupWindowDismissListener;
    private OnFilterBoxPopItemClickedListener mOnFilterBoxPopItemClickedListener;
    private View mTabView;
    /**
     * The tab whose list is showing; an item click writes its position into this slot of
     * mTabListPositions.
     */
    private int mSelectedTabIndex = 0;

    /**
     * The context is stored first because both initView and setAttribute read it.
     */
    public FilterBoxPopupWindow(Context context) {
        this.mContext = context;

        initView(mContext);

        setAttribute();
    }


    /**
     * Sets focusable so the popup takes input focus, and uses a translucent colour drawable as the
     * dim backdrop.
     */
    private void setAttribute() {
        setWidth(Utils.getScreenWidth());
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);

        Drawable drawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_8f000000));
        setBackgroundDrawable(drawable);

        // This runs on every dismissal, both after an item click and after a tap on the backdrop,
        // so the listener always gets the current positions.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (mOnPopupWindowDismissListener != null) {

                    mOnPopupWindowDismissListener.popupWindowDismiss(mTabListPositions);

                }

            }
        });

    }

    /**
     * Only stores the reference; showFilterListAtTab indexes into books, so this must be set
     * first.
     */
    public void notifyPopupWindowData(GetBookInfoResponse.Data booksInfo){
        this.mBooksData = booksInfo;
    }

    private void initView(Context context) {

        LinearLayout popLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.pop_filter_box_layout, null);

        mRlPopupWindow =  (RelativeLayout) popLayout.findViewById(R.id.rl_pop);
        mTriangleView = (TriangleView) popLayout
                .findViewById(R.id.triangleView);
        // The triangle is split into three tab slots; showFilterListAtTab later points it at the
        // active tab with setPosition.
        mTriangleView.setTabNum(3);

        RecyclerView recyclerView = (RecyclerView) popLayout.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mFilterBoxPopAdapter = new FilterBoxPopupWindowRecyclerViewAdapter();


        mFilterBoxPopAdapter.addItemClickListener(new FilterBoxPopupWindowRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void itemClicked(int position) {

                // Deeper selections are reset only when the choice really changes. For example, on
                // tab 0 with [1,3,2], clicking book 2 gives clearSelected(0) → [1,0,0] and then
                // [2,0,0]. Clicking book 1 again keeps [1,3,2].
                if (mTabListPositions[mSelectedTabIndex] != position) {
                    clearSelected(mSelectedTabIndex);

                    mTabListPositions[mSelectedTabIndex] = position;

                }

                mOnFilterBoxPopItemClickedListener.filterBoxPopItemClick(mTabListPositions);

                // Marks the tab indicator as chosen once any item on it has been picked.
                if (mTabView != null) {
                    if (!mTabView.isSelected()) mTabView.setSelected(true);
                }

                dismiss();

            }
        });


        recyclerView.setAdapter(mFilterBoxPopAdapter);

        // A tap on the layout around the list closes the popup without changing any position.
        popLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(popLayout);
    }


    /**
     * The anchor's height and translationY, together with offsetY, feed into the triangle's top
     * margin in show().
     */
    public void setAnchor(View anchor, int offsetY) {
        this.mAnchor = anchor;

        this.mOffsetY = offsetY;
    }

    public void setTargetView(View targetView) {
       mTargetView = targetView;
    }

    /**
     * 展示popwidnow
     */
    private void show() {
        LinearLayout.LayoutParams triangleViewLp = (LinearLayout.LayoutParams) mTriangleView.getLayoutParams();
        // topMargin = target height + target translationY − anchor height − anchor translationY +
        // offsetY. For example, with target 300 and −100, anchor 150 and 0, and offset 20, this
        // gives 300 − 100 − 150 − 0 + 20 = 70 px.
        triangleViewLp.topMargin =  mTargetView.getHeight() + (int) mTargetView.getTranslationY() - mAnchor.getHeight()
                - (int) mAnchor.getTranslationY() + mOffsetY;
        mTriangleView.setLayoutParams(triangleViewLp);

        // The popup is centred over the target view and shifted down by the status bar height.
        this.showAtLocation(mTargetView, Gravity.CENTER,  0, StatusBarUtils.getStatusBarHeight(mContext));
    }


    /**
     * 展示筛选列表
     *
     * @param tabIndex 筛选索引
     * @param anchorView 当前筛选指示器
     * @param tabListPosition 所选各个列表的索引
     */
    public void showFilterListAtTab(int tabIndex, View anchorView, int[] tabListPosition) {

        mTabView = anchorView;
        // Stores the caller's array reference, not a copy, so clicks update it in place.
        mTabListPositions = tabListPosition;

        int listItemCount = 0;

        switch (tabIndex) {

            case 0:
                mSelectedTabIndex = tabIndex;

                SparseArray<String> tabOneSparseArray = new SparseArray<>();

                // Each SparseArray key equals the row position, which is the value stored in
                // mTabListPositions.
                for (int i = 0; i < mBooksData.books.size(); i++) {
                    tabOneSparseArray.append(i, mBooksData.books.get(i).bookName);
                }

                listItemCount = tabOneSparseArray.size();


                mFilterBoxPopAdapter.update(tabOneSparseArray, selectedOneItem(tabIndex, listItemCount));


                break;

            case 1:

                mSelectedTabIndex = tabIndex;

                SparseArray<String> tabTwoSparseArray = new SparseArray<>();

                // The unit list depends on the book in slot 0, which must be a valid index into
                // books.
                GetBookInfoResponse.BooksBean tabTwoBook = mBooksData.books
                        .get(mTabListPositions[0]);

                for (int i = 0; i < tabTwoBook.unit.size(); i++) {
                    tabTwoSparseArray.append(i, tabTwoBook.unit.get(i).unitName);
                }

                listItemCount = tabTwoSparseArray.size();

                mFilterBoxPopAdapter.update(tabTwoSparseArray, selectedOneItem(tabIndex,listItemCount));

                break;
            case 2:
                mSelectedTabIndex = tabIndex;

                SparseArray<String> tabThreeSparseArray = new SparseArray<>();

                GetBookInfoResponse.UnitBean tabThreeUnit = 
                        mBooksData.books.get(mTabListPositions[0]).unit.get(mTabListPositions[1]);

                // If the unit has a non-empty interpretation page list, an extra "全部" row takes
                // key 0 and the courses shift by one. With 3 courses the keys are 0..3 and the
                // count is 4, so a stored 0 means the "全部" row.
                int wholeInterpretationIfExist = 0;
                if (tabThreeUnit.pageUrlsForUnitInterpretation != null) {

                    if (tabThreeUnit.pageUrlsForUnitInterpretation.size() > 0) {
                        tabThreeSparseArray.append(0, "全部");
                        wholeInterpretationIfExist =1;
                    }
                }


                for (int i = 0; i < tabThreeUnit.courses.size(); i++) {
                    tabThreeSparseArray.append(i+wholeInterpretationIfExist, tabThreeUnit.courses.get(i).courseName);
                }

                listItemCount = tabThreeSparseArray.size();


                mFilterBoxPopAdapter.update(tabThreeSparseArray, selectedOneItem(tabIndex, listItemCount));

                break;
        }

        mTriangleView.setPosition(tabIndex);

        ViewGroup.LayoutParams popLayoutParams = mRlPopupWindow.getLayoutParams();

        // The list shows at most four 44dp rows (176dp) and scrolls past that. Three items give
        // 132dp; zero items give 0.
        if (listItemCount > 4) {
            popLayoutParams.height = Util.dip2px(SKApplication.getContext(), 176);
        } else {
            popLayoutParams.height = Util.dip2px(SKApplication.getContext(), listItemCount * 44);
        }

        // An empty list is never shown, so neither listener fires for it.
        if (listItemCount > 0) {
            show();
        }

    }

    /**
     * Reads the stored position for the tab and scrolls to it. For more than four items it scrolls
     * to two rows earlier and still returns the unshifted value: a stored 7 scrolls to 5 and
     * returns 7. The returned value is passed to the adapter as the selected row.
     */
    private int selectedOneItem(int tabIndex, int listItemCount) {

        int selectedPosition = 0;
        switch (tabIndex) {
            case 0:
                selectedPosition = mTabListPositions[0];
                break;
            case 1:
                selectedPosition = mTabListPositions[1];
                break;
            case 2:
                selectedPosition = mTabListPositions[2];
                break;

        }

        if (listItemCount <= 4) {
            scrollToClickedItem(selectedPosition);
        } else {

            selectedPosition = selectedPosition - 2;
            scrollToClickedItem(selectedPosition);

            selectedPosition = selectedPosition + 2;
        }

        return selectedPosition;

    }


    /**
     * Puts the adapter position at offset 0, then turns on stack-from-end on the shared layout
     * manager, which stays on for later shows.
     */
    private void scrollToClickedItem(int adapterPosition) {
        mLinearLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
        mLinearLayoutManager.setStackFromEnd(true);
    }

    /**
     * A new book resets the unit and the course to 0, and a new unit resets the course. Tab 2 has
     * nothing below it, so nothing changes.
     */
    private void clearSelected(int currentTab) {

        switch (currentTab) {
            case 0:
                mTabListPositions[1] = 0;
                mTabListPositions[2] = 0;
                break;
            case 1:
                mTabListPositions[2] = 0;
                break;

        }

    }


    /**
     * Popupwindow消失的回调
     */
    public void addOnPopupWindowDismissListener(
            OnPopupWindowDismissListener onPopupWindowDismissListener) {
        this.mOnPopupWindowDismissListener = onPopupWindowDismissListener;
    }

    public void addOnFilterBoxPopItemClickedListener(
            OnFilterBoxPopItemClickedListener onFilterBoxPopItemClickedListener) {
        this.mOnFilterBoxPopItemClickedListener = onFilterBoxPopItemClickedListener;
    }

    /**
     * Both callbacks receive the same array instance the popup writes into.
     */
    public interface OnPopupWindowDismissListener {
        void popupWindowDismiss(int[] listPositions);
    }

    public interface OnFilterBoxPopItemClickedListener {
        void filterBoxPopItemClick(int[] listPositions);
    }

}
