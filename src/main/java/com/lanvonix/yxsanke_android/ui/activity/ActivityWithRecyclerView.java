/*
 * Base screen for a vertically scrolling list with pull-to-refresh and load-more; subclasses
 * supply the data, adapter, spacing, title and item clicks. initView looks up the swipe layout and
 * the list, calls initTitle, then builds the list from setAdapter and setSimplePaddingDecoration.
 * setListener wires the pull gesture to RefreshData and the load-more callback to LoadMoreData,
 * then calls setItemClick. setListener dereferences the views found in initView, so initView must
 * run first. showLoadingView and dismissLoadingView use the swipe layout's spinner as the loading
 * indicator.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.view.WrapContentLinearLayoutManager;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

/**
 * RecyclerView 基类
 * 1.支持下拉刷新，上拉加载
 * 2.默认线性listView
 * <p>
 * use need要求实现以下方法
 * 1.setAdapter()
 * 2.RefreshData();
 * 3.LoadMoreData();
 */
public abstract class ActivityWithRecyclerView extends EmptyBaseActivity {

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerViewWithLoadMore mRecyclerViewWithLoadMore;
    protected RecyclerView.Adapter baseRecyclerViewAdapter;

    // 分页相关
    protected static final int PAGE_SIZE = 10;


    @Override
    protected int setContentLayoutView() {
        // Subclasses get this shared layout, which must contain the swipeRefreshLayout and
        // recyclerView ids that initView looks up.
        return R.layout.recycler_view_load_more_layout;
    }


    private void setRecyclerView() {
        // The adapter comes from the subclass at this point, so setAdapter must be able to build
        // it as soon as initView runs.
        baseRecyclerViewAdapter = setAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewWithLoadMore.setLayoutManager(layoutManager);
        // DefaultItemAnimator is a SimpleItemAnimator, so the cast that follows holds. Turning off
        // change animations stops a changed item from cross-fading when it is notified.
        mRecyclerViewWithLoadMore.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mRecyclerViewWithLoadMore.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerViewWithLoadMore.addItemDecoration(setSimplePaddingDecoration());
        //设置适配器
        mRecyclerViewWithLoadMore.setAdapter(baseRecyclerViewAdapter);
    }


    protected SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            RefreshData();
        }
    };

    RecyclerViewWithLoadMore.OnLoadMoreListener onLoadMoreListener = new RecyclerViewWithLoadMore.OnLoadMoreListener() {
        @Override
        public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
            // The scroll state and last visible position passed in are ignored, and each load-more
            // event just calls LoadMoreData. Any guard against loading the same page twice
            // therefore belongs in LoadMoreData.
            LoadMoreData();
        }
    };

    protected abstract void RefreshData();

    protected abstract void LoadMoreData();

    public abstract RecyclerView.Adapter setAdapter();

    public abstract SimplePaddingDecoration setSimplePaddingDecoration();

    @Override
    protected void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerViewWithLoadMore.addLoadMoreListener(onLoadMoreListener);
        setItemClick();
    }

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onRecyclerViewItemClick(View view, int position) {

        }
    };

    public abstract void setItemClick();

    @Override
    protected void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerViewWithLoadMore = (RecyclerViewWithLoadMore) findViewById(R.id.recyclerView);
        initTitle();
        setRecyclerView();
    }

    protected abstract void initTitle();

    /**
     * The state is checked first, so calling this when nothing is refreshing does nothing. Posted
     * like the spinner's start in initData, so a fast answer cannot come before that start.
     */
    protected void dismissLoadingView() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    protected void showLoadingView() {
        // This runs at once rather than being posted, and the check keeps a spinner that is
        // already turning from being set again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

}
