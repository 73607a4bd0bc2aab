/*
 * Feeds a fixed four-row list for the left drawer: a book header, a book chooser, a catalog header
 * and a catalog row sized to the chosen book. The selection lives in the int array mCurIdx, shared
 * with the caller and handed to both content holders; element 0 picks the book in data.books, and
 * elements 1 to 3 are reset or replaced when the user picks a book or a catalog entry. Each pick
 * is reported through OnCurIdxChangedListener with fromUser true, then every row is rebound, so
 * the catalog height and both holders follow the new selection.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.LeftDrawerLayoutFragmentAdapterBookContentViewHolder;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder;
import com.lanvonix.yxsanke_android.utils.Utils;

/**
 * 同步教学二级页面 左侧菜单Fragment中图书和目录的容器对象。
 * 内部维护着目录和图书的类别列表
 */
public class LeftDrawerLayoutFragmentAdapter extends RecyclerView.Adapter {

    /**
     * View type codes; getItemViewType maps positions 0 to 3 onto these four in order, one row
     * each.
     */
    private final int BOOK = 1;
    private final int BOOK_CONTENT = 2;
    private final int BOOK_CATALOG = 3;
    private final int BOOK_CATALOG_CONTENT = 4;
    private LayoutInflater mLayoutInflater;
    private GetBookInfoResponse.Data data;
    /**
     * Selection array; binding either content row or clicking a book reads or writes indices 0 to
     * 3, so it needs at least four elements once rows are bound. It is held by reference, so
     * writes made in place are seen by whoever passed it in.
     */
    private int[] mCurIdx = new int[0];

    public LeftDrawerLayoutFragmentAdapter(GetBookInfoResponse.Data idata, int[] curIdx){
        data = idata;
        mCurIdx = curIdx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        switch (viewType) {
            case BOOK:
                itemView = mLayoutInflater.inflate(R.layout.item_synchronous_teaching_left_adapter_book_layout, parent, false);
                holder = new NormalViewHolder(itemView);
                break;
            case BOOK_CONTENT:
                itemView = mLayoutInflater.inflate(R.layout.item_synchronous_teaching_left_adapter_book_content_layout, parent, false);
                // The book chooser holder gets the selection array here at creation and again on
                // every bind.
                holder = new LeftDrawerLayoutFragmentAdapterBookContentViewHolder(itemView, mCurIdx);
                break;
            case BOOK_CATALOG:
                itemView = mLayoutInflater.inflate(R.layout.item_synchronous_teaching_left_adapter_catalog_layout, parent, false);
                holder = new NormalViewHolder(itemView);
                break;
            // The default branch serves BOOK_CATALOG_CONTENT, which is position 3, and any other
            // type code.
            default:
                itemView = mLayoutInflater.inflate(R.layout.item_synchronous_teaching_left_adapter_catalog_content_layout, parent, false);
                holder = new LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case BOOK:
                ((NormalViewHolder) holder).setData(holder.itemView.getContext().getString(R.string.book));
                break;
            // Listeners are set again on each bind, so a recycled holder reports to this adapter's
            // current callbacks.
            case BOOK_CONTENT:
                ((LeftDrawerLayoutFragmentAdapterBookContentViewHolder) holder).setData(data, mCurIdx);
                ((LeftDrawerLayoutFragmentAdapterBookContentViewHolder) holder).setOnBookItemClickListener(mOnBookItemClickListener);
                break;
            case BOOK_CATALOG:
                ((NormalViewHolder) holder).setData(holder.itemView.getContext().getString(R.string.catalog));
                break;
            // Catalog content gets a fixed height of 50dp per unit plus 50dp per course. For
            // example, two units with 3 and 4 courses give 50*7 + 50*2 = 450dp. It is measured
            // from the book at mCurIdx[0] on each bind, so it follows the book shown.
            default:
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                int totalHeight = 0;
                for (int i = 0;i < data.books.get(mCurIdx[0]).unit.size();i++){
                    totalHeight += 50 * data.books.get(mCurIdx[0]).unit.get(i).courses.size();
                }
                totalHeight += 50 * data.books.get(mCurIdx[0]).unit.size();
                params.height = Utils.dip2px(holder.itemView.getContext(),totalHeight);
                holder.itemView.setLayoutParams(params);
                ((LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder) holder).setData(data, mCurIdx);
                ((LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder) holder).setOnCatalogChangedListener(mOnCatalogChangedListener);
                break;
        }
    }

