/*
 * Shows one question and its answers in a swipeable list: a 5dp spacer, a header row, a
 * question-count row, then one row per answer. getItemViewType fixes the first three positions and
 * makes every later one an answer row. getItemCount derives the total from the bean passed to
 * update, and every bound row receives the whole bean.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.AskAndAnswersBean;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.QADetailViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

public class QADetailAdapter extends SwipeMenuAdapter {

    public static final int FIRST_ITEM = 0;
    public static final int SECOND_ITEM = 1;
    public static final int QUESTION_NUM_ITEM = 2;
    public static final int NORMAL_ITEM =3;

    /**
     * Null until update is called; while it is null the list is empty.
     */
    private AskAndAnswersBean mAskAndAnswersBean;
    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }



    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case FIRST_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_5dp_layout, parent, false);
                break;
            case SECOND_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_detail_header_view, parent, false);
                break;
            case QUESTION_NUM_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_num_layout, parent, false);
                break;
            case NORMAL_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qa_detail_normal_layout, parent, false);
                break;
            default:
                break;
        }
        return itemView;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new QADetailViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // FIRST_ITEM is the spacer and gets no binding.
        switch (holder.getItemViewType()){
            case SECOND_ITEM:
                ((QADetailViewHolder)holder).setData(mAskAndAnswersBean);
                break;

            case QUESTION_NUM_ITEM:
                ((QADetailViewHolder)holder).setData(mAskAndAnswersBean);
                break;

            case NORMAL_ITEM:
                ((QADetailViewHolder)holder).setData(mAskAndAnswersBean);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Answer rows start at position 3, so position - 3 is the answer index;
                        // e.g. with 2 answers, positions 3 and 4 report 0 and 1. The position is
                        // captured when the row is bound.
                        onRecyclerViewItemClickListener.onRecyclerViewItemClick(holder.itemView,position-3);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null bean gives 0 rows. A bean with no answer page still gets the three fixed rows,
        // and otherwise each element adds one row, so 4 answers give 7.
        return mAskAndAnswersBean == null ? 0 : (mAskAndAnswersBean.getAnswerPage() == null ? 3 : mAskAndAnswersBean.getAnswerPage().elements.size()+3);
    }


    @Override
    public int getItemViewType(int position) {
        // Only positions 0 to 2 are special, so every row from 3 on is an answer row.
        return position == 0 ? FIRST_ITEM :
                position == 1 ? SECOND_ITEM :
                position == 2 ? QUESTION_NUM_ITEM :
                NORMAL_ITEM;
    }

    /**
     * Replaces the bean and redraws every row, the fixed rows included.
     */
    public void update(AskAndAnswersBean mAskAndAnswersBean) {

        this.mAskAndAnswersBean = mAskAndAnswersBean;
        notifyDataSetChanged();
    }
}
