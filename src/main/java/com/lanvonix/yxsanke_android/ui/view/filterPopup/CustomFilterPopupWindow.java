/*
 * Builds a popup holding one flowing list per filter level, stacked from level 0 at the top, each
 * with its own adapter and tap listener. setSelectedButton takes zero-based choices and raises
 * them by one because every list gets a header entry at index 0. It then fills the lists and
 * records the chosen ids and names. Taps reach MyAdapterItemListener, which records the choice and
 * fills the next level with the chosen item's children. Sure reports the chosen path, cancel
 * reselects defaults, and a background tap shifts the indices back and dismisses.
 */
package com.lanvonix.yxsanke_android.ui.view.filterPopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.followTeaching.Item;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.MockFilterData;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterPopupWindow extends BasePopupWindow {

    private MockFilterData mData;
    private Context mContext;
    /**
     * One adapter per level, keyed by level index 0 to levelCount-1.
     */
    private SparseArray<CustomFilterAdapter> mCustomFilterAdapters;

    private SparseArray<MyAdapterItemListener> mAdapterItemListenerSparseArray = new SparseArray<>();

    /**
     * Chosen index per level in shifted form: 0 is the header and -1 marks a cleared level.
     * setSelectedButton creates it, so it must run before any tap or button.
     */
    private int[] mSelectedIndex;

    /**
     * Id of the chosen item per level, null when none is recorded; sure sends only the non-null
     * ones.
     */
    private String[] mIdSelectedArray;
    private TextView mTvCancel;
    private TextView mTvSure;
    private OnSureListener mOnSureListener;
    private View mBgOver;
    private String[] filterItemNameArray;

    private String TYPE  = "";
    /**
     * Set by cancel so the next fills replace each adapter's selection instead of keeping it;
     * MyAdapterItemListener turns it off again.
     */
    private boolean reset = false;

    public CustomFilterPopupWindow(Context context, MockFilterData data, String type) {
        super(context);
        mContext = context;
        mData = data;
        TYPE = type;
        initView(mContext);
        initListener();
    }

    private void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "klym_tab", level 0 gets 0 and the rest get -1 with their ids and names
                // cleared. setSelectedButton then adds one, so three levels go from [0,-1,-1] to
                // [1,0,0]: the first real top entry, with headers below.
                if (TYPE.equals("klym_tab")) {
                    mSelectedIndex[0] = 0;
                    for (int i = 1; i < mSelectedIndex.length; i++) {
                        mSelectedIndex[i] = -1;
                        mIdSelectedArray[i] = null;
                        filterItemNameArray[i] = null;
                    }
                }else {
                    // Otherwise every level gets 0, which setSelectedButton raises to 1, the first
                    // entry after each header.
                    for (int i = 0; i < mSelectedIndex.length; i++) {
                        mSelectedIndex[i] = 0;
                    }
                }


                // Must be set before setSelectedButton so the adapters take the new selections.
                reset = true;
                setSelectedButton(mSelectedIndex);
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> items = mData.items;
                // count holds the levels still to walk; getItems finds the current level as
                // levelCount - count.
                count = mData.levelCount;
                getItems(items);
                // Converts back to the caller's zero-based form, so a header choice becomes -1.
                // The stored array itself is changed, not a copy.
                for (int i = 0; i< mSelectedIndex.length; i++){
                    mSelectedIndex[i] = mSelectedIndex[i] - 1;
                }


                if (mOnSureListener!=null){

                    List<String> ids = new ArrayList<>();

                    // Levels without a recorded id are dropped, so ids can be shorter than the
                    // level count and its positions need not match levels.
                    for (int i = 0; i < mIdSelectedArray.length; i++) {
                        if(mIdSelectedArray[i] != null){
                            ids.add(mIdSelectedArray[i]);
                        }
                    }

                    mOnSureListener.onSure(mSelectedIndex, ids, filterItemNameArray);
                }
            }
        });
        mBgOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shift back as sure, but nothing is reported.
                for (int i = 0; i< mSelectedIndex.length; i++){
                    mSelectedIndex[i] = mSelectedIndex[i] - 1;
                }
                dismiss();
            }
        });
    }

    int count;

    /**
     * Records the name at each level along the chosen path, starting at level 0 with the top list.
     * It stops at the first level whose choice is the header or cleared (index 0 or below), or
     * once count reaches 1. Example, three levels with [2,1,0]: level 0 records entry 2 and level
     * 1 records entry 1 of its children. Level 2 stops at the header, keeping whatever name was
     * already stored there.
     */
    private void getItems(List<Item> items) {
        if(items != null && mSelectedIndex.length > mData.levelCount - count && mSelectedIndex[mData.levelCount - count] > 0 && items.get(mSelectedIndex[mData.levelCount - count]) != null){
            filterItemNameArray[mData.levelCount - count] = items.get(mSelectedIndex[mData.levelCount - count]).getName();
            List<Item> itemList = items.get(mSelectedIndex[mData.levelCount - count]).getItems();

            if(count > 1){
                count--;
                getItems(itemList);
            }
        }
    }

    private void initView(Context context) {


        SparseArray<RecyclerView> mRecyclerViews = new SparseArray<>(mData.levelCount);
        mCustomFilterAdapters = new SparseArray<>(mData.levelCount);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.filter_popupwindow_layout, null);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

        // Levels are built from last to first and each is inserted at position 0, so level 0 ends
        // on top, with a divider above every level but level 0. With two levels the order is list
        // 0, divider, list 1.
        for (int i = mData.levelCount - 1; i >= 0; i--) {
            CustomFilterAdapter customFilterAdapter = getAdapter();
            MyAdapterItemListener mAdapterItemClickListener = new MyAdapterItemListener();
            // The adapter reports level i, which is where MyAdapterItemListener stores the choice.
            customFilterAdapter.setOnItemClickListener(mAdapterItemClickListener,i);
            RecyclerView recyclerView = getRecyclerView(context);
            recyclerView.setAdapter(customFilterAdapter);
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(context);
            flowLayoutManager.setCanLayout(1);
            recyclerView.setPadding(Utils.dip2px(mContext,17),0,Utils.dip2px(mContext,17),0);
            Log.e("frc","" + Utils.dip2px(mContext,17));
            recyclerView.setLayoutManager(flowLayoutManager);
            mCustomFilterAdapters.put(i, customFilterAdapter);
            mRecyclerViews.put(i, recyclerView);
            mAdapterItemListenerSparseArray.put(i, mAdapterItemClickListener);
            linearLayout.addView(recyclerView,0);
            if (i!=0) {
                linearLayout.addView(getLine(),0);
            }
        }

        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // One level gets a 75dp scroll area; more levels get 180dp and scroll past that.
        if (mData.levelCount == 1) {
            params.height = Utils.dip2px(mContext,75);
        }
        else {
            params.height = Utils.dip2px(mContext,180);
        }
        scrollView.setLayoutParams(params);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) rootView.findViewById(R.id.tv_sure);
        mBgOver = rootView.findViewById(R.id.bg_over);
        setPopupWindow(rootView);
    }

    private CustomFilterAdapter getAdapter() {
        return new CustomFilterAdapter(TYPE);
    }

    /**
     * Full screen width, content height and a translucent background; with outside touch enabled,
     * a touch outside the content can dismiss the popup.
     */
    private void setPopupWindow(View rootView) {
        setWidth(Utils.getScreenWidth());//获得屏幕宽度
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_5f000000));
        setBackgroundDrawable(drawable);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//获得焦点
        setTouchable(true);
        setOutsideTouchable(true);
        setContentView(rootView);

    }

    private View getLine() {
        View line=new View(mContext);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(mContext,1));
        // The top margin is in raw pixels, unlike the 1dp height.
        lp.setMargins(0, 10, 0, 0);
        line.setLayoutParams(lp);
        line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_dfe2e6));
        return line;
    }

    private RecyclerView getRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // 15dp margins at the sides and bottom, in addition to the 17dp side padding set in
        // initView.
        lp.setMargins(Utils.dip2px(mContext,15), 0,Utils.dip2px(mContext,15), Utils.dip2px(mContext,15));
        recyclerView.setLayoutParams(lp);
        return recyclerView;
    }

    /**
     * Each incoming index is raised by one, so -1 becomes 0 (the header) and 0 becomes 1 (the
     * first real entry). The arrays are recreated on every call, dropping earlier ids and names.
     */
    public void setSelectedButton(int[] selectIdx) {
        mSelectedIndex = new int[selectIdx.length];
        mIdSelectedArray = new String[selectIdx.length];
        filterItemNameArray = new String[selectIdx.length];
        for (int i = 0; i < selectIdx.length; i++) {
            mSelectedIndex[i] = selectIdx[i] + 1;
        }



        // The top list gets a header entry named levelName; the name check keeps repeated calls
        // from adding a second one.
        if (!mData.items.get(0).getName().equals(mData.levelName)){
            Item itemsBean = new Item();
            itemsBean.setName(mData.levelName);
            mData.items.add(0, itemsBean);
        }



        if(TYPE.equals("klym_tab")){
            // With a header choice at level 0 this is the header entry itself, and the index check
            // below skips recording it.
            Item item = mData.items.get(mSelectedIndex[0]);
            // Walks the chosen path, recording level j-1 unless its id is empty or the text
            // "null", or its choice is the header. A child list whose header is not in yet holds
            // the chosen child one place lower. Any exception sets item to null, so every later
            // step also fails and leaves its level unset.
            for (int j = 1; j < selectIdx.length + 1; j++) {
                try {
                    if (TextUtils.isEmpty(item.getId()) || item.getId().equals("null") || mSelectedIndex[j - 1] <= 0){
                    }else {
                        mIdSelectedArray[j - 1] = item.getId();
                        filterItemNameArray[j -1] = item.getName();
                    }
                    item = item.getItems().get(item.getItems().get(0).getName().equals(item.getLevelName()) ? mSelectedIndex[j] : mSelectedIndex[j] - 1);
                }catch (Exception e){
                    e.printStackTrace();
                    item = null;
                }
            }
        }else {
            // Level 0 is recorded even when the choice is the header.
            Item item = mData.items.get(mSelectedIndex[0]);
            mIdSelectedArray[0] = item.getId();
            filterItemNameArray[0] = item.getName();

            if (mSelectedIndex.length == 2){
                // Whether level 1 already starts with its header is judged from the top entry at
                // list index 1. Without the header the stored index is one ahead of the child
                // list, so one is subtracted: a stored 3 picks child 2 before the header is added
                // and child 3 after.
                if (!mData.items.get(1).getItems().get(0).getName().equals(mData.items.get(1).getLevelName())){
                     item = item.getItems().get(mSelectedIndex[1]-1);
                    mIdSelectedArray[1] = item.getId();
                    filterItemNameArray[1] = item.getName();
                }else {
                    item = item.getItems().get(mSelectedIndex[1]);
                    mIdSelectedArray[1] = item.getId();
                    filterItemNameArray[1] = item.getName();
                }
            }


            // With two levels the block above has already taken item down to level 1, so the walk
            // goes on from there; it records and descends as in the "klym_tab" branch.
            for (int j = mSelectedIndex.length == 2 ? 2 : 1; j < selectIdx.length + 1; j++) {
                try {
                    if (TextUtils.isEmpty(item.getId()) || item.getId().equals("null") || mSelectedIndex[j - 1] <= 0){
                    }else {
                        mIdSelectedArray[j - 1] = item.getId();
                        filterItemNameArray[j - 1] = item.getName();
                    }
                    item = item.getItems().get(item.getItems().get(0).getName().equals(item.getLevelName()) ? mSelectedIndex[j] : mSelectedIndex[j] - 1);
                }catch (Exception e){
                    e.printStackTrace();
                    item = null;
                }


            }
        }



        // Level 0 always shows the top list; its selection changes only on the first call or when
        // reset is set.
        mCustomFilterAdapters.get(0).update(0, mData.items, mSelectedIndex[0],reset);

        if(TYPE.equals("klym_tab")){
            // "klym_tab" fills three adapters. The chosen level-0 item gets its header before its
            // children are shown at level 1; one without children (null or empty) gets none.
            if (mData.items.get(mSelectedIndex[0]).getItems() != null && !mData.items.get(mSelectedIndex[0]).getItems().isEmpty()
                    && !mData.items.get(mSelectedIndex[0]).getItems().get(0).getName().equals(mData.items.get(mSelectedIndex[0]).getLevelName())){
                Item itemsBean = new Item();
                itemsBean.setName(mData.items.get(mSelectedIndex[0]).getLevelName());
                mData.items.get(mSelectedIndex[0]).getItems().add(0,itemsBean);
            }

            mCustomFilterAdapters.get(1).update(1, mData.items.get(mSelectedIndex[0]).getItems(), mSelectedIndex[1],reset);

            // A header choice at level 1 leaves nothing for level 2, so its list is emptied.
            if(mSelectedIndex[1]==0){
                mCustomFilterAdapters.get(2).clear();
            }else{
                try {
                    // Header presence for level 2 is judged from the level name of the level-1
                    // entry at list index 1. A missing child list throws, which is printed and
                    // leaves level 2 as it was.
                    if (!mData.items.get(mSelectedIndex[0]).getItems().get(mSelectedIndex[1]).getItems().get(0).getName().equals(mData.items.get(mSelectedIndex[0]).getItems().get(1).getLevelName())){
                        Item itemsBean = new Item();
                        itemsBean.setName(mData.items.get(mSelectedIndex[0]).getItems().get(1).getLevelName());
                        mData.items.get(mSelectedIndex[0]).getItems().get(mSelectedIndex[1]).getItems().add(0,itemsBean);
                    }
                    mCustomFilterAdapters.get(2).update(2, mData.items.get(mSelectedIndex[0]).getItems().get(mSelectedIndex[1]).getItems(), mSelectedIndex[2],reset);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
           }

    }


    /**
     * Handles taps on each level. Outside "klym_tab" it is also called when an adapter binds its
     * selected row.
     */
    private class MyAdapterItemListener implements CustomFilterAdapter.OnAdapterItemClickListener {
        @Override
        public void onItemClick(int adapterIdx,int position, List<Item> data,boolean isFirstEnter) {
            // The adapter position counts the header, so it is already in mSelectedIndex's shifted
            // form.
            mSelectedIndex[adapterIdx] = position;
            mIdSelectedArray[adapterIdx] = data.get(position).getId();
            filterItemNameArray[adapterIdx] = data.get(position).getName();

            // With three levels, every deeper level becomes unselected and empty; the next one is
            // filled again below when the chosen item has children.
            if (mCustomFilterAdapters.size() == 3){
                for (int i = adapterIdx + 1; i < 3; i++){
                    mSelectedIndex[i] = -1;
                    mIdSelectedArray[i] = null;
                    filterItemNameArray[i] = null;
                    mCustomFilterAdapters.get(i).clear();
                }
            }


            // An item without children ends here. Deeper levels stay cleared with three levels, or
            // unchanged otherwise.
            if (data==null||data.get(position)==null||data.get(position).getItems()==null||data.get(position).getItems().size()<=0){
                return;
            }

            // The child list gets its header once, named by the chosen item's level name, so child
            // positions match the shifted indices.
            if(!data.get(position).getItems().get(0).getName().equals(data.get(position).getLevelName())){
                Item itemsBean = new Item();
                itemsBean.setName(data.get(position).getLevelName());
                data.get(position).getItems().add(0, itemsBean);
            }

            // Stops when there is no next level: with two levels, a tap at level 1 gives 3 > 2.
            if (adapterIdx + 2 > mCustomFilterAdapters.size()) {
                return;
            }

            if (mCustomFilterAdapters.get(adapterIdx + 1) != null) {
                if (mCustomFilterAdapters.size()==3){
                   // With three levels the next level is filled with no selection (-1). reset is
                   // passed as true in both branches, so that level's selection is always
                   // replaced. A level-0 tap also empties level 2.
                   if (reset){
                       mCustomFilterAdapters.get(adapterIdx + 1).update(adapterIdx + 1, data.get(position).getItems(), -1, reset);
                   }else {
                       mCustomFilterAdapters.get(adapterIdx + 1).update(adapterIdx + 1, data.get(position).getItems(), -1, true);
                   }
                   if (adapterIdx == 0){
                       mCustomFilterAdapters.get(2).clear();
                   }
                }else {

                    // Otherwise the stored choice is kept when it still fits the new child list
                    // and falls back to 1 when it does not. A stored 4 with three entries (header
                    // included) becomes 1.
                    if(data.get(position).getItems().size() <= mSelectedIndex[adapterIdx + 1]){
                        mSelectedIndex[adapterIdx + 1] = 1;
                    }
                   mCustomFilterAdapters.get(adapterIdx + 1).update(adapterIdx + 1, data.get(position).getItems(), mSelectedIndex[adapterIdx + 1],reset);
                }

                // Outside "klym_tab", each update rebinds the selected row, which reports back
                // here for the next level. The fill from the second-last level is the last in that
                // chain, so reset ends there.
                if(adapterIdx == mCustomFilterAdapters.size() -2){
                    reset = false;
                }

            }
        }
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        mOnSureListener = onSureListener;
    }

    public interface OnSureListener{
        /**
         * selectedIndex is zero-based, with -1 for a header or cleared level. names is indexed by
         * level, while ids holds only the recorded ids in level order.
         */
        void onSure(int[] selectedIndex, List<String> ids, String[] names);

    }

}
