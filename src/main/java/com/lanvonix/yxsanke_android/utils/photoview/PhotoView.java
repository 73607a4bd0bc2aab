package com.lanvonix.yxsanke_android.utils.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that fits its picture into the view, zooms with two fingers (up to MAX_SCALE) and
 * pans while zoomed. A tap goes to the view-tap listener (view coordinates), to the photo-tap
 * listener (fractions of the picture, only when the tap is on it) and then to the click listener;
 * a long press goes to the long click listener.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    /**
     * Subclasses switch these off to keep the picture fitted and still.
     */
    protected boolean mCanScale = true;
    protected boolean mCanMove = true;

    private Matrix mBaseMatrix;//把图片适配到View
    private Matrix mSuppMatrix;//用户的缩放和平移
    private final Matrix mDrawMatrix = new Matrix();
    private GestureDetector mTapDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnGestureListener mGestureListener;
    private int mTouchSlop;
    private boolean mDragging;
    private float mLastX, mLastY;

    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets up the matrix and the gesture detectors. Calling it again starts over with the picture
     * fitted.
     */
    protected void init() {
        super.setScaleType(ScaleType.MATRIX);
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mGestureListener = new OnGestureListener() {
            @Override
            public void onDrag(float dx, float dy) {
                if (!mCanMove) return;
                RectF before = getDisplayRect();
                mSuppMatrix.postTranslate(dx, dy);
                applyMatrix();
                // At a side edge a sideways drag goes back to the parent (e.g. a ViewPager).
                ViewParent parent = getParent();
                if (parent != null && before != null && before.left == getDisplayRect().left && Math.abs(dx) > Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onFling(float startX, float startY, float velocityX, float velocityY) {
                // No momentum: the picture stays where the finger leaves it.
            }

            @Override
            public void onScale(float scaleFactor, float focusX, float focusY) {
                if (!mCanScale) return;
                float scale = getScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
                mSuppMatrix.postScale(target / scale, target / scale, focusX, focusY);
                applyMatrix();
            }
        };
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mGestureListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        updateBaseMatrix();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mTapDetector == null) return super.onTouchEvent(ev);
        mTapDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        // The drag follows the centre of the fingers still down.
        int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i == skip) continue;
            sumX += ev.getX(i);
            sumY += ev.getY(i);
            count++;
        }
        float x = sumX / count, y = sumY / count;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                // Only a zoomed picture keeps the drag from the parent.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX, dy = y - mLastY;
                if (!mDragging) mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                if (mDragging) {
                    if (!mScaleDetector.isInProgress()) mGestureListener.onDrag(dx, dy);
                    mLastX = x;
                    mLastY = y;
                }
                return true;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    private void onTap(float x, float y) {
        if (mViewTapListener != null) mViewTapListener.onViewTap(this, x, y);
        RectF rect = getDisplayRect();
        if (mPhotoTapListener != null && rect != null && rect.contains(x, y)) {
            mPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
        performClick();
    }

    /**
     * Where the picture is drawn, in view coordinates; null without a picture.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || mSuppMatrix == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture into the view (centred, aspect kept) and drops any zoom.
     */
    private void updateBaseMatrix() {
        if (mSuppMatrix == null) return;//父类构造时还未初始化
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewW > 0 && viewH > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture in view: centred on an axis where it is smaller than the view, edge to
     * edge where it is larger.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = boundsShift(rect.left, rect.right, getPaddingLeft(), getWidth() - getPaddingRight());
            float dy = boundsShift(rect.top, rect.bottom, getPaddingTop(), getHeight() - getPaddingBottom());
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }

    private static float boundsShift(float start, float end, float viewStart, float viewEnd) {
        if (end - start <= viewEnd - viewStart) return (viewStart + viewEnd - start - end) / 2;
        if (start > viewStart) return viewStart - start;
        if (end < viewEnd) return viewEnd - end;
        return 0;
    }
}