    public void setOnCurIdxChangedListener(OnCurIdxChangedListener onCurIdxChangedListener){
        this.onCurIdxChangedListener = onCurIdxChangedListener;
    }

    /**
     * Swaps in a new selection array without touching data, then rebinds all four rows.
     */
    public void update(int[] curIdx){
        mCurIdx = curIdx;
        notifyDataSetChanged();
    }

    /**
     * The new selection must index a book present in the new data, because binding the catalog row
     * reads data.books at mCurIdx[0].
     */
    public void update(GetBookInfoResponse.Data idata,int[] curIdx){
        data = idata;
        mCurIdx = curIdx;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 5 is only a fallback; with getItemCount fixed at 4, every position reaching here hits
        // one of the cases.
        int viewType = 5;
        switch (position) {
            case 0:
                viewType = BOOK;
                break;
            case 1:
                viewType = BOOK_CONTENT;
                break;
            case 2:
                viewType = BOOK_CATALOG;
                break;
            case 3:
                viewType = BOOK_CATALOG_CONTENT;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The row count never changes; only the content of the rows follows the selection.
        return 4;
    }

    /**
     * Holder for the two header rows; it only sets the text of tv_name.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        NormalViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(String name) {
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(name);
        }
    }

    /**
     * A book click writes into the current selection array in place: index 0 becomes the clicked
     * book, and indices 1 and 3 go back to 0. Index 2 becomes -1 when the new book's first unit
     * has a non-empty pageUrlsForUnitInterpretation list, and 0 otherwise. For example, clicking
     * book 2 whose first unit has two such pages gives {2, 0, -1, 0}. The clicked book needs at
     * least one unit.
     */
    private LeftDrawerLayoutFragmentAdapterBookContentViewHolder.OnBookItemClickListener mOnBookItemClickListener = new LeftDrawerLayoutFragmentAdapterBookContentViewHolder.OnBookItemClickListener() {
        @Override
        public void onBookItemClick(int position) {
            mCurIdx[0] = position;
            mCurIdx[1] = 0;
            if (data.books.get(mCurIdx[0]).unit.get(0).pageUrlsForUnitInterpretation != null && data.books.get(mCurIdx[0]).unit.get(0).pageUrlsForUnitInterpretation.size() > 0) {
                mCurIdx[2] = -1;
            } else {
                mCurIdx[2] = 0;
            }
            mCurIdx[3] = 0;
            if (onCurIdxChangedListener != null) {
                onCurIdxChangedListener.curIdxChanged(mCurIdx, true);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * A catalog pick hands over a whole array, and that array replaces the reference here rather
     * than being copied into the old one, so later book clicks edit the holder's array.
     */
    private LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder.OnCatalogChangedListener mOnCatalogChangedListener = new LeftDrawerLayoutFragmentAdapterCatalogContentViewHolder.OnCatalogChangedListener() {
        @Override
        public void onCatalogChanged(int[] curIdx) {
            mCurIdx = curIdx;
            if (onCurIdxChangedListener != null) {
                onCurIdxChangedListener.curIdxChanged(curIdx, true);
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Optional; both click paths check it for null before reporting.
     */
    private OnCurIdxChangedListener onCurIdxChangedListener;

    /**
     * Receives the full selection array after a user pick; both calls in this adapter pass
     * fromUser as true.
     */
    public interface OnCurIdxChangedListener {
        void curIdxChanged(int[] curIdx, boolean fromUser);
    }
}
