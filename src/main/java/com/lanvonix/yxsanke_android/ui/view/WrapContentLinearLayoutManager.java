package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The lists' LinearLayoutManager. A RecyclerView with wrap_content takes the height of its rows,
 * which LinearLayoutManager's auto-measure already does.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
