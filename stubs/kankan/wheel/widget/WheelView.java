/*
 * The library's WheelView draws default shadows and a centre drawable. This picker draws no shadow
 * until setShadowColor is called, and it marks the middle row with two light grey lines instead.
 * It offers no cyclic mode, so a turn always stops at the first or last item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of WheelView from the kankan.wheel library, written from this project's calls: a
 * vertical picker that shows visibleItems rows of its adapter with the current item in the middle.
 * Dragging or flinging turns it; on release it settles on the nearest item. Scrolling listeners
 * hear when a turn starts and when it has settled. The rows above and below the middle are covered
 * by the shadow gradient (setShadowColor).
 */
public class WheelView extends View {

    private WheelViewAdapter mAdapter;
    private final SparseArray<View> mItemViews = new SparseArray<>();
    private final FrameLayout mItemsParent;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final Scroller mScroller;
    private final Paint mLinePaint = new Paint();
    private GradientDrawable mTopShadow, mBottomShadow;
    private VelocityTracker mVelocityTracker;
    private int mVisibleItems = 5;
    private int mItemHeight;
    private int mCurrentItem;
    /** How far (px) the wheel has turned past the current item; positive towards later items. */
    private int mOffset;
    private float mLastY;
    private boolean mScrolling;

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mItemsParent = new FrameLayout(context);
        mScroller = new Scroller(context);
        mLinePaint.setColor(Color.LTGRAY);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mItemViews.clear();
        mItemHeight = 0;
        mScroller.forceFinished(true);
        mCurrentItem = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Moves straight to the item; an index outside the items is ignored. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= itemsCount()) {
            return;
        }
        mScroller.forceFinished(true);
        mCurrentItem = index;
        mOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** Colours of the shadow gradient, from the wheel's edge towards its middle. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private View itemView(int index) {
        View view = mItemViews.get(index);
        if (view == null) {
            view = mAdapter.getItem(index, null, mItemsParent);
            mItemViews.put(index, view);
        }
        return view;
    }

    private int itemHeight() {
        if (mItemHeight == 0) {
            if (itemsCount() > 0) {
                View first = itemView(0);
                first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mItemHeight = first.getMeasuredHeight();
            }
            if (mItemHeight <= 0) {
                return (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight(), itemHeight = itemHeight();
        int middleTop = (height - itemHeight) / 2;
        for (int i = 0; i < itemsCount(); i++) {
            int top = middleTop + (i - mCurrentItem) * itemHeight - mOffset;
            if (top + itemHeight < 0 || top > height) {
                continue;
            }
            View view = itemView(i);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        if (mTopShadow != null) {
            mTopShadow.setBounds(0, 0, width, middleTop);
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, middleTop + itemHeight, width, height);
            mBottomShadow.draw(canvas);
        }
        canvas.drawLine(0, middleTop, width, middleTop, mLinePaint);
        canvas.drawLine(0, middleTop + itemHeight, width, middleTop + itemHeight, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mScroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                turnTo(mCurrentItem * itemHeight() + mOffset + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mScrolling) {
                    mScroller.fling(0, mCurrentItem * itemHeight() + mOffset, 0, -velocity, 0, 0, 0, (itemsCount() - 1) * itemHeight());
                    postOnAnimation(mSettle);
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Turns the wheel to y px from the first item's place, kept within the items. */
    private void turnTo(int y) {
        int itemHeight = itemHeight();
        y = Math.max(0, Math.min((itemsCount() - 1) * itemHeight, y));
        mCurrentItem = (y + itemHeight / 2) / itemHeight;
        mOffset = y - mCurrentItem * itemHeight;
        invalidate();
    }

    /** Runs the fling, then eases onto the nearest item, then tells the listeners. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                turnTo(mScroller.getCurrY());
                postOnAnimation(this);
            } else if (mOffset != 0) {
                mScroller.startScroll(0, mCurrentItem * itemHeight() + mOffset, 0, -mOffset, 200);
                postOnAnimation(this);
            } else {
                mScrolling = false;
                for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        }
    };
}
