/*
 * Base RecyclerView adapter that only stores an item click listener for subclasses to call. The
 * field stays null until setOnRecyclerViewItemClickListener is called.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;

public abstract class BaseRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }
}
