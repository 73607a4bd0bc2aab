/*
 * Lists hot questions in a swipe-menu RecyclerView, with a spacer row before the data rows and
 * another after them. getItemViewType maps each position to a type: 0 for the top spacer, 4 for
 * the bottom spacer and 2 for every question. A question row at position p shows data item p - 1
 * and reports p - 1 to the click listener.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.HotQuestionViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;

public class HotQuestionAdapter extends SwipeMenuAdapter {

    private ArrayList<GetAsksResponse.Ask> data = new ArrayList<>();
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * Replaces the list reference and redraws every row.
     */
    public void update(ArrayList<GetAsksResponse.Ask> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        View view = null;
        // Types 0 and 4 share the same spacer layout; any other type leaves the view null.
        switch (viewType) {
            case 0:
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_5dp_layout, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_question_layout, parent,
                        false);
                break;
        }
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new HotQuestionViewHolder(realContentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (2 == holder.getItemViewType()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts the top spacer so the listener receives the data index rather than
                    // the adapter position.
                    onRecyclerViewItemClickListener.onRecyclerViewItemClick(v, position - 1);
                }
            });
            ((HotQuestionViewHolder) holder).setData(data.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the spacers: with 3 questions the count is 5, and positions 1 to
        // 3 are questions.
        return data.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 questions, position 0 gives 0, position 4 gives 4 and positions 1 to 3 give 2.
        // With empty data the count is 2, so position 0 gives 0 and position 1 gives 4.
        return position == 0 ? 0 : position == getItemCount() - 1 ? 4 : 2;
    }
}
