/*
 * Shows textbook pages for the user's stage and subject in a ViewPager, with a label grid for the
 * current unit or course and a left drawer for picking a book, unit or course. getBookData fetches
 * the books. On success, processingBookData flattens each book into an ordered list of page
 * numbers plus a map from page number to PagerInfo; the first book's lists feed the pager adapter,
 * and the drawer fragment is added or updated. The shared array mCurBookIdx holds the current
 * place: paging recomputes it through getCurPageIdx, closing the drawer sets it from the drawer's
 * pick, and both then refresh the labels. Tapping a page opens a picture viewer, whose result
 * moves the pager.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PageData;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetBookInfoRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetBookInfoResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.PictureViewerActivity;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.NewLabelListActivity;
import com.lanvonix.yxsanke_android.ui.adapter.interf.LeftDrawerLayoutInterface;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.FilterBoxGridViewAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.SynchronousTeachingBookForViewPagerAdapter;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class NewSynchronousTeachingFragment extends BaseFLuxFragment {
    Unbinder unbinder;
    @BindView(R.id.img_catalog)
    ImageView mImgCatalog;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.main_multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.label_list)
    RelativeLayout mRlLabelList;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_open)
    LinearLayout mLlOpen;
    @BindView(R.id.ll_over)
    LinearLayout mLlOver;
    @BindView(R.id.space_44dp)
    View mSpace44dp;
    @BindView(R.id.left_drawer_layout)
    FrameLayout mLeftDrawerLayout;
    @BindView(R.id.view_over)
    View mViewOver;

    private Context mContext;
    private UUID mGetBookInfoUUID;
    private SynchronousTeachingBookForViewPagerAdapter mBookAdapter;
    private FilterBoxGridViewAdapter mFilterBoxGridViewAdapter;
    SynchronousTeachingLeftDrawerLayoutFragment mLeftDrawerLayoutFragment;
    List<GetBookInfoResponse.LabelBean> mCurLabelList;
    /**
     * Current place as {book index, unit index, course index or -1 when the page belongs to the
     * unit interpretation, index within that course's or interpretation's page list}.
     * getCurPageIdx writes into this same array rather than building a new one.
     */
    private int mCurBookIdx[] = {0, 0, 0, 0};
    /**
     * Page numbers of the current book in pager order. A number appears twice when a unit
     * interpretation page and a course page share it.
     */
    private ArrayList<Integer> mPageIdx = new ArrayList<Integer>();
    /**
     * Page number to PagerInfo for the current book. Both this field and mPageIdx are swapped for
     * the per-book entries below when another book is chosen.
     */
    private HashMap<Integer, PagerInfo> mPageMap = new HashMap<Integer, PagerInfo>();
    /**
     * Per-book copies of mPageIdx and mPageMap, keyed by book index and filled by
     * processingBookData.
     */
    private SparseArray<ArrayList<Integer>> mAllBooksIdx = new SparseArray<ArrayList<Integer>>();
    private SparseArray<HashMap<Integer, PagerInfo>> mAllBooksPageMap = new SparseArray<HashMap<Integer, PagerInfo>>();
    private GetBookInfoResponse.Data mBooks;
    /**
     * Request code that ties the picture viewer's result back to onActivityResult.
     */
    public static final int TO_PICTURE_VIEWER_REQUEST_CODE = 20;

    View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The loading view is shown again before re-requesting, so the status view leaves the
            // error or empty state while the call runs.
            mMultipleStatusView.showLoading();
            getBookData();
        }
    };

    private float settledOffset = 0.0f;
    private boolean pagerMoved = true;//手动不移动页面时为false

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // pagerMoved turns false when scrolling settles (state 0 is idle) and true at any
            // nonzero offset. A toast therefore shows only when a drag never moved the pager, i.e.
            // pulling past the first or last page. With a single page both toasts show.
            if (settledOffset != positionOffset) {
                pagerMoved = true;
            }

            if (positionOffset == 0.0f && !pagerMoved) {
                if (position == mBookAdapter.getCount() - 1) {
                    ToastMaster.showToast("已翻到末页");
                }
                if (position == 0) {
                    ToastMaster.showToast("已翻到首页");
                }
                settledOffset = 0.0f;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // getCurPageIdx returns mCurBookIdx itself after updating it, so this assignment keeps
            // the same array. The labels then follow the unit or course that owns the new page.
            mCurBookIdx = getCurPageIdx(position, mBooks);
            mCurLabelList = getLabelByIdx(mCurBookIdx, mBooks);
            showLabel(mCurLabelList);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                pagerMoved = false;

            }
        }
    };


    DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // The drawer reports the place the user picked, in the same four-slot form as
            // mCurBookIdx.
            int[] idx = mLeftDrawerLayoutFragment.getCurrentPageIdx();
            boolean isChanged = !Arrays.equals(idx, mCurBookIdx);
            if (isChanged) {
                // Another book was picked: swap in that book's page lists and restart the pager at
                // its first page. Setting the adapter again makes ViewPager rebuild its pages from
                // the new lists. Then, in either book, the pager goes to the picked unit or course.
                if (idx[0] != mCurBookIdx[0]) {
                    mPageMap = mAllBooksPageMap.get(idx[0]);
                    mPageIdx = mAllBooksIdx.get(idx[0]);
                    mCurBookIdx = idx;
                    mBookAdapter.updateData(mPageIdx, mPageMap);
                    mViewPager.setAdapter(mBookAdapter);
                    mViewPager.setCurrentItem(0);
                }
                PagerInfo pagerInfo;
                int pagePosition;
                // Only looked up for a course pick. A -1 in slot 2 means the unit interpretation,
                // which has no course to index.
                List<PagerInfo> coursePages = idx[2] == -1 ? null : mBooks.books.get(idx[0]).unit.get(idx[1]).courses.get(idx[2]).pageUrls;
                if (idx[2] == -1) {
                    pagerInfo = mBooks.books.get(idx[0]).unit.get(idx[1]).pageUrlsForUnitInterpretation.get(idx[3]);
                    // indexOf finds the first slot with that number. That is the interpretation's
                    // slot, because processingBookData adds a unit's interpretation pages before
                    // its course pages.
                    pagePosition = mPageIdx.indexOf(pagerInfo.getIdx());
                    mCurBookIdx = idx;
                } else if (coursePages == null || coursePages.size() == 0) {
                    // A course without pages: the pager stays and the place follows its page.
                    pagePosition = mViewPager.getCurrentItem();
                    mCurBookIdx = getCurPageIdx(pagePosition, mBooks);
                } else {
                    pagerInfo = coursePages.get(idx[3]);
                    // A course's first page may share its number with the interpretation's page,
                    // so lastIndexOf picks the later, course slot. Example: mPageIdx [5, 5, 6]
                    // with interpretation page 5 and course pages 5 and 6 gives position 1 for the
                    // course's first page; its other pages use indexOf.
                    if (idx[3] == 0) {
                        pagePosition = mPageIdx.lastIndexOf(pagerInfo.getIdx());
                    } else {
                        pagePosition = mPageIdx.indexOf(pagerInfo.getIdx());
                    }
                    mCurBookIdx = idx;
                }

                mViewPager.setCurrentItem(pagePosition);

            }
            // Labels are refreshed even when the pick did not change, so they always match
            // mCurBookIdx after a close.
            mCurLabelList = getLabelByIdx(mCurBookIdx, mBooks);
            showLabel(mCurLabelList);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    LeftDrawerLayoutInterface mLeftDrawerLayoutInterface = new LeftDrawerLayoutInterface() {
        @Override
        public void OnCloseLeftDrawerLayout() {
            // The views can be null once unbound; the close is skipped then.
            if (null != mDrawerLayout && null != mLeftDrawerLayout) {
                mDrawerLayout.closeDrawer(mLeftDrawerLayout);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept for dip2px and drawable lookups in the label panel methods.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_synchronous_teaching_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Locking the start drawer closed stops swipe-opening. The catalog button still opens it
        // through openDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
        mDrawerLayout.addDrawerListener(mDrawerListener);
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
        mMultipleStatusView.showLoading();
        // The adapter starts empty and is filled once the book data arrives.
        mBookAdapter = initPageMonitor(mViewPager);
        setFilterView();
        setTitle();
        getBookData();
        return view;
    }


    private void setFilterView() {
        mFilterBoxGridViewAdapter = new FilterBoxGridViewAdapter();
        mGridView.setAdapter(mFilterBoxGridViewAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index into mCurLabelList, the same list showLabel last pushed
                // into the grid adapter.
                NewLabelListActivity.toThisAct(mContext,String.valueOf(mCurLabelList.get(position).id), mCurLabelList.get(position).name);
            }
        });
    }


    private void setLeftDrawerLayout(GetBookInfoResponse.Data booksInfo) {
        // The drawer fragment is created once, on the first successful load. Later loads hand the
        // new data to the same fragment through update.
        if (null == mLeftDrawerLayoutFragment) {
            mLeftDrawerLayoutFragment = new SynchronousTeachingLeftDrawerLayoutFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("booksInfo", booksInfo);
            // The drawer starts at book 0, unit 0, page 0 but takes the course slot from
            // mCurBookIdx. showContentData has already set that slot from the first page, so it is
            // -1 when the book opens on a unit interpretation page.
            int[] curIdx = {0, 0, 0, 0};
            curIdx[2] = mCurBookIdx[2];
            bundle.putIntArray("curIdx", curIdx);
            mLeftDrawerLayoutFragment.setArguments(bundle);
            mLeftDrawerLayoutFragment.setLeftDrawerLayoutInterface(mLeftDrawerLayoutInterface);
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.left_drawer_layout, mLeftDrawerLayoutFragment).commit();
        } else {
            int[] curIdx = {0, 0, 0, 0};
            curIdx[2] = mCurBookIdx[2];
            mLeftDrawerLayoutFragment.update(booksInfo, curIdx);
        }
    }

    private void getBookData() {
        GetBookInfoRequest getBookInfoRequest = new GetBookInfoRequest();
        // The request key joins the user's stage id and subject id with an underscore.
        getBookInfoRequest.biz_id = UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId;
        // The returned UUID is kept so onDestroyView and onDestroy can cancel this call.
        mGetBookInfoUUID = getBookInfoRequest.startRequest(GetBookInfoResponse.class, new HttpCallback<GetBookInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetBookInfoResponse ret) {
                // At least one book is needed; a null response body or an empty book list shows
                // the empty view instead.
                if (ret.data != null && ret.data.books != null && ret.data.books.size() > 0) {
                    mBooks = ret.data;
                    // showContentData must run first: it builds the page lists and sets
                    // mCurBookIdx, which setLeftDrawerLayout then reads.
                    showContentData(mBooks);
                    setLeftDrawerLayout(mBooks);
                    mMultipleStatusView.showContent();

                } else {
                    mMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // Only an exact match on the no-network message picks the no-network view. Every
                // other failure shows the generic error view.
                if (error.getMessage().equals("当前无网络")) {
                    mMultipleStatusView.showNoNetwork();
                } else {
                    mMultipleStatusView.showError();
                }
            }
        });
    }

    private void showContentData(GetBookInfoResponse.Data data) {
        // Order matters: the page lists must exist before the pager is filled and before
        // getCurPageIdx reads mPageIdx.
        processingBookData(data);
        showBookPages(mPageIdx, mPageMap, mBookAdapter);
        // getCurPageIdx(0, data) updates mCurBookIdx in place for the first page before that
        // page's labels are looked up.
        mCurLabelList = getLabelByIdx(getCurPageIdx(0, data), data);
        showLabel(mCurLabelList);

    }

    private void setTitle() {
        mImgLeft.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        // The title is the stage name followed directly by the subject name, both resolved from
        // the user's stored ids.
        String[] names = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        String title = names[0] + names[1];
        NullHelper.setText(mTvTitle, title);

    }

    private SynchronousTeachingBookForViewPagerAdapter initPageMonitor(ViewPager pager) {
        SynchronousTeachingBookForViewPagerAdapter adapter = new SynchronousTeachingBookForViewPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(mOnPageChangeListener);
        adapter.setItemClickListener(new SynchronousTeachingBookForViewPagerAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent toPictureViewerIntent = new Intent(getContext(), PictureViewerActivity.class);
                PageData data = new PageData();
                // The viewer gets the current place, the page lists and the tapped position. It
                // sends back a position that onActivityResult applies to the pager.
                data.setCurBookIdx(mCurBookIdx);
                data.setPageIdx(mPageIdx);
                data.setPageMap(mPageMap);
                data.setCurrentPosition(position);
                data.setBookName(mBooks.books.get(mCurBookIdx[0]).bookName);
                toPictureViewerIntent.putExtra("data", data);
                startActivityForResult(toPictureViewerIntent, TO_PICTURE_VIEWER_REQUEST_CODE);
            }
        });
        return adapter;
    }

    /**
     * Walks each book, unit and course in order and records each page number twice. It is appended
     * to pageIdx in reading order, with a unit's interpretation pages before its course pages, and
     * stored in pageMap by number. Each PagerInfo is flagged as an interpretation page or a course
     * page. A number listed under both keeps two pageIdx slots but one map entry: the course's
     * PagerInfo, since it is put later. Null interpretation lists, null courses and courses
     * without pages are skipped.
     */
    private void processingBookData(GetBookInfoResponse.Data data) {
        ArrayList<Integer> pageIdx;
        HashMap<Integer, PagerInfo> pageMap;
        GetBookInfoResponse.BooksBean book;
        for (int i = 0; i < data.books.size(); i++) {
            book = data.books.get(i);
            pageIdx = new ArrayList<>();
            pageMap = new HashMap<>();
            for (int j = 0; j < book.unit.size(); j++) {
                GetBookInfoResponse.UnitBean unit = book.unit.get(j);
                if (unit.pageUrlsForUnitInterpretation != null) {
                    for (int k = 0; k < unit.pageUrlsForUnitInterpretation.size(); k++) {
                        PagerInfo page = unit.pageUrlsForUnitInterpretation.get(k);
                        page.setPageUrlsForUnitInterpretation(true);
                        pageIdx.add(page.getIdx());
                        pageMap.put(page.getIdx(), page);
                    }
                }
                if (unit.courses != null && unit.courses.size() > 0) {
                    for (int k = 0; k < unit.courses.size(); k++) {
                        GetBookInfoResponse.CoursesBean course = unit.courses.get(k);
                        if (null != course) {
                            if (course.pageUrls != null && course.pageUrls.size() > 0) {
                                for (int l = 0; l < course.pageUrls.size(); l++) {
                                    PagerInfo page = course.pageUrls.get(l);
                                    page.setPageUrlsForUnitInterpretation(false);
                                    pageIdx.add(page.getIdx());
                                    pageMap.put(page.getIdx(), page);
                                }
                            }
                        }
                    }
                }
            }
            mAllBooksIdx.put(i, pageIdx);
            mAllBooksPageMap.put(i, pageMap);
        }

        // Only the book slot is reset here. The other three slots are set afterwards by
        // getCurPageIdx.
        mCurBookIdx[0] = 0;
        mPageIdx = mAllBooksIdx.get(mCurBookIdx[0]);
        mPageMap = mAllBooksPageMap.get(mCurBookIdx[0]);
    }

    /**
     * Empty lists leave the adapter and pager as they were. Otherwise the adapter is set again so
     * the pager rebuilds its pages, then it returns to page 0.
     */
    private void showBookPages(ArrayList<Integer> pageIdx, HashMap<Integer, PagerInfo> pageMap, SynchronousTeachingBookForViewPagerAdapter adapter) {
        if (null != adapter) {
            if (pageMap.size() > 0 && pageIdx.size() > 0) {
                adapter.updateData(pageIdx, pageMap);
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Maps a pager position to its place in the current book. It reads the page number at that
     * position, then scans units whose pages field is either "start,end" or a single number. If
     * the number appears once in mPageIdx, a matching interpretation page wins, otherwise a course
     * whose range or single page matches. If it appears twice, the first slot means the
     * interpretation and the last slot the course. Results go straight into mCurBookIdx, which is
     * also returned.
     */
    private int[] getCurPageIdx(int pagePosition, GetBookInfoResponse.Data data) {
        int pageIdx = mPageIdx.get(pagePosition);
        // curIdx is mCurBookIdx itself, so any slot not set below keeps its previous value.
        int[] curIdx = mCurBookIdx;

        GetBookInfoResponse.BooksBean book = data.books.get(curIdx[0]);
        for (int i = 0; i < book.unit.size(); i++) {
            GetBookInfoResponse.UnitBean unit = book.unit.get(i);
            String pagesStr[] = unit.pages.split(",");
            if (pagesStr.length == 2) {
                // Both bounds are inclusive: unit pages "3,8" cover page numbers 3 through 8.
                if (pageIdx <= Integer.valueOf(pagesStr[1]) && pageIdx >= Integer.valueOf(pagesStr[0])) {
                    int firstIdx = mPageIdx.indexOf(pageIdx);
                    int lastIdx = mPageIdx.lastIndexOf(pageIdx);
                    if (firstIdx == lastIdx) {
                        if (unit.pageUrlsForUnitInterpretation != null && unit.pageUrlsForUnitInterpretation.size() > 0) {
                            for (int k = 0; k < unit.pageUrlsForUnitInterpretation.size(); k++) {
                                if (unit.pageUrlsForUnitInterpretation.get(k).getIdx() == pageIdx) {
                                    curIdx[1] = i;
                                    curIdx[2] = -1;
                                    curIdx[3] = k;
                                    return curIdx;
                                }
                            }
                        }
                        // Course matches do not return, so the scan continues, and a later
                        // matching course or unit overwrites the slots.
                        for (int j = 0; j < unit.courses.size(); j++) {
                            GetBookInfoResponse.CoursesBean course = unit.courses.get(j);
                            if (course != null) {
                                String[] coursePageStr = course.pages.split(",");
                                // A course's pages field is either a "start,end" range, searched
                                // for the exact page, or one number, which sets page slot 0.
                                if (coursePageStr.length == 2) {
                                    if ((Integer.valueOf(coursePageStr[0]) <= pageIdx) && (Integer.valueOf(coursePageStr[1]) >= pageIdx)) {
                                        for (int k = 0; k < course.pageUrls.size(); k++) {
                                            PagerInfo page = course.pageUrls.get(k);
                                            if (page.getIdx() == pageIdx) {
                                                curIdx[1] = i;
                                                curIdx[2] = j;
                                                curIdx[3] = k;
                                            }
                                        }
                                    }
                                } else if (coursePageStr.length == 1) {
                                    if ((Integer.valueOf(coursePageStr[0]) == pageIdx)) {
                                        curIdx[1] = i;
                                        curIdx[2] = j;
                                        curIdx[3] = 0;
                                    }
                                }
                            }
                        }
                    } else {
                        // For a duplicated number, the earlier slot is the interpretation page and
                        // the later slot the course page, in the same order processingBookData
                        // appended them.
                        if (firstIdx == pagePosition) {
                            if (unit.pageUrlsForUnitInterpretation != null && unit.pageUrlsForUnitInterpretation.size() > 0) {
                                for (int k = 0; k < unit.pageUrlsForUnitInterpretation.size(); k++) {
                                    if (unit.pageUrlsForUnitInterpretation.get(k).getIdx() == pageIdx) {
                                        curIdx[1] = i;
                                        curIdx[2] = -1;
                                        curIdx[3] = k;
                                        return curIdx;
                                    }
                                }
                            }
                        } else if (lastIdx == pagePosition) {
                            for (int j = 0; j < unit.courses.size(); j++) {
                                GetBookInfoResponse.CoursesBean course = unit.courses.get(j);
                                if (course != null) {
                                    String[] coursePageStr = course.pages.split(",");
                                    if (coursePageStr.length == 2) {
                                        if ((Integer.valueOf(coursePageStr[0]) <= pageIdx) && (Integer.valueOf(coursePageStr[1]) >= pageIdx)) {
                                            for (int k = 0; k < course.pageUrls.size(); k++) {
                                                PagerInfo page = course.pageUrls.get(k);
                                                if (page.getIdx() == pageIdx) {
                                                    curIdx[1] = i;
                                                    curIdx[2] = j;
                                                    curIdx[3] = k;
                                                }
                                            }
                                        }
                                    } else if (coursePageStr.length == 1) {
                                        if ((Integer.valueOf(coursePageStr[0]) == pageIdx)) {
                                            curIdx[1] = i;
                                            curIdx[2] = j;
                                            curIdx[3] = 0;
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
            } else if (pagesStr.length == 1) {
                // A single-page unit sets only the unit slot. The course and page slots keep their
                // previous values.
                if (pageIdx == Integer.valueOf(pagesStr[0])) {
                    curIdx[1] = i;
                    return curIdx;
                }
            }

        }
        return curIdx;
    }

    /**
     * Slot 2 chooses the source: -1 takes the unit's label list, and any other value takes that
     * course's labels. A null place gives null, which showLabel treats as no labels.
     */
    private List<GetBookInfoResponse.LabelBean> getLabelByIdx(int[] idx, GetBookInfoResponse.Data data) {
        if (idx == null) {
            return null;
        } else {
            if (idx[2] == -1) {
                return data.books.get(idx[0]).unit.get(idx[1]).label;
            } else {
                return data.books.get(idx[0]).unit.get(idx[1]).courses.get(idx[2]).labels;
            }
        }
    }

    /**
     * Non-empty labels fill the grid and show the bar. The expand toggle is visible only above
     * four labels; otherwise it is INVISIBLE, so it keeps its space. Null or empty input hides the
     * bar and its 44dp spacer.
     */
    private void showLabel(List<GetBookInfoResponse.LabelBean> data) {
        if (data != null && data.size() > 0) {
            mFilterBoxGridViewAdapter.update(data);
            if (mFilterBoxGridViewAdapter.getCount() > 4) {
                mTvOpen.setVisibility(View.VISIBLE);
            } else {
                mTvOpen.setVisibility(View.INVISIBLE);
            }
            mLlOver.setVisibility(View.VISIBLE);
            mSpace44dp.setVisibility(View.VISIBLE);
        } else {
            mLlOver.setVisibility(View.GONE);
            mSpace44dp.setVisibility(View.GONE);
        }
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the book request if it is still running when the fragment goes away.
        RequestBase.cancelRequestWithUUID(mGetBookInfoUUID);
    }

    @Override
    protected void LazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Reloads the title and the books. On success the page lists are rebuilt and the existing
     * drawer fragment is updated instead of added again.
     */
    @Override
    public void Refresh() {
        mMultipleStatusView.showLoading();
        setTitle();
        getBookData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A late answer would reach unbound views; a new view asks again in onCreateView.
        RequestBase.cancelRequestWithUUID(mGetBookInfoUUID);
    }

    /**
     * Set on the first onResume and never cleared. hideSomeLabels does nothing before then.
     */
    boolean isResume = false;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @OnClick({R.id.img_catalog, R.id.ll_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_catalog:
                if (null == mLeftDrawerLayoutFragment) break;//书本未加载
                if (!mDrawerLayout.isDrawerOpen(mLeftDrawerLayout)) {
                    // The drawer gets a fresh copy, so later in-place writes to mCurBookIdx by
                    // getCurPageIdx don't change the array it holds.
                    int[] curIdx = {0, 0, 0, 0};
                    curIdx[0] = mCurBookIdx[0];
                    curIdx[1] = mCurBookIdx[1];
                    curIdx[2] = mCurBookIdx[2];
                    curIdx[3] = mCurBookIdx[3];
                    mLeftDrawerLayoutFragment.open(curIdx);
                    mDrawerLayout.openDrawer(mLeftDrawerLayout);
                } else {
                    mDrawerLayout.closeDrawer(mLeftDrawerLayout);
                }
                break;
            case R.id.ll_open:
                // isLabelOpen records whether the label panel is expanded; each tap flips it and
                // applies the matching layout.
                if (isLabelOpen) {
                    isLabelOpen = false;
                    hideSomeLabels();
                } else {
                    isLabelOpen = true;
                    showAllLabels();
                }
                break;
        }
    }

    @OnClick(R.id.view_over)
    public void onViewClicked() {
        hideSomeLabels();
    }

    /**
     * Expands the label overlay to fill its parent and lets the label list grow to its content,
     * then switches the toggle text and arrow to the collapse form.
     */
    private void showAllLabels() {
        ViewGroup.LayoutParams layoutParams = mLlOver.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLlOver.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = mRlLabelList.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRlLabelList.setLayoutParams(layoutParams2);

        mTvOpen.setText("收起");
        Drawable right = ContextCompat.getDrawable(mContext, R.drawable.ic_up);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        mTvOpen.setCompoundDrawables(null, null, right, null);
    }

    /**
     * Shrinks both the overlay and the label list back to a fixed 44dp height and restores the
     * expand text and down arrow.
     */
    @Override
    public void hideSomeLabels() {
        if (isResume) {
            ViewGroup.LayoutParams layoutParams = mLlOver.getLayoutParams();
            layoutParams.height = Utils.dip2px(mContext, 44);
            mLlOver.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mRlLabelList.getLayoutParams();
            layoutParams2.height = Utils.dip2px(mContext, 44);
            mRlLabelList.setLayoutParams(layoutParams2);

            mTvOpen.setText("展开");
            Drawable right = ContextCompat.getDrawable(mContext, R.drawable.ic_down);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            mTvOpen.setCompoundDrawables(null, null, right, null);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_PICTURE_VIEWER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The viewer returns a pager position under "currentIdx". If that extra is
                        // missing, position 0 is used.
                        int currentPageIdx = data.getIntExtra("currentIdx", 0);
                        mViewPager.setCurrentItem(currentPageIdx);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private boolean isLabelOpen = false;

    /**
     * Back is consumed only to collapse an expanded label panel. Otherwise it returns false,
     * leaving the press to the caller.
     */
    @Override
    public boolean onBackPress() {
        boolean isConsume = false;
        if (isLabelOpen) {
            isConsume = true;
            isLabelOpen = false;
            hideSomeLabels();
        }
        return isConsume;
    }
}
