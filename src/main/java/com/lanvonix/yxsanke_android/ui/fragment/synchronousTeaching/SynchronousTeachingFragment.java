/*
 * Shows the textbook pages for the user's stage and subject as a vertical list of page images,
 * with a three-level filter box (book, unit, item) and a strip of label tabs kept in step with the
 * list. getBookInfo fetches every book at once, flattens each book's page URLs into mAllBookPages
 * and builds the popup, tab strip and page list through initContent. Scrolling, returning from the
 * picture viewer and picking in the filter popup all read or write the shared index triple
 * mTabAndItemIndex and mBookIdx. Those indexes decide the filter names, the labels shown and the
 * ids sent to the label list and to statistics. The triple's third slot counts the unit
 * interpretation as item 0 when a unit has interpretation pages, which shifts that unit's courses
 * up by one.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.universalvideoview.utils.Util;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PageData;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetBookInfoRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.PictureViewerActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.LabelListActivity;
import com.lanvonix.yxsanke_android.ui.adapter.PagesRecyclerViewAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.SynchronousTeachingTabAdapter;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.view.FilterBoxPopupWindow;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.filterBox.FilterBoxDrawable;
import com.lanvonix.yxsanke_android.utils.filterBox.FilterBoxView;
import com.lanvonix.yxsanke_android.utils.recyclerView.RecycleViewDivider;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewCanLoadMore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Views are bound in onCreateView and released in onDestroyView. The popup window and both
 * adapters exist only after a successful response, because initContent creates them inside the
 * success callback.
 */
