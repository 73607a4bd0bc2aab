/*
 * Lists questions in a swipeable list, with a 5dp grey spacer row before them and another after
 * them. onCreateContentView inflates the row body for each view type, and SwipeMenuAdapter passes
 * the resulting view to onCompatCreateViewHolder. onBindViewHolder fills question rows shifted by
 * one to skip the top spacer.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.NewQuestionViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class NewQuestionAdapter extends SwipeMenuAdapter {

    private ArrayList<GetAsksResponse.Ask> data = new ArrayList<>();

    /**
     * Keeps the caller's list object; notifyDataSetChanged redraws every row.
     */
    public void update(ArrayList<GetAsksResponse.Ask> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View itemView = null;
        // Types 0 and 4 use the same spacer layout but stay separate types, matching the top and
        // bottom rows from getItemViewType.
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_5dp_layout, parent, false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_question_layout,parent,false);
                break;

            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_5dp_layout, parent, false);
                break;
            default:
                break;
        }
        return itemView;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new NewQuestionViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only type 2 rows carry data. The listener and the list index both use position - 1; e.g.
        // position 1 binds and reports ask 0.
        if(2==holder.getItemViewType()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position - 1);
                }
            });
            ((NewQuestionViewHolder)holder).setData(data.get(position-1));
        }

    }

    @Override
    public int getItemCount() {
        // There are always two spacer rows, so an empty list still shows them: 0 asks give a count
        // of 2 (type 0, then type 4), and 3 asks give 5 with positions 1 to 3 as questions.
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 :
                (position == getItemCount() - 1 ? 4 :
                        2);
    }
}
