/*
 * Extends PhotoView to pass long clicks to an SKPhotoViewLongClick callback. The overload that
 * takes the standard listener goes to super. The overload that takes the custom callback only
 * stores it, and onLongClick calls it whenever this view acts as a long-click listener.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanvonix.yxsanke_android.utils.photoview.PhotoView;

public class SKPhotoView extends PhotoView implements View.OnLongClickListener {

    SKPhotoViewLongClick mSkPhotoViewLongClick;


    /**
     * Only created in the one-argument constructor, and its long-press handler only logs.
     */
    private GestureDetector mGestureDetector;

    public SKPhotoView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                Log.e("frc","onLongPress");
            }
        });
    }

    public SKPhotoView(Context context, AttributeSet attr){
        super(context, attr);
    }

    public SKPhotoView(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);

    }


    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }


    public void setOnLongClickListener(SKPhotoViewLongClick onLongClickListener) {
        mSkPhotoViewLongClick = onLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mSkPhotoViewLongClick != null)
            mSkPhotoViewLongClick.longClick(v);
        // Returning false tells Android the long click was not consumed.
        return false;
    }



    public interface SKPhotoViewLongClick {
        void longClick(View v);
    }
}
