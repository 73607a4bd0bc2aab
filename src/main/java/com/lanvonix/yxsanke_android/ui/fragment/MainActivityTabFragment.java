/*
 * Shows one category tab as a paged list of resources, with a row of filter names above it and a
 * popup to change the filter. On creation it reads its FragmentsBean argument, maps the category
 * name to a tab code, builds both lists and starts a refresh. The first refresh fetches the
 * category cascade, takes a default filter from its first entry and then loads page 0. Later
 * refreshes and filter changes reuse the stored tree and reload from offset 0. Load-more appends
 * pages while the last response allowed it, and a state view helper switches between the list and
 * its empty, error and no-network views.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.FragmentsBean;
import com.lanvonix.yxsanke_android.model.followTeaching.Item;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.MockFilterData;
import com.lanvonix.yxsanke_android.net.request.followTeaching.GetCascadeRequest;
import com.lanvonix.yxsanke_android.net.request.followTeaching.GetResListRequest;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetCascadeResponse;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetResListResponse;
import com.lanvonix.yxsanke_android.ui.activity.followTeach.CourseDetailsActivity;
import com.lanvonix.yxsanke_android.ui.adapter.MainActivityFragmentAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.followTeaching.FilterAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.view.filterPopup.CustomFilterPopupWindow;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.StateViewHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.UnUsualPageHelper;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivityTabFragment extends BaseFLuxFragment {

    /**
     * Every item loaded so far, in order. The adapter shows it, item clicks index into it, and its
     * size is the offset for the next page. It is cleared only when a first page (offset 0)
     * returns, and set to null in onDestroy.
     */
    private List<GetResListResponse.DataBean.ItemsBean> list = new ArrayList<GetResListResponse.DataBean.ItemsBean>();
    private RecyclerViewWithLoadMore mRecyclerView;
    private MainActivityFragmentAdapter mMainActivityFragmentAdapter;
    /**
     * Reset to 0 on each refresh and retry. The offset for later pages comes from list.size(), so
     * this value only supplies the 0 that onRefresh passes.
     */
    private int pageIndex = 0;
    private AutoSwipeRefreshLayout mSwipeRefreshLayout;
    private FragmentsBean data;
    /**
     * Sent with every list request as the string "10".
     */
    private static final int pageSize = 10;
    private StateViewHelper mStateViewHelper;
    /**
     * Chosen from the category name in onCreateView. It is sent as the cascade code and as
     * tab_type, and stays null when the name matches none of the three cases.
     */
    private String mCatType;
    View rootView;
    /**
     * Names for the default selection, appended when the cascade arrives and shown in the filter
     * row.
     */
    private ArrayList<String> filterNameArray = new ArrayList<>();
    private RecyclerView mFilterRecycler;
    private FilterAdapter mFilterAdapter;
    private CustomFilterPopupWindow mCustomFilterPopupWindow;
    private View line_tab;
    /**
     * Set once the views exist, so LazyLoad does nothing before onCreateView has run.
     */
    private boolean isPrepared;
    /**
     * Id of the deepest chosen filter level; each list request sends it as id.
     */
    private String filterId;
    private String MESSAGE_TAG;
    /**
     * Taken from getContext in onCreateView and used for network checks, the popup and the state
     * view helper.
     */
    private Context mContext;


    public void setMESSAGE_TAG(String MESSAGE_TAG) {
        this.MESSAGE_TAG = MESSAGE_TAG;
    }

    public String getMESSAGE_TAG() {
        return MESSAGE_TAG;
    }

    /**
     * Shared by the name switch in onCreateView and the cascade switch, so both pick the same
     * three-level case.
     */
    public static final String TYPE_KLYM = "klym_tab";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mContext = getContext();
        rootView = inflater.inflate(R.layout.fragment_main_tab_layout, container, false);
        mSwipeRefreshLayout = (AutoSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        isPrepared = true;
        // The arguments must hold a FragmentsBean under "data", because catId, the category name
        // and the filter are all read from it.
        data = (FragmentsBean) getArguments().getSerializable("data");
        // FragmentsCreator sets the tag from the same catId; a tab restored from saved state gets
        // it back here.
        MESSAGE_TAG = "" + data.getCatId();
        // Only these three names set mCatType; any other name leaves it null, which the cascade
        // callback and the filter button both allow for.
        switch (data.getCateName()) {
            case "教材新在哪里":
                mCatType = "xznl_tab";
                break;


            case "关键点位引领":
                mCatType = "gjdw_tab";
                break;
            case "课例研磨示例":
                mCatType = TYPE_KLYM;
                break;
        }

        // The order matters. setUnusualPage finds mRecyclerView and mFilterRecycler,
        // setRecyclerView needs them to attach adapters, and setListener needs the list adapter
        // for item clicks before it starts the first refresh.
        setUnusualPage(rootView);
        setRecyclerView();
        setListener();
        LazyLoad();
        return rootView;
    }

    @Override
    protected void LazyLoad() {
        // A toast appears only while the tab is visible, the views exist and the device is
        // offline, and only when items are already shown. An empty list gets no toast here.
        if (isVisible && isPrepared && !NetWorkUtils.isNetworkAvailable(mContext)) {
            if (null != list && list.size() != 0) {
                ToastMaster.showToast(R.string.net_error);

            }

        }

    }

    /**
     * Built from the cascade response and null until the first cascade succeeds. While it is null,
     * every refresh fetches the cascade again.
     */
    private MockFilterData filterData;
    /**
     * The chosen index for each filter level, handed to the popup so it reopens with the current
     * selection.
     */
    private int[] selectedIdx;

    /**
     * Loads the filter tree for this tab. On success it sets the default filterId, filter names
     * and filterData, then loads page 0, so the first list request always waits for the tree.
     */
    private void getCascadeRequest() {
        GetCascadeRequest getCascadeRequest = new GetCascadeRequest();
        getCascadeRequest.code = mCatType;
        getCascadeRequest.catid = String.valueOf(data.getCatId());
        mGetCascadeUuid = getCascadeRequest.startRequest(GetCascadeResponse.class, new HttpCallback<GetCascadeResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetCascadeResponse ret) {
                // The level count (1, 2 or 3) and selectedIdx length match per tab. A -1 in
                // selectedIdx means no choice at that level yet. For gjdw the default id comes
                // from the first child of the first item, so two names go to the filter bar. A tab of
                // none of the three names (mCatType null) matches no case and has no filter tree.
                switch (mCatType == null ? "" : mCatType) {
                    case "xznl_tab":
                        // get(0) is read without a check, so the response must hold at least one
                        // top-level item, and for gjdw that item needs at least one child.
                        filterId = String.valueOf(ret.getData().getItems().get(0).getId());
                        filterNameArray.add(ret.getData().getItems().get(0).getName());
                        filterData = processingFilterData(ret.getData(), 1);
                        selectedIdx = new int[]{0};// 给筛选条件选择传参数默认选第0个
                        break;
                    case "gjdw_tab":
                        //关键点位 引领
                        filterId = String.valueOf(ret.getData().getItems().get(0).getItems().get(0).getId());
                        filterNameArray.add(ret.getData().getItems().get(0).getName());
                        filterNameArray.add(ret.getData().getItems().get(0).getItems().get(0).getName());
                        filterData = processingFilterData(ret.getData(), 2);
                        selectedIdx = new int[]{0, 0};// 给筛选条件选择传参数默认选第0个
                        break;
                    case TYPE_KLYM:
                        //课例研磨
                        filterId = String.valueOf(ret.getData().getItems().get(0).getId());
                        filterNameArray.add(ret.getData().getItems().get(0).getName());
                        filterData = processingFilterData(ret.getData(), 3);
                        selectedIdx = new int[]{0, -1, -1};// 给筛选条件选择传参数默认选第0个
                        break;
                }

                // When no case matched, filterNameArray is unchanged and filterId keeps its
                // earlier value (null on a first load), and that value is still sent with the list
                // request below.
                mFilterAdapter.update(filterNameArray);
                startGetVideosRequest(0, filterId);
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                skLogger.log(error.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                // Mode 3 is paired with error_retry_view, whose click is bound here. A retry goes
                // through onRefresh, and because filterData is still null it fetches the cascade
                // again.
                mStateViewHelper.setMode(3);
                rootView.findViewById(R.id.error_retry_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefreshListener.onRefresh();
                    }
                });
            }
        });
    }


    /**
     * Copies level names from the nested category chain down the tree, one depth per level. With
     * levelCount 2 the top level and each item get names from sub and sub.sub, and the
     * grandchildren are left alone; an item without children (null) has none to name.
     */
    private MockFilterData processingFilterData(GetCascadeResponse.DataBean data, int levelCount) {
        data.setLevelCount(levelCount);
        // The category chain must be at least levelCount deep: levelCount 3 reads getSub() three
        // times, once per level.
        data.setLevelName(data.getCategory().getSub().getName());
        if (levelCount != 1) {
            for (int i = 0; i < data.getItems().size(); i++) {
                data.getItems().get(i).setLevelName(data.getCategory().getSub().getSub().getName());
                // With levelCount 3, a second-level item whose children are null is skipped, while
                // its siblings with children still get the third name.
                if (levelCount != 2 && data.getItems().get(i).getItems() != null) {
                    for (int k = 0; k < data.getItems().get(i).getItems().size(); k++) {
                        data.getItems().get(i).getItems().get(k).setLevelName(data.getCategory().getSub().getSub().getSub().getName());
                    }
                }
            }
        }
        // Wraps the level count, the top-level name and the items just labelled, which is the
        // shape CustomFilterPopupWindow is built from.
        MockFilterData mockFilterData = new MockFilterData();
        mockFilterData.levelCount = levelCount;
        mockFilterData.levelName = data.getLevelName();
        mockFilterData.items = data.getItems();
        return mockFilterData;
    }

    /**
     * Handle of the cascade request, cancelled in onDestroy.
     */
    private UUID mGetCascadeUuid;

    /**
     * 设置空页面
     *
     * @param rootView
     */
    private void setUnusualPage(View rootView) {
        // The helper takes over fl_content inside rootView, and the setMode calls made later
        // switch what that area shows.
        mStateViewHelper = UnUsualPageHelper.getInstance().setUnUsualPageTwo(mContext, rootView, R.id.fl_content, R.layout.fragment_tab_main_activity);
        mRecyclerView = (RecyclerViewWithLoadMore) rootView.findViewById(R.id.recyclerView);
        mFilterRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_filter);
        line_tab = rootView.findViewById(R.id.line_tab);
        // Each tap builds a new popup from the current filterData and selection.
        rootView.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a filter tree (none for this tab, or not loaded yet) there is nothing to
                // choose from.
                if (filterData == null) {
                    return;
                }
                mCustomFilterPopupWindow = new CustomFilterPopupWindow(mContext, filterData, mCatType);
                mCustomFilterPopupWindow
                        .setOnSureListener(new CustomFilterPopupWindow.OnSureListener() {
                            @Override
                            public void onSure(int[] selectedIndex, List<String> filterIds, String[] filterNames) {
                                mCustomFilterPopupWindow.dismiss();
                                // Kept so the next popup opens at this selection.
                                selectedIdx = selectedIndex;
                                //刷新筛选列表
                                filterId = filterIds.get(filterIds.size() - 1);
                                ArrayList<String> filterArray = new ArrayList<String>();
                                // Empty names are dropped, so names {"A", "B", ""} put two entries
                                // in the filter row.
                                for (int i = 0; i < filterNames.length; i++) {
                                    if (!TextUtils.isEmpty(filterNames[i])) {
                                        filterArray.add(filterNames[i]);
                                    }
                                }
                                mFilterAdapter.update(filterArray);
                                //刷新网络请求
                                onRefreshListener.onRefresh();
                                mSwipeRefreshLayout.setRefreshing(true);
                            }
                        });
                mCustomFilterPopupWindow.showAsDropDown(line_tab);
                // The selection is applied after the popup is shown, using the indexes from the
                // last confirm or the defaults set by the cascade.
                mCustomFilterPopupWindow.setSelectedButton(selectedIdx);
            }
        });
    }

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onRecyclerViewItemClick(View view, int position) {
            // The position indexes list, which is the same list the adapter was last updated with.
            GetResListResponse.DataBean.ItemsBean item = list.get(position);
            CourseDetailsActivity.toThisAct(mContext, item, data.getCatId());
        }
    };

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerView.addLoadMoreListener(onLoadMoreListener);
        mMainActivityFragmentAdapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
        // Posted so the spinner is set after layout. The refresh itself starts at once, on the
        // line below.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }


    RecyclerViewWithLoadMore.OnLoadMoreListener onLoadMoreListener = new RecyclerViewWithLoadMore.OnLoadMoreListener() {
        @Override
        public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
            // mMoreData is above 0 only after a response that allowed more, or after a failed load
            // while items were shown. The offset is list.size(), for example 20 after two full
            // pages.
            if (mMoreData > 0) {
                startGetVideosRequest(list.size(), filterId);
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Each refresh starts at offset 0. Without a filter tree it goes through the cascade
            // first, and the cascade callback then loads page 0 itself.
            pageIndex = 0;
            if (filterData == null) {
                getCascadeRequest();
            } else {
                startGetVideosRequest(pageIndex, filterId);
            }
        }
    };

    /**
     * Replaces the tab data and reloads. filterData is kept, so the cascade is not fetched again
     * and the current filterId is sent together with the new data's filter.
     */
    public void Refresh(FragmentsBean fragmentsBeanList) {

        data = fragmentsBeanList;
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
        pageIndex = 0;
    }


    @Override
    public void Refresh() {
    }


    /**
     * No store backs this fragment; its data comes from the direct requests below.
     */
    @Override
    protected Store getStore() {
        return null;
    }


    private void setRecyclerView() {
        mMainActivityFragmentAdapter = new MainActivityFragmentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(getActivity(), 1, R
                .color.color_e6e6e6, 0, 0));
        mRecyclerView.setAdapter(mMainActivityFragmentAdapter);

        // Filter names run in a single horizontal row above the list.
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getActivity());
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilterRecycler.setLayoutManager(filterLayoutManager);
        mFilterAdapter = new FilterAdapter();
        mFilterRecycler.setAdapter(mFilterAdapter);
    }

    /**
     * Handle of the latest list request; each new request replaces it, and onDestroy cancels it.
     */
    UUID uuid;
    //是否能加载更多
    private int mMoreData = 0;

    /**
     * Loads one page for the given filter id, where last_id is the number of items already loaded
     * (0 for a first page). Offline, it stops the spinner. On a first page it either reshows the
     * kept items with a toast or shows the no-network view, and on later pages it only shows a
     * toast.
     */
    private void startGetVideosRequest(final int last_id, String filterId) {
        if (!NetWorkUtils.isNetworkAvailable(getContext())) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            if (last_id == 0) {
                if (list != null && list.size() > 0) {
                    // The kept items are handed back to the adapter, so an offline refresh still
                    // shows the last list.
                    mMainActivityFragmentAdapter.update(list);
                    ToastMaster.showToast(getString(R.string.net_error_retry_again));
                } else {
                    showNetErrorPage();
                }
            } else {
                ToastMaster.showToast(getString(R.string.net_error_retry_again));
            }
        } else {
            GetResListRequest getResListRequest = new GetResListRequest();
            getResListRequest.page_size = String.valueOf(pageSize);
            // This carries an item offset, not an item id. For example, the second page sends
            // "10".
            getResListRequest.last_id = String.valueOf(last_id);
            getResListRequest.tab_type = mCatType;
            getResListRequest.id = filterId;
            // The tab's own filter goes out with every page, alongside the chosen filter id.
            getResListRequest.filter = data.getFilter();
            uuid = getResListRequest.startRequest(GetResListResponse.class, new HttpCallback<GetResListResponse>() {
                @Override
                public void onSuccess(RequestBase request, GetResListResponse ret) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                    // For a page with items, a first page replaces list and later pages append to
                    // it. For example, offset 10 plus 10 new items gives 20.
                    if (ret.getData() != null && ret.getData().getItems().size() > 0) {
                        mStateViewHelper.setMode(1);
                        if (last_id == 0) {
                            list.clear();
                        }
                        list.addAll(ret.getData().getItems());
                        mMainActivityFragmentAdapter.update(list);
                        // The server's moreData value alone decides whether scrolling loads
                        // another page.
                        mMoreData = ret.getData().getMoreData();

                    } else {
                        // An empty first page sets mode 3 with a retry, then clears list, so the
                        // check below switches the view to mode 2. An empty later page keeps the
                        // shown items and only turns off load-more.
                        if (last_id == 0) {
                            mStateViewHelper.setMode(3);
                            rootView.findViewById(R.id.error_retry_view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击刷新马上显示刷新状态，告知用户由刷新操作
                                    mSwipeRefreshLayout.setRefreshing(true);
                                    onRefreshListener.onRefresh();
                                    pageIndex = 0;
                                }
                            });
                            list.clear();
                        }
                        if (list.size() == 0) {
                            mStateViewHelper.setMode(2);
                            //没有数据显示空页面
                        }
                        mMoreData = 0;

                    }
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                    // If nothing is loaded, paging is reset. If items are shown, mMoreData becomes
                    // 1 so the next scroll retries load-more from list.size().
                    if (list.size() == 0) {
                        pageIndex = 0;
                        mMoreData = 0;
                    } else {
                        mMoreData = 1;
                    }

                }


            });

        }

    }

    //显示网络错误页面
    private void showNetErrorPage() {
        // Mode 4 is paired with no_network_retry_view. A retry refreshes from offset 0 and goes
        // through the cascade again if no tree was loaded yet.
        mStateViewHelper.setMode(4);
        rootView.findViewById(R.id.no_network_retry_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefreshListener.onRefresh();
                        pageIndex = 0;
                    }
                });
    }


    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // list is emptied and dropped. Both request handles that were started are then passed to
        // cancelRequestWithUUID.
        if (list != null) {
            list.clear();
            list = null;
        }

        if (uuid != null) {
            RequestBase.cancelRequestWithUUID(uuid);
        }
        if (mGetCascadeUuid != null) {
            RequestBase.cancelRequestWithUUID(mGetCascadeUuid);
        }
    }
}
