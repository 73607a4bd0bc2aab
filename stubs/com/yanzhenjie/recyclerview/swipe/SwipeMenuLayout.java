/*
 * Rows are slid by moving the content view's translation over menus laid under it. Each menu item
 * becomes a plain TextView of text, colours and size. The library's items can also carry an image,
 * so any call that relies on one shows nothing here.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the replacement of the com.yanzhenjie.recyclerview.swipe library, written from this
 * project's calls: the row that SwipeMenuAdapter wraps around each content view. Its menus come
 * from the SwipeMenuRecyclerView's creator when the row is first touched and lie under the
 * content; a horizontal drag slides the content aside to show them (a left swipe the right menu,
 * a right swipe the left one), and it settles open or closed on release.
 */
class SwipeMenuLayout extends ViewGroup implements Closeable {

    private final View mContent;
    private final int mViewType;
    private final int mTouchSlop;
    private boolean mMenusBuilt, mDragging;
    private View mLeftMenu, mRightMenu;
    private float mDownX, mDownY, mStartOffset;

    SwipeMenuLayout(Context context, View content, int viewType) {
        super(context);
        mContent = content;
        mViewType = viewType;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The row takes over the content's size and margins in the list.
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(lp instanceof MarginLayoutParams ? new RecyclerView.LayoutParams((MarginLayoutParams) lp)
                : lp != null ? new RecyclerView.LayoutParams(lp)
                : new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mContent.measure(widthMeasureSpec, heightMeasureSpec);
        int height = mContent.getMeasuredHeight();
        setMeasuredDimension(mContent.getMeasuredWidth(), height);
        int menuWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (mLeftMenu != null) mLeftMenu.measure(menuWidth, menuHeight);
        if (mRightMenu != null) mRightMenu.measure(menuWidth, menuHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        mContent.layout(0, 0, width, height);
        if (mLeftMenu != null) mLeftMenu.layout(0, 0, mLeftMenu.getMeasuredWidth(), height);
        if (mRightMenu != null) mRightMenu.layout(width - mRightMenu.getMeasuredWidth(), 0, width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = mDragging;
        if (drag(ev)) {
            if (!wasDragging) {
                // A drag that starts here ends the press (and so the click) begun on the row.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev) || hasMenu();
    }

    /** Follows a horizontal drag; true while one is under way. */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                buildMenus();
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mContent.getTranslationX();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && hasMenu() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    setOffset(mStartOffset + dx);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                float offset = mContent.getTranslationX();
                smoothTo(offset < -width(mRightMenu) / 2f ? -width(mRightMenu) : offset > width(mLeftMenu) / 2f ? width(mLeftMenu) : 0);
                return true;
            default:
                return mDragging;
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothTo(0);
    }

    private void smoothTo(float offset) {
        ValueAnimator animator = ValueAnimator.ofFloat(mContent.getTranslationX(), offset).setDuration(200);
        animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        animator.start();
    }

    /** Slides the content by offset px (negative shows the right menu), within the menus' widths. */
    private void setOffset(float offset) {
        offset = Math.max(-width(mRightMenu), Math.min(width(mLeftMenu), offset));
        mContent.setTranslationX(offset);
        if (mLeftMenu != null) mLeftMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (mRightMenu != null) mRightMenu.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private static int width(View menu) {
        return menu == null ? 0 : menu.getWidth();
    }

    private boolean hasMenu() {
        return mLeftMenu != null || mRightMenu != null;
    }

    /**
     * The library builds a row's menus when its holder is created. These rows build them here, on
     * the first ACTION_DOWN. A row touched before a creator is set tries again on its next touch.
     * Once built, a row keeps its menus even if the creator is changed later.
     */
    private void buildMenus() {
        if (mMenusBuilt || !(getParent() instanceof SwipeMenuRecyclerView)) {
            return;
        }
        SwipeMenuCreator creator = ((SwipeMenuRecyclerView) getParent()).mSwipeMenuCreator;
        if (creator == null) {
            return;
        }
        mMenusBuilt = true;
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        creator.onCreateMenu(left, right, mViewType);
        mLeftMenu = buildMenu(left, 1);
        mRightMenu = buildMenu(right, -1);
        // Lay the new menus out at once, so that the drag under way can already open them.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    private View buildMenu(SwipeMenu menu, final int direction) {
        if (menu.items.isEmpty()) {
            return null;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(item.textSize);
            button.setBackgroundColor(item.backgroundColor);
            button.setGravity(Gravity.CENTER);
            final int menuPosition = i;
            button.setOnClickListener(v -> {
                if (getParent() instanceof SwipeMenuRecyclerView) {
                    SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) getParent();
                    if (list.mSwipeMenuItemClickListener != null) {
                        list.mSwipeMenuItemClickListener.onItemClick(this, list.getChildAdapterPosition(this), menuPosition, direction);
                    }
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        layout.setVisibility(INVISIBLE);
        addView(layout, 0); // under the content
        return layout;
    }
}
