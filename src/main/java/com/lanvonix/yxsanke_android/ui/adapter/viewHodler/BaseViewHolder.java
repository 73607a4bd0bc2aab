/*
 * Base class for holders that draw one BaseBean item; each subclass casts the item to its own
 * response type in setData.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonix.yxsanke_android.model.BaseBean;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public abstract void setData(BaseBean item);
}
