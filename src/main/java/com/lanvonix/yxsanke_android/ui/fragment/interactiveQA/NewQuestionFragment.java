/*
 * Shows a paged list of the newest questions for the current user's stage and subject, fetched
 * with GetAsksRequest twenty at a time. View creation, retry, swipe, Refresh, doRefreshLayout and
 * scrolling to the end all go through toLoadMoreData, which checks the network, sets the offset
 * and calls toRequestQuestionDetails. The reply callback uses the offset its request was sent with
 * to replace or extend the shared data list, which backs both the adapter and item clicks. The
 * status view moves between loading, content, empty, error and no-network, and the swipe spinner
 * is stopped after each finished request.
 */
package com.lanvonix.yxsanke_android.ui.fragment.interactiveQA;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.GetAsksRequest;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.QADetailsActivity;
import com.lanvonix.yxsanke_android.ui.adapter.NewQuestionAdapter;
import com.lanvonix.yxsanke_android.ui.adapter.interf.OnRecyclerViewItemClickListener;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.view.WrapContentLinearLayoutManager;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SimplePaddingDecoration;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.view.AutoSwipeRefreshLayout;
import com.lanvonix.yxsanke_android.utils.view.RecyclerViewWithLoadMore;

import java.util.ArrayList;
import java.util.UUID;

public class NewQuestionFragment extends BaseFLuxFragment {
    @BindView(R.id.recyclerView)
    RecyclerViewWithLoadMore mRecyclerView;
    @BindView(R.id.content_view)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    View rootView;
    Unbinder unbinder;
    /**
     * Id of the most recent request only; onDestroyView cancels that one and no earlier request
     * still running.
     */
    UUID uuid;
    NewQuestionAdapter mNewQuestionAdapter;
    /**
     * Sent as the "from" offset in items. It is 0 for the first page and
     * data.size() for later ones.
     */
    private int mOffset = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Every page received so far, in order. The adapter is handed this same list and item clicks
     * index into it by position, so both describe the same rows.
     */
    private ArrayList<GetAsksResponse.Ask> data = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_question, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mMultipleStatusView.setOnRetryClickListener(mRetryClick);
        mMultipleStatusView.showLoading();
        // The adapter and listeners are set up before the first request, because its reply calls
        // mNewQuestionAdapter.update.
        initRecyclerViewAndSwipeRefreshLayout();
        toLoadMoreData(false);
        return rootView;
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void LazyLoad() {

    }

    @Override
    public void Refresh() {
        // Shows the full-screen loader and asks again from offset 0; appended pages are dropped
        // only when that reply clears the list.
        mMultipleStatusView.showLoading();
        toLoadMoreData(false);
    }

    View.OnClickListener mRetryClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mMultipleStatusView.showLoading();
            toLoadMoreData(false);
        }
    };

    /**
     * 初始化RecylerView控制器和SwipeRefreshLayout控制器
     */
    private void initRecyclerViewAndSwipeRefreshLayout() {
        mNewQuestionAdapter = new NewQuestionAdapter();
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(getContext(), 5, R.color.color_e6e6e6, 0, 0));
        mRecyclerView.setAdapter(mNewQuestionAdapter);
        mRecyclerView.addLoadMoreListener(new RecyclerViewWithLoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem) {
                // Loads more only when no refresh is running and the adapter count less two is a
                // multiple of PAGE_SIZE: with 22 items, (22 - 2) % 20 == 0 and a request goes out;
                // with 27 items, (27 - 2) % 20 == 5 and none does.
                if (!mSwipeRefreshLayout.isRefreshing() && (recyclerView.getAdapter().getItemCount() - 2) % PAGE_SIZE == 0) {
                    toLoadMoreData(true);
                }
            }
        });
        mNewQuestionAdapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 获取新问题多条详细信息
     *
     * @param isLoadMoreData 是否是加载更多数据
     */
    private void toLoadMoreData(boolean isLoadMoreData) {
        if (isLoadMoreData) {
            // Without a network, a failed load-more only shows a toast and keeps the list, while a
            // failed first-page load below switches the whole view to the no-network state.
            if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                ToastMaster.showToast("网络异常，请稍后重试");
                toDismissLoading();
            } else {
                // The next page starts right after the rows already held, e.g. 40 rows gives from
                // = 40.
                mOffset = data.size();
                toRequestQuestionDetails();
            }
        } else {
            if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                mMultipleStatusView.showNoNetwork();
                toDismissLoading();
            } else {
                mOffset = 0;
                toRequestQuestionDetails();
            }
        }
    }

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onRecyclerViewItemClick(View view, int position) {
            // Taps are ignored while the swipe spinner shows.
            if (mSwipeRefreshLayout.isRefreshing()) {
                return;
            } else {
                Intent intent = new Intent(getActivity(), QADetailsActivity.class);
                // The detail screen gets the question id as a string, and its result comes back
                // under HotQuestionFragment's request code.
                intent.putExtra("id", String.valueOf(data.get(position).id));
                startActivityForResult(intent, HotQuestionFragment.QA_DETAIL_REQUEST);
            }
        }
    };

    private void toRequestQuestionDetails() {
        GetAsksRequest request = new GetAsksRequest();
        // Business id joins stage and subject with an underscore, e.g. stage 3 and subject 7 give
        // "3_7".
        request.biz_id = UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId;
        request.from = String.valueOf(mOffset);
        request.rn = String.valueOf(PAGE_SIZE);
        request.sort_field = "";
        request.order = "desc";
        // Captured per request so the callback still knows which page it asked for even if mOffset
        // has changed since.
        final int from = mOffset;
        uuid = request.startRequest(GetAsksResponse.class, new HttpCallback<GetAsksResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetAsksResponse ret) {
                // An earlier request still answers after onDestroyView has cleared the views.
                if (mMultipleStatusView == null) {
                    return;
                }
                // A null reply changes nothing on screen; only the spinner is stopped below.
                if (ret != null) {
                    if (ret.data.askPage.elements.size() > 0) {
                        mMultipleStatusView.showContent();
                        // The first page replaces the list, and later pages append to it, by the
                        // offset this request was sent with.
                        if (from == 0) {
                            data.clear();
                        }
                        data.addAll(ret.data.askPage.elements);
                        mNewQuestionAdapter.update(data);
                    } else {
                        // An empty later page means the end of the list, so only a toast shows; an
                        // empty first page shows the empty state.
                        if (from != 0) {
                            ToastMaster.showToast(getString(R.string.no_more_data));
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                }
                toDismissLoading();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                if (mMultipleStatusView == null) {
                    return;
                }
                // A failed load-more keeps the questions already shown.
                if (from == 0) {
                    mMultipleStatusView.showError();
                } else {
                    ToastMaster.showToast(error.getMessage());
                }
                toDismissLoading();
            }
        });
    }

    /**
     * 销毁刷新控制器
     */
    private void toDismissLoading() {
        // Null once unbind has cleared the bound fields.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            toLoadMoreData(false);
        }
    };

    /**
     * 刷新  触发刷新控制器并加载数据
     */
    public void doRefreshLayout() {
        // setRefreshing is posted so it runs after the layout is ready; setting it in code does
        // not fire the refresh listener, so onRefresh is called directly on the next line.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the request callbacks test to skip replies that
        // arrive late.
        unbinder.unbind();
        if (null != uuid) {
            RequestBase.cancelRequestWithUUID(uuid);
        }
    }
}
