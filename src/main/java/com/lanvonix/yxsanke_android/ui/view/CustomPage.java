/*
 * Shows a page image in a PhotoView with its interaction marks drawn in. setBitmapResource copies
 * the background into a new ARGB_8888 bitmap, draws red line segments and a label icon for each
 * icon entry onto it, recycles the source and displays the copy. The marks are drawn once per call
 * rather than in onDraw, so they move with the image however the view transforms it.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.ClickArea;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.IconInfo;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.utils.photoview.PhotoView;

import java.util.ArrayList;

public class CustomPage extends PhotoView {
    private Context mContext;
    private ArrayList<PagerInfo.LinesBean> mLineArray;
    private ArrayList<ClickArea> mClickAreaArray;
    private ArrayList<IconInfo> mIconArray;

    public CustomPage(Context context) {
        this(context, null);
    }

    public CustomPage(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomPage(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }


    public CustomPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * mLineArray and mIconArray must be non-null, and empty lists draw nothing. Coordinates are
     * pixels of the background bitmap, because drawing happens on a bitmap of the same size before
     * display. The background is recycled here, so the caller must not use it afterwards.
     */
    public void setBitmapResource(Bitmap mBackGroundBitmap, ArrayList<ClickArea> mClickAreaArray, ArrayList<PagerInfo.LinesBean> mLineArray, ArrayList<IconInfo> mIconArray, short fitXY) {

        this.mIconArray = mIconArray;
        this.mClickAreaArray = mClickAreaArray;
        this.mLineArray = mLineArray;
        Log.e("frc", "with:  " + mBackGroundBitmap.getWidth() + "   height:   " + mBackGroundBitmap.getHeight());
        Log.e("frc", "re: " + mBackGroundBitmap.getByteCount());
        // createBitmap with a size and config returns a mutable bitmap, which a Canvas needs to
        // draw into.
        Bitmap mOutBitmap = Bitmap.createBitmap(mBackGroundBitmap.getWidth(), mBackGroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        /*需要绘制为ARGB_8888   因为 此处创建的Bitmap为ARGB_8888    用canvas在mOutBitmap上绘制*/
        Canvas tmpCanvas = new Canvas(mOutBitmap);
        // The background goes in first at the origin, so lines and icons are painted over it.
        tmpCanvas.drawBitmap(mBackGroundBitmap, 0, 0, null);
        /*获取画笔*/
        Paint mPaint = initPaint();
        //绘制线段
        drawLines(tmpCanvas, mLineArray, mPaint);

        drawIcons(tmpCanvas, mIconArray);

        tmpCanvas.save(Canvas.ALL_SAVE_FLAG);
        mBackGroundBitmap.recycle();
        tmpCanvas.restore();
        setImageBitmap(mOutBitmap);
    }

    private void drawIcons(Canvas tmpCanvas, ArrayList<IconInfo> mIconArray) {
        for (int i = 0; i < mIconArray.size(); i++) {
            // Decodes the label drawable again for each icon and places its top-left corner at
            // that icon's x0, y0.
            tmpCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_label), mIconArray.get(i).getX0(), mIconArray.get(i).getY0(), null);
        }
    }

    private Paint initPaint() {
        Paint mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        // A stroke width of 5 sets the thickness, in bitmap pixels, of the lines drawn with this
        // paint.
        mPaint.setStrokeWidth(5);
        return mPaint;
    }

    /**
     * 绘制 交互 的红色线段
     */
    private void drawLines(Canvas tmpCanvas, ArrayList<PagerInfo.LinesBean> mLineArray, Paint mPaint) {
        for (int i = 0; i < mLineArray.size(); i++) {
            // Each entry is one segment from (x0, y0) to (x1, y1).
            tmpCanvas.drawLine(mLineArray.get(i).getX0(), mLineArray.get(i).getY0(), mLineArray.get(i).getX1(), mLineArray.get(i).getY1(), mPaint);
        }
    }
}
