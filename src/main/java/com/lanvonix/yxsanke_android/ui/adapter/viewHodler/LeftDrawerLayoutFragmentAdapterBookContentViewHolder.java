/*
 * Shows the book names of one book-info response as a horizontal list inside a drawer row and
 * forwards book taps to an optional listener. setData builds a fresh inner adapter on every call,
 * hands it the shared curIdx selection array, and scrolls to the book at curIdx[0].
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.ui.adapter.LeftDrawerLayoutFragmentGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeftDrawerLayoutFragmentAdapterBookContentViewHolder extends RecyclerView.ViewHolder {

    private LeftDrawerLayoutFragmentGridViewAdapter mAdapter;
    private OnBookItemClickListener onBookItemClickListener;
    private int[] curIdx;

    public LeftDrawerLayoutFragmentAdapterBookContentViewHolder(View itemView, int[] curIdx) {
        super(itemView);
        this.curIdx = curIdx;
    }

    public void setData(GetBookInfoResponse.Data data, int[] curIdx) {
        RecyclerView mGridView = (RecyclerView) itemView
                .findViewById(R.id.recyclerView);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGridView.setLayoutManager(layoutManager);

        // Only the names reach the inner adapter; an empty books list gives an empty row.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < data.books.size(); i++) {
            strings.add(data.books.get(i).bookName);
        }
        // curIdx is passed as the same array object, not a copy, so the inner adapter and the
        // caller see one selection state.
        mAdapter = new LeftDrawerLayoutFragmentGridViewAdapter(strings, curIdx);
        mGridView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new LeftDrawerLayoutFragmentGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener is optional; taps made before one is set are dropped.
                if (null != onBookItemClickListener) {
                    onBookItemClickListener.onBookItemClick(position);
                }
            }
        });
        // Brings the current book into view; curIdx[0] needs to be a valid book index.
        mGridView.scrollToPosition(curIdx[0]);
    }

    public void setOnBookItemClickListener(OnBookItemClickListener onBookItemClickListener) {
        this.onBookItemClickListener = onBookItemClickListener;
    }

    public interface OnBookItemClickListener{
        void onBookItemClick(int position);
    }


}