public class SynchronousTeachingFragment extends BaseFLuxFragment {
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder mUnBinder;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.filter_box)
    FilterBoxView mFilterBoxView;
    @BindView(R.id.main_multiple_status_view)
    MultipleStatusView mMainMultipleStatusView;
    @BindView(R.id.recyclerView_pages)
    RecyclerViewCanLoadMore mPagesRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView_tab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.title_divider)
    View mTitleDivider;
    @BindView(R.id.line)
    View mLine;

    /**
     * Starts as an empty Data so the field is never null before the first response. Each response
     * with books replaces it, and every index lookup reads its books list.
     */
    private GetBookInfoResponse.Data mBookData = new GetBookInfoResponse.Data();

    private Context mContext;
    FilterBoxPopupWindow mFilterBoxPopupWindow;
    //tab(label)
    SynchronousTeachingTabAdapter mSynchronousTeachingTabAdapter;
    //RecyclerView
    PagesRecyclerViewAdapter mPagesRecyclerViewAdapter;
    /**
     * Holds the book index, the unit index within that book and the item index within that unit.
     * When the unit has interpretation pages, item 0 is the interpretation and course k is item k
     * + 1; otherwise course k is item k. For example, {1, 2, 0} is book 1, unit 2, and either its
     * interpretation or its first course.
     */
    private int[] mTabAndItemIndex = new int[]{0, 0, 0};

    /**
     * Page URLs of the book shown in the list. mAllBookPages keeps one such list per book, in book
     * order. The code treats list position p as page number p + 1.
     */
    private ArrayList<String> mPageUrls = new ArrayList<>();
    //保存所有的书的页面
    private ArrayList<ArrayList<String>> mAllBookPages = new ArrayList<>();
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Kept so onDestroyView can cancel the book request that is still pending.
     */
    UUID getBookInfoRequestUUID;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synchronous_teaching, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        // Retry reruns the same request through mOnRetryClickListener, and the loading state stays
        // until a success or failure callback replaces it.
        mMainMultipleStatusView.setOnRetryClickListener(mOnRetryClickListener);
        mMainMultipleStatusView.showLoading();
        mContext = getContext();
        initTitle();
        getBookInfo();
        return view;
    }

    /**
     * Every call rebuilds the whole screen from the response, so both the first load and the
     * reloads from retry and Refresh go through here.
     */
    private void getBookInfo() {
        GetBookInfoRequest getBookInfoRequest = new GetBookInfoRequest();
        // The business id joins the stage id and the subject id with an underscore. Stage 2 and
        // subject 5 give "2_5".
        getBookInfoRequest.biz_id = UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId;
        getBookInfoRequestUUID = getBookInfoRequest.startRequest(GetBookInfoResponse.class, new HttpCallback<GetBookInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetBookInfoResponse ret) {
                // A response without books shows the empty state and leaves the previous content
                // untouched.
                if (ret.data != null && ret.data.books != null && ret.data.books.size() > 0) {
                    // The indexes go back to the first book, unit and item before anything reads
                    // them, because the new response may hold fewer books or units than the old
                    // one.
                    mTabAndItemIndex = new int[]{0, 0, 0};
                    mBookIdx = 0;
                    mMainMultipleStatusView.showContent();
                    // This must come before the calls to mPagesRecyclerViewAdapter,
                    // mFilterBoxPopupWindow and the tab adapter below, because it creates all
                    // three. A new set is built on every successful response.
                    initContent();
                    mBookData = ret.data;
                    //类的引用传递
                    GetBookInfoResponse.BooksBean book = ret.data.books.get(0);

                    // The first filter names describe book 0 and its unit 0. Slot 2 shows the
                    // fixed 全部 label when that unit has interpretation pages, and the name of its
                    // first course otherwise. This matches the item numbering kept in
                    // mTabAndItemIndex.
                    SparseArray<String> filterNames = new SparseArray<>();
                    filterNames.append(0, book.bookName);
                    filterNames.append(1, book.unit.get(0).unitName);
                    if (book.unit.get(0).pageUrlsForUnitInterpretation != null && book.unit.get(0).pageUrlsForUnitInterpretation.size() > 0) {
                        filterNames.append(2, "全部");
                    } else {
                        filterNames.append(2, book.unit.get(0).courses.get(0).courseName);
                    }
                    mFilterBoxView.update(filterNames, mTabAndItemIndex);

                    // Old books are dropped so that index i in mAllBookPages keeps lining up with
                    // book i of the new response.
                    if (mAllBookPages != null) mAllBookPages.clear();
                    // In each unit, the interpretation pages come first, then each course's pages
                    // in course order. A null page list counts as empty. For example, a unit with
                    // interpretation [p1] and courses [p2, p3] and [p4] gives [p1, p2, p3, p4].
                    for (int i = 0; i < ret.data.books.size(); i++) {
                        ArrayList<String> pages = new ArrayList<>();
                        for (int j = 0; j < ret.data.books.get(i).unit.size(); j++) {
                            for (int k = 0; k < (ret.data.books.get(i).unit.get(j).pageUrlsForUnitInterpretation != null ? ret.data.books.get(i).unit.get(j).pageUrlsForUnitInterpretation.size() : 0); k++){
                                pages.add(ret.data.books.get(i).unit.get(j).pageUrlsForUnitInterpretation.get(k).getPageUrl());
                            }
                            for (int k = 0; k < ret.data.books.get(i).unit.get(j).courses.size(); k++) {
                                for (int l = 0; l < (ret.data.books.get(i).unit.get(j).courses.get(k).pageUrls != null ? ret.data.books.get(i).unit.get(j).courses.get(k).pageUrls.size() : 0); l++){
                                    pages.add(ret.data.books.get(i).unit.get(j).courses.get(k).pageUrls.get(l).getPageUrl());
                                }
                            }
                        }
                        mAllBookPages.add(pages);
                    }
                    // The list shares this book's ArrayList with mAllBookPages; it is not a copy.
                    mPageUrls = mAllBookPages.get(0);
                    mPagesRecyclerViewAdapter.update(mPageUrls);

                    mFilterBoxPopupWindow.notifyPopupWindowData(ret.data);

                    labelsShowFollowPages(mTabAndItemIndex);
                } else {
                    mMainMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // Only this exact error message selects the no-network view. Every other failure
                // shows the generic error view.
                if (error.getMessage().equals("当前无网络")) {
                    mMainMultipleStatusView.showNoNetwork();
                } else {
                    mMainMultipleStatusView.showError();
                }
            }
        });
    }

    /**
     * The popup is created before initListener, which registers the item-click and dismiss
     * listeners on it.
     */
    private void initContent() {
        setFilterBoxPopupWindow();
        initLabelsUI();
        initListener();
        initPagesRecyclerView();
    }


    private void setFilterBoxPopupWindow() {
        mFilterBoxPopupWindow = new FilterBoxPopupWindow(mContext);
        mFilterBoxPopupWindow.setTargetView(mTitleDivider);
        // The popup is anchored under the title divider, with 74 dp converted to pixels for the
        // current screen density.
        mFilterBoxPopupWindow.setAnchor(mTitleDivider, Util.dip2px(SKApplication.getContext(), 74));
        mFilterBoxView.setPopupWindow(mFilterBoxPopupWindow);
        mFilterBoxView.setRecyclerView(mPagesRecyclerView);

    }

    private void initListener() {
        mFilterBoxPopupWindow.addOnFilterBoxPopItemClickedListener(mOnFilterBoxPopItemClickedListener);
        mFilterBoxPopupWindow.addOnPopupWindowDismissListener(mOnPopupWindowDismissListener);
        mPagesRecyclerView.addOnScrollListener(mRecyclerViewScrollListener);
    }

    /**
     * The page list scrolls vertically. Its scroll listener was already added by initListener, and
     * it drives the linkage from list position to filter box.
     */
    private void initPagesRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPagesRecyclerView.setLayoutManager(mLinearLayoutManager);
        mPagesRecyclerViewAdapter = new PagesRecyclerViewAdapter();
        mPagesRecyclerView.setAdapter(mPagesRecyclerViewAdapter);
        mPagesRecyclerViewAdapter.addBookPageClickedListener(mOnPageClickListener);
        mPagesRecyclerView.addLoadMoreListener(new RecyclerViewCanLoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
                // The toast shows only when the last visible row is the last page of the current
                // book.
                if (lastVisibleItem == mPageUrls.size() - 1) {
                    ToastMaster.showToast("没有更多");
                }
            }
        });
    }

    /**
     * Tabs scroll horizontally with a divider between them. The strip stays hidden until
     * notifyLabels gets a non-empty label list.
     */
    private void initLabelsUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewTab.setLayoutManager(linearLayoutManager);
        mRecyclerViewTab.addItemDecoration(new RecycleViewDivider(mContext, RecycleViewDivider.VERTICAL, new FilterBoxDrawable(mContext)));
        mSynchronousTeachingTabAdapter = new SynchronousTeachingTabAdapter();
        mRecyclerViewTab.setAdapter(mSynchronousTeachingTabAdapter);
        mSynchronousTeachingTabAdapter.addTabSelectedListener(tabSelectedListener);
        mRecyclerViewTab.setVisibility(View.GONE);
    }

    /**
     * A null or empty label list hides the strip instead of showing an empty row.
     */
    private void notifyLabels(List<GetBookInfoResponse.LabelBean> labels) {
        mSynchronousTeachingTabAdapter.update(labels);
        if (labels == null || labels.size() == 0) mRecyclerViewTab.setVisibility(View.GONE);
        else mRecyclerViewTab.setVisibility(View.VISIBLE);
    }


    /**
     * Opens the label list for the selected unit and item. It passes every label, the tapped tab
     * position and the book, unit and course ids inside one Bundle stored under the "bundle"
     * extra.
     */
    SynchronousTeachingTabAdapter.OnTabSelectedListener tabSelectedListener = new SynchronousTeachingTabAdapter.OnTabSelectedListener() {
        @Override
        public void tabSelected(SynchronousTeachingTabAdapter.TabInfo tabInfo) {
            Intent intent = new Intent(mContext, LabelListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("labels", (Serializable) getLabels(mTabAndItemIndex));
            bundle.putInt("selectedTabIndex", tabInfo.getTabPosition());
            bundle.putString("volume_id", mBookData.books.get(mTabAndItemIndex[0]).bookId);
            bundle.putInt("unit_id", mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).unitId);
            if (mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).pageUrlsForUnitInterpretation != null
                    && mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).pageUrlsForUnitInterpretation.size() > 0) {
                // When the unit has interpretation pages, item 0 is the interpretation and is sent
                // as course id 0. Item k is course k − 1.
                if (mTabAndItemIndex[2] == 0) {
                    bundle.putInt("course_id", 0);
                } else {
                    bundle.putInt("course_id", mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1])
                            .courses.get(mTabAndItemIndex[2] - 1).courseId);
                }
            } else {
                bundle.putInt("course_id", mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1])
                        .courses.get(mTabAndItemIndex[2]).courseId);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    };


    /**
     * Takes a 1-based page number. The labels refresh only when that page maps to a unit and item;
     * otherwise the filter box and the labels keep their current state.
     */
    private void linkage(int position) {
        if (filterBoxNamesChangeFollowPages(position) != null) {
            labelsShowFollowPages(mTabAndItemIndex);
        }
    }

    private void labelsShowFollowPages(int[] tabIdx) {
        notifyLabels(getLabels(tabIdx));
    }


    /**
     * Returns the unit's own labels when the interpretation item is selected. Otherwise it returns
     * the selected course's labels, using the same item-to-course offset as the rest of the class.
     */
    private List<GetBookInfoResponse.LabelBean> getLabels(int[] tabIdx) {
        List<GetBookInfoResponse.LabelBean> labels = mBookData.books.get(tabIdx[0]).unit.get(tabIdx[1]).label;
        if (mBookData.books.get(tabIdx[0]).unit.get(tabIdx[1]).pageUrlsForUnitInterpretation != null
                && mBookData.books.get(tabIdx[0]).unit.get(tabIdx[1]).pageUrlsForUnitInterpretation
                .size() > 0) {
            if (tabIdx[2] == 0) {

            } else {
                labels = mBookData.books.get(tabIdx[0]).unit.get(tabIdx[1]).courses
                        .get(tabIdx[2] - 1).labels;
            }
        } else {
            labels = mBookData.books.get(tabIdx[0]).unit.get(tabIdx[1]).courses.get(tabIdx[2]).labels;
        }
        return labels;
    }


    /**
     * Builds the viewer's data from book mBookIdx. Units are taken in order, and within each unit
     * the interpretation pages come before course pages, which matches how mAllBookPages was
     * flattened.
     */
    PagesRecyclerViewAdapter.OnPageClickListener mOnPageClickListener = new PagesRecyclerViewAdapter.OnPageClickListener() {
        @Override
        public void pageClicked(PagesRecyclerViewAdapter.BookPageInfo pageInfo) {
            Intent intent = new Intent(getContext(), PictureViewerActivity.class);
            // The viewer gets the whole current book as a PageData under "data" (its pages in the
            // order of mPageUrls), opened at the tapped index. Its result is handled in onActivityResult.
            PageData data = new PageData();
            data.setPageIdx(new ArrayList<Integer>());
            data.setPageMap(new HashMap<Integer, PagerInfo>());
            for (GetBookInfoResponse.UnitBean unit : mBookData.books.get(mBookIdx).unit) {
                List<PagerInfo> pages = new ArrayList<>();
                if (unit.pageUrlsForUnitInterpretation != null) pages.addAll(unit.pageUrlsForUnitInterpretation);
                for (GetBookInfoResponse.CoursesBean course : unit.courses) if (course.pageUrls != null) pages.addAll(course.pageUrls);
                for (PagerInfo page : pages) {
                    // pageIdx keeps every page in order. pageMap is keyed by page idx, so a
                    // repeated idx keeps only the last page with it.
                    data.getPageIdx().add(page.getIdx());
                    data.getPageMap().put(page.getIdx(), page);
                }
            }
            data.setBookName(mBookData.books.get(mTabAndItemIndex[0]).bookName);
            // Opens the viewer at the tapped page.
            data.setCurrentPosition(pageInfo.getPageIndex());
            intent.putExtra("data", data);
            startActivityForResult(intent, TO_PICTURE_VIEWER_REQUEST_CODE);
        }
    };


    RecyclerView.OnScrollListener mRecyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Each change of scroll state reads the top visible row. Row 0 is page 1, so position
            // + 1 gives the page number that linkage expects.
            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            linkage(firstVisibleItemPosition + 1);
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };


    //根据页码更新筛选框的索引和名称，未找到对应单元或课程时返回 null
    private int[] filterBoxNamesChangeFollowPages(int pageIdx) {
        // Searches the units of the book in slot 0 for the one whose page range holds pageIdx. It
        // then finds the item inside that unit, writes the result into mTabAndItemIndex, updates
        // the filter names and returns that same array. Every unit's pages field must hold one or
        // two numbers for Integer.valueOf to parse.
        GetBookInfoResponse.BooksBean book = mBookData.books.get(mTabAndItemIndex[0]);
        for (int i = 0; i < book.unit.size(); i++) {
            String pages = book.unit.get(i).pages;
            // A unit's pages field is read as "start,end", both inclusive and 1-based, or as a
            // single page. For example, "3,10" covers pages 3 to 10.
            String[] split = pages.split(",");
            if (pageIdx <= Integer.valueOf(split[split.length - 1])
                    && pageIdx >= Integer.valueOf(split[0])) {
                GetBookInfoResponse.UnitBean unit = book.unit.get(i);
                // Offset added to course indexes. It becomes 1 once the unit is known to have an
                // interpretation item.
                int mItemIdx = 0;
                if (unit.pageUrlsForUnitInterpretation != null
                        && unit.pageUrlsForUnitInterpretation.size() > 0) {
                    //和单元解读的编号对比，查看是 单元解读 还是 课程
                    for (int k = 0; k < unit.pageUrlsForUnitInterpretation.size(); k++) {
                        // An interpretation page must match by exact idx, and a match selects item
                        // 0.
                        if (pageIdx == unit.pageUrlsForUnitInterpretation.get(k).getIdx()) {
                            mTabAndItemIndex[0] = mBookIdx;
                            mTabAndItemIndex[1] = i;
                            mTabAndItemIndex[2] = mItemIdx;
                            SparseArray<String> filterNames = new SparseArray<>();
                            filterNames.append(0, mBookData.books.get(mTabAndItemIndex[0]).bookName);
                            filterNames.append(1, mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).unitName);
                            filterNames.append(2, "全部");
                            mFilterBoxView.update(filterNames, mTabAndItemIndex);
                            return mTabAndItemIndex;
                        }
                    }
                    // No interpretation page matched, so the courses are checked with their
                    // indexes shifted by one.
                    mItemIdx = 1;
                }
                for (int k = 0; k < unit.courses.size(); k++) {
                    if (unit.courses.get(k).pages != null) {
                        String[] coursePages = unit.courses.get(k).pages.split(",");
                        // A course's pages field is either "start,end" (inclusive) or a single
                        // page number. Courses with a null pages field are skipped.
                        if (coursePages.length == 2) {
                            if (pageIdx <= Integer.valueOf(coursePages[1])
                                    && pageIdx >= Integer.valueOf(coursePages[0])) {
                                mTabAndItemIndex[0] = mBookIdx;
                                mTabAndItemIndex[1] = i;
                                // For example, take a unit with interpretation page 3 and courses
                                // "4,6" and "7,10". Page 8 matches the course at k = 1, so with
                                // offset 1 the item index is 2.
                                mTabAndItemIndex[2] = k + mItemIdx;
                                changeFilterBoxNames(mTabAndItemIndex);
                                return mTabAndItemIndex;
                            }
                        } else if (coursePages.length == 1) {
                            if (pageIdx == Integer.valueOf(coursePages[0])) {
                                mTabAndItemIndex[0] = mBookIdx;
                                mTabAndItemIndex[1] = i;
                                mTabAndItemIndex[2] = k + mItemIdx;
                                changeFilterBoxNames(mTabAndItemIndex);
                                return mTabAndItemIndex;
                            }
                        }
                    }
                }
            }
        }
        // No unit or item holds the page. linkage then leaves the labels as they are.
        return null;

    }

    /**
     * Index of the book whose pages fill the list. The popup listener changes it, and the scroll
     * and page-click paths read it.
     */
    private int mBookIdx = 0;
    FilterBoxPopupWindow.OnFilterBoxPopItemClickedListener mOnFilterBoxPopItemClickedListener = new FilterBoxPopupWindow.OnFilterBoxPopItemClickedListener() {
        @Override
        public void filterBoxPopItemClick(int[] legalIndexes) {
            if (mBookIdx != legalIndexes[0]) {
                mPageUrls = mAllBookPages.get(legalIndexes[0]);
                mPagesRecyclerViewAdapter.update(mPageUrls);
                mBookIdx = legalIndexes[0];
            }
            int mItemIdx = 0;
            if (mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).pageUrlsForUnitInterpretation != null
                    && mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).pageUrlsForUnitInterpretation
                    .size() > 0) {
                if (legalIndexes[2] == 0) {
                    // Page idx is 1-based and list positions are 0-based, so the list moves to idx
                    // − 1. An interpretation starting at page 5 scrolls to position 4.
                    int pageIdx = mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1])
                            .pageUrlsForUnitInterpretation.get(0).getIdx() - 1;
                    scrollToClickedItem(pageIdx);
                    notifyLabels(mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).label);
                    FilterBoxDataStatistic();
                    return;
                }
                mItemIdx = 1;
            }
            // Turns the item index back into a course index by removing the interpretation offset,
            // then scrolls to the course's first page.
            List<PagerInfo> coursePages = mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1])
                    .courses.get(legalIndexes[2] - mItemIdx).pageUrls;
            // A course without pages leaves the list where it is.
            if (coursePages != null && coursePages.size() > 0) scrollToClickedItem(coursePages.get(0).getIdx() - 1);
            notifyLabels(mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1])
                    .courses.get(legalIndexes[2] - mItemIdx).labels);
            FilterBoxDataStatistic();
            // Stores the popup's array itself, so later changes made through mTabAndItemIndex also
            // change that same array.
            mTabAndItemIndex = legalIndexes;
        }
    };

    FilterBoxPopupWindow.OnPopupWindowDismissListener mOnPopupWindowDismissListener = new FilterBoxPopupWindow.OnPopupWindowDismissListener() {
        @Override
        public void popupWindowDismiss(int[] tabListPositions) {
            changeFilterBoxNames(tabListPositions);
        }
    };

    View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mMainMultipleStatusView.showLoading();
            getBookInfo();
        }
    };

    /**
     * Uploads one statistics event for the selection held in mTabAndItemIndex. Grade and subject
     * come from the user model, and the section, edition and tag ids are sent as empty strings.
     */
    private void FilterBoxDataStatistic() {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "filter_tbjx";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        reservedModel.section_id = "";
        reservedModel.unit_id = String.valueOf(mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).unitId);
        reservedModel.edition_id = "";
        reservedModel.volume_id = String.valueOf(mBookData.books.get(mTabAndItemIndex[0]).bookId);
        reservedModel.tag_id = "";
        if (mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).pageUrlsForUnitInterpretation != null
                && mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).pageUrlsForUnitInterpretation
                .size() > 0) {
            // The course id stays empty for the interpretation item. For other items it is the id
            // of the course after the item offset is removed.
            if (mTabAndItemIndex[2] == 0) {
                reservedModel.course_id = "";
            } else {
                reservedModel.course_id = String.valueOf(mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).courses
                        .get(mTabAndItemIndex[2] - 1).courseId);
            }
        } else {
            reservedModel.course_id = String.valueOf(mBookData.books.get(mTabAndItemIndex[0]).unit.get(mTabAndItemIndex[1]).courses
                    .get(mTabAndItemIndex[2]).courseId);
        }
        // The event id and the filled model go into one map for a single upload.
        Map<String, Object> datas = new HashMap<>();
        datas.put("eventID", "22:event_1");
        datas.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(datas);
    }

    /**
     * No flux store backs this fragment, so the base class gets null.
     */
    @Override
    protected Store getStore() {
        return null;
    }

    private void scrollToClickedItem(int position) {
        // Puts the requested row at the top of the list with no offset.
        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        mLinearLayoutManager.setStackFromEnd(true);
    }


    //根据索引更新筛选框显示的名称
    private void changeFilterBoxNames(int[] legalIndexes) {
        // Names are built from legalIndexes, while the filter box gets mTabAndItemIndex as its
        // selected indexes. Slot 2 uses the fixed 全部 label for the interpretation item, and
        // otherwise the course name found after the offset is removed.
        SparseArray<String> filterNames = new SparseArray<>();
        filterNames.append(0, mBookData.books.get(legalIndexes[0]).bookName);
        filterNames.append(1, mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).unitName);
        int mItemIdx = 0;
        if (mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).pageUrlsForUnitInterpretation != null
                && mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1]).pageUrlsForUnitInterpretation.size() > 0) {
            if (legalIndexes[2] == 0) {
                filterNames.append(2, "全部");
                mFilterBoxView.update(filterNames, mTabAndItemIndex);
                return;
            }
            mItemIdx = 1;
        }
        filterNames.append(2, mBookData.books.get(legalIndexes[0]).unit.get(legalIndexes[1])
                .courses.get(legalIndexes[2] - mItemIdx).courseName);
        mFilterBoxView.update(filterNames, mTabAndItemIndex);
    }


    private void initTitle() {
        mImgLeft.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        // The title is the stage name followed by the subject name, with no separator.
        String[] names = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        String title = names[0] + names[1];
        NullHelper.setText(mTvTitle, title);
    }


    @Override
    protected void LazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void Refresh() {
        // Resets the title in case the user's stage or subject has changed, then reloads all books
        // the same way the first load does.
        mMainMultipleStatusView.showLoading();
        initTitle();
        getBookInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_PICTURE_VIEWER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The viewer returns the 0-based position it was on, or 0 if none is
                        // given. The list scrolls there, and linkage gets position + 1 as the page
                        // number.
                        int currentIdx = data.getIntExtra("currentIdx", 0);
                        scrollToClickedItem(currentIdx);
                        linkage(currentIdx + 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The pending book request is then cancelled by the UUID saved in
        // getBookInfo.
        mUnBinder.unbind();
        RequestBase.cancelRequestWithUUID(getBookInfoRequestUUID);
    }

    /**
     * Request code matched in onActivityResult for results coming back from the picture viewer.
     */
    public static final int TO_PICTURE_VIEWER_REQUEST_CODE = 20;

}
