/*
 * Shows one level of filter choices as a list whose first row is a header and whose other rows are
 * selectable buttons. The owner fills it with update or empties it with clear. A tap reports the
 * level index, position and list to the listener so the owner can fill the next level. Outside the
 * "klym_tab" type, binding a selected row that has children reports it the same way.
 */
package com.lanvonix.yxsanke_android.ui.view.filterPopup;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.followTeaching.Item;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterAdapter extends RecyclerView.Adapter<CustomFilterAdapter.CustomFilterViewHolder> {
    /**
     * Set, together with the level index, by setOnItemClickListener.
     */
    private OnAdapterItemClickListener mOnItemClickListener;

    public interface OnAdapterItemClickListener{
        void onItemClick(int adapterIdx,int position,List<Item> data,boolean isFirstEnter);
    }

    private List<Item> mData=new ArrayList<>();

    private final int VIEW_TYPE_HEAD=0;

    /**
     * Level index reported to the listener; update replaces it too.
     */
    private int idx ;
    /**
     * Selected row position. -2 means update has not set it yet, so the first update always takes
     * the caller's value and later ones take it only when reset is true. clear sets -1, which
     * matches no row.
     */
    private int mTheButtonSelected=-2;
    private String TYPE = "";


    public CustomFilterAdapter(String type){
        TYPE = type;
    }

    @Override
    public CustomFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CustomFilterViewHolder holder;
        switch (viewType){
            case VIEW_TYPE_HEAD:
                holder=new CustomFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_filter__head_layout,parent,false),viewType);
                break;
            default:
                holder=new CustomFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment,parent,false),viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomFilterViewHolder holder, final int position) {
        switch (getItemViewType(position)){
            case VIEW_TYPE_HEAD:
                holder.mTvHead.setText(mData.get(position).getName());
                break;
            default:
                holder.mTv.setText(mData.get(position).getName());
                if (position==mTheButtonSelected){
                    holder.itemView.setSelected(true);
                    // Outside "klym_tab", binding the selected row reports it whenever it has
                    // children, so the next level is filled without a tap. Every rebind of that
                    // row reports it again.
                    if (!TYPE.equals("klym_tab")){
                    if (mOnItemClickListener!=null){
                        if (mData.get(position)!=null&&mData.get(position).getItems()!=null&&mData.get(position).getItems().size()>0)
                        {
                            mOnItemClickListener.onItemClick(idx, position, mData, false);
                        }
                    }}
                }else{
                    holder.itemView.setSelected(false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time becomes the selection;
                        // notifyDataSetChanged then rebinds every row so only this one shows as
                        // selected.
                        mTheButtonSelected=position;
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onItemClick(
                                    idx,
                                    position,
                                    mData,
                                    false);
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout; every other position gets type 1, which the
        // switches handle in their default branches.
        switch (position){
            case 0:
                return VIEW_TYPE_HEAD;
            default:
                return 1;
        }
    }

    /**
     * The list is kept by reference and null becomes an empty list. Example: a first call with 2
     * selects row 2; a later call with 5 keeps 2 when reset is false and moves to 5 when it is
     * true.
     */
    public void update(int adapterIdx,List<Item> data,int theButtonSelected,boolean reset){
        idx=adapterIdx;
        if (data==null){
            mData=new ArrayList<>();
        }else {
            mData=data;
        }
        if (mTheButtonSelected==-2){
            mTheButtonSelected=theButtonSelected;
        }
        if (reset){
            mTheButtonSelected=theButtonSelected;
        }
        notifyDataSetChanged();
    }

    public void clear(){
        mData=new ArrayList<>();
        // -1 rather than -2, so a later update without reset still selects nothing.
        mTheButtonSelected=-1;
        notifyDataSetChanged();
    }



    class CustomFilterViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;
        TextView mTvHead;
        CustomFilterViewHolder(View itemView,int viewType) {
            super(itemView);
            // Only the TextView for this row type is looked up and the other stays null;
            // onBindViewHolder uses the same type to pick which one to set.
            switch (viewType){
                case VIEW_TYPE_HEAD:
                    mTvHead = (TextView) itemView.findViewById(R.id.tv_head);
                    break;
                default:
                    mTv = (TextView) itemView.findViewById(R.id.textView);
                    break;
            }

        }
    }

    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener,int idx) {
        mOnItemClickListener = onItemClickListener;
        this.idx=idx;
    }
}
