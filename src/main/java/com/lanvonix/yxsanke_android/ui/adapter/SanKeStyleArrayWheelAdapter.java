package com.lanvonix.yxsanke_android.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lanvonix.yxsanke_android.R;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Wheel adapter in the app's text style; each item shows its toString() (a TreeNode its name).
 */
public class SanKeStyleArrayWheelAdapter<T> extends ArrayWheelAdapter<T> {

    public SanKeStyleArrayWheelAdapter(Context context, T[] items) {
        super(context, items);
        setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        setTextSize(16);
    }
}
