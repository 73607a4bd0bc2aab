package com.lanvonix.yxsanke_android.ui.adapter.interf;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    /**
     * position is a data index. VideoHistoryAdapter subtracts its leading spacer before calling.
     */
    void onRecyclerViewItemClick(View view, int position);
}
