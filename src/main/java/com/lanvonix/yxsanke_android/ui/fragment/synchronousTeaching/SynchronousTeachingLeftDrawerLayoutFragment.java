/*
 * Shows a drawer that lists the books in the supplied data as a horizontal strip in the list
 * header, with the units and courses of the selected book below it in an expandable list that is
 * kept fully expanded. The selection is an int array: slot 0 is the book, slot 1 the unit, slot 2
 * the course or -1 for the unit itself, and slot 3 is set to 0 on every pick. Each click writes
 * into that array, then asks the LeftDrawerLayoutInterface listener, if one is set, to close the
 * drawer; the host reads the result with getCurrentPageIdx. onCreateView must run before update or
 * open, since it builds the strip, the list adapter and the header.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.ui.adapter.LeftDrawerLayoutFragmentExpandableListAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.LeftDrawerLayoutFragmentGridViewAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.LeftDrawerLayoutInterface;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.LeftDrawerLayoutFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SynchronousTeachingLeftDrawerLayoutFragment extends Fragment {

    @BindView(R.id.expand_listView)
    ExpandableListView mExpandableListView;
    LeftDrawerLayoutFragmentExpandableListAdapter mAdapter;
    private Context mContext;
    /**
     * Replaced in onCreateView by the array from the arguments, and later by update or open, so
     * whatever array is set must have at least four entries before any click writes slots 0 to 3.
     */
    private int[] mCurIdx = new int[]{};
    private LeftDrawerLayoutInterface mLeftDrawerLayoutInterface;
    private Unbinder unbinder;
    RecyclerView recyclerView;
    LeftDrawerLayoutFragmentGridViewAdapter leftDrawerLayoutFragmentGridViewAdapter;
    private GetBookInfoResponse.Data data;
    private final List<String> mBookNames = new ArrayList<>();

    /**
     * Takes the given array as the new selection and closes the drawer; the changed flag is not
     * read.
     */
    LeftDrawerLayoutFragmentAdapter.OnCurIdxChangedListener mOnCurIdxChangedListener = new LeftDrawerLayoutFragmentAdapter.OnCurIdxChangedListener() {
        @Override
        public void curIdxChanged(int[] curIdxArray, boolean changed) {
            mCurIdx = curIdxArray;
            if (mLeftDrawerLayoutInterface != null) {
                mLeftDrawerLayoutInterface.OnCloseLeftDrawerLayout();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_synchronous_teaching_left_drawer_layout, container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, view);

        // The fragment must be created with arguments holding the book data under "booksInfo" and
        // the selection under "curIdx", because initRecyclerView indexes both straight away.
        data = (GetBookInfoResponse.Data) getArguments().getSerializable("booksInfo");
        mCurIdx = getArguments().getIntArray("curIdx");

        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        // The book strip is inflated without a parent and added as a list header, so it scrolls
        // with the units and is counted by getHeaderViewsCount in open.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_synchronous_teaching_left_adapter_book_content_layout, null);
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(headView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        fillBookNames();
        // The grid adapter is given the same mBookNames list and mCurIdx array objects that this
        // fragment holds.
        leftDrawerLayoutFragmentGridViewAdapter = new LeftDrawerLayoutFragmentGridViewAdapter(mBookNames, mCurIdx);
        recyclerView.setAdapter(leftDrawerLayoutFragmentGridViewAdapter);
        leftDrawerLayoutFragmentGridViewAdapter.setItemClickListener(new LeftDrawerLayoutFragmentGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a book moves to its first unit, so every book needs at least one unit.
                // Slot 2 becomes -1 when that unit has interpretation pages, else 0 for its first
                // course; for example, a first unit with two interpretation pages at position 2
                // gives {2, 0, -1, 0}.
                mCurIdx[0] = position;
                mCurIdx[1] = 0;
                if (data.books.get(mCurIdx[0]).unit.get(0).pageUrlsForUnitInterpretation != null
                        && data.books.get(mCurIdx[0]).unit.get(0).pageUrlsForUnitInterpretation.size() > 0) {
                    mCurIdx[2] = -1;
                } else {
                    mCurIdx[2] = 0;
                }
                mCurIdx[3] = 0;
                // The list shows the units of the picked book from now on.
                mAdapter.refreshUi();
                if (mLeftDrawerLayoutInterface != null) {
                    mLeftDrawerLayoutInterface.OnCloseLeftDrawerLayout();
                }
            }
        });
        // The header is added before setAdapter, which older platform versions require for list
        // headers.
        mExpandableListView.addHeaderView(headView);
        // No group arrow is drawn, since groups are never collapsed here.
        mExpandableListView.setGroupIndicator(null);
        mAdapter = new LeftDrawerLayoutFragmentExpandableListAdapter(data, mCurIdx);
        mExpandableListView.setAdapter(mAdapter);
        // Expands every unit of the selected book so all of its courses are visible.
        for (int i = 0; i < data.books.get(mCurIdx[0]).unit.size(); i++) {
            mExpandableListView.expandGroup(i);
        }
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setSelected(true);
                mCurIdx[1] = groupPosition;
                // The unit itself (-1) when it has interpretation pages, else its first course.
                List<?> unitPages = data.books.get(mCurIdx[0]).unit.get(groupPosition).pageUrlsForUnitInterpretation;
                mCurIdx[2] = unitPages != null && unitPages.size() > 0 ? -1 : 0;
                mCurIdx[3] = 0;
                if (mLeftDrawerLayoutInterface != null) {
                    mLeftDrawerLayoutInterface.OnCloseLeftDrawerLayout();
                }
                // Returning true consumes the click, so the list does not collapse or expand the
                // group.
                return true;
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                v.setSelected(true);
                mCurIdx[1] = groupPosition;
                mCurIdx[2] = childPosition;
                mCurIdx[3] = 0;
                if (mLeftDrawerLayoutInterface != null) {
                    mLeftDrawerLayoutInterface.OnCloseLeftDrawerLayout();
                }
                // Returning false leaves the click to the list's default handling after the
                // selection is stored.
                return false;
            }
        });
    }

    /** The grid's adapter shows this list: it is refilled with the names of the current books. */
    private void fillBookNames() {
        // Cleared and refilled in place, so the list object handed to the grid adapter stays the
        // same.
        mBookNames.clear();
        for (int i = 0; i < data.books.size(); i++) {
            mBookNames.add(data.books.get(i).bookName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mExpandableListView to null through the generated binding; a second call throws.
        unbinder.unbind();
    }

    /**
     * Swaps in new book data and a new selection once the view exists. The strip scrolls to the
     * selected book, and every unit of that book is expanded again so its courses show.
     */
    public void update(GetBookInfoResponse.Data booksInfo, int[] curIdx) {
        this.data = booksInfo;
        mCurIdx = curIdx;
        fillBookNames();
        leftDrawerLayoutFragmentGridViewAdapter.update(mCurIdx);
        recyclerView.scrollToPosition(mCurIdx[0]);
        mAdapter.update(booksInfo, curIdx);
        for (int i = 0; i < booksInfo.books.get(mCurIdx[0]).unit.size(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

    /**
     * Returns the live array, not a copy, so later clicks change what the caller holds.
     */
    public int[] getCurrentPageIdx() {
        return mCurIdx;
    }

    /**
     * Worked number: the book header, then units with 3 and 4 courses, curIdx[1]=1, curIdx[2]=2
     * gives pos = 1 + (1+3) + (2+1) = 8; with curIdx[2]=-1 it gives 5.
     */
    public void open(int[] curIdx) {
        mCurIdx = curIdx;
        mAdapter.update(curIdx);
        leftDrawerLayoutFragmentGridViewAdapter.update(mCurIdx);
        recyclerView.scrollToPosition(mCurIdx[0]);
        // Turns the selection into a flat row position: the header rows, then one group row plus
        // all child rows for each earlier unit, then the course offset inside the selected unit,
        // where -1 lands on the group row itself. This count matches the list rows only because
        // every group is expanded below before the list scrolls.
        int pos = mExpandableListView.getHeaderViewsCount();
        for (int i = 0; i < data.books.get(mCurIdx[0]).unit.size(); i++) {
            if (i < mCurIdx[1]) {
                pos += 1 + data.books.get(mCurIdx[0]).unit.get(i).courses.size();
            } else if (i == mCurIdx[1]) {
                pos += mCurIdx[2] + 1;
            }
        }
        for (int i = 0; i < data.books.get(mCurIdx[0]).unit.size(); i++) {
            mExpandableListView.expandGroup(i);
        }
        mExpandableListView.smoothScrollToPosition(pos);
        mExpandableListView.setSelection(pos);
        // Redraws the rows so they reflect the new selection.
        mAdapter.notifyDataSetChanged();
    }

    public void setLeftDrawerLayoutInterface(LeftDrawerLayoutInterface leftDrawerLayoutInterface) {
        this.mLeftDrawerLayoutInterface = leftDrawerLayoutInterface;
    }
}
