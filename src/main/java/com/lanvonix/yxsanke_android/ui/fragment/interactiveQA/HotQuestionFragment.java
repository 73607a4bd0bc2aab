/*
 * Shows a paged list of questions for the current user's stage and subject, sorted by view count
 * in descending order. It supports pull-to-refresh, load-more on scroll, and a status view for the
 * loading, empty, error and no-network states. Every load goes through toLoadMoreData, which picks
 * the offset (zero for a refresh, the list size for load-more) and then calls
 * toRequestQuestionDetails. That method's callback replaces or extends the shared data list and
 * hands it to the adapter. After onDestroyView the bound views are null, and the callbacks return
 * early when they see this.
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
import com.lanvonix.yxsanke_android.ui.adapter.HotQuestionAdapter;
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

public class HotQuestionFragment extends BaseFLuxFragment
{

    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerViewWithLoadMore mRecyclerView;

    @BindView(R.id.content_view)
    AutoSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page size sent as the request's rn value and also used by the load-more check below.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Offset of the next request: 0 for a refresh, otherwise the number of questions already held,
     * e.g. 40 after two full pages.
     */
    private int mOffset = 0;
    /**
     * Questions in display order. Item clicks index into this list, so it must stay in step with
     * what the adapter was last given.
     */
    private ArrayList<GetAsksResponse.Ask> data = new ArrayList<>();
    /**
     * Retry from the error or no-network view reloads the first page behind the loading view.
     */
    View.OnClickListener mRetryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMultipleStatusView.showLoading();
            toLoadMoreData(false);
        }
    };

    /**
     * Handle of the most recent request, overwritten each time a request starts; onDestroyView
     * cancels only this one.
     */
    UUID uuid;

    View rootView;
    Unbinder unbinder;

    HotQuestionAdapter mHotQuestionAdapter;

    RecyclerViewWithLoadMore.OnLoadMoreListener onLoadMoreListener = new RecyclerViewWithLoadMore.OnLoadMoreListener() {
        @Override
        public void onLoadMore(RecyclerView recyclerView, int newState, int lastVisibleItem)
        {
            // Loads more only when no refresh is running and the adapter's item count minus two is
            // a multiple of PAGE_SIZE. For example, 22 items gives 20 % 20 = 0 and loads, while 30
            // items gives 28 % 20 = 8 and does not.
            if (!mSwipeRefreshLayout.isRefreshing() && (recyclerView.getAdapter().getItemCount() - 2) % PAGE_SIZE == 0) {
                toLoadMoreData(true);
            }
        }
    };

    /**
     * Request code for the details screen; onActivityResult does nothing with the result beyond
     * calling super.
     */
    public static final int QA_DETAIL_REQUEST = 11;

    OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener()
    {
        @Override
        public void onRecyclerViewItemClick(View view, int position)
        {
            // Clicks are ignored while the spinner shows, because a refresh answer clears data and
            // the position could then point past its end or at a different question.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                Intent intent = new Intent(getActivity(), QADetailsActivity.class);
                // The question id goes to the details screen as a string under the extra key "id".
                intent.putExtra("id", String.valueOf(data.get(position).id));
                startActivityForResult(intent,QA_DETAIL_REQUEST);
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh()
        {
            toLoadMoreData(false);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_hot_question, container, false);
        // Binding must come before anything below touches the annotated view fields.
        unbinder = ButterKnife.bind(this, rootView);
        mMultipleStatusView.setOnRetryClickListener(mRetryClick);
        mMultipleStatusView.showLoading();
        // The adapter and listeners are attached before the first load so that its answer has a
        // list to fill.
        initRecyclerViewAndSwipeRefreshLayout();
        toLoadMoreData(false);
        return rootView;
    }

    private void initRecyclerViewAndSwipeRefreshLayout() {

        mHotQuestionAdapter = new HotQuestionAdapter();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(getContext(),5,R.color.color_e6e6e6,0,0));

        mRecyclerView.setAdapter(mHotQuestionAdapter);

        mRecyclerView.addLoadMoreListener(onLoadMoreListener);
        mHotQuestionAdapter.setOnRecyclerViewItemClickListener(onRecyclerViewItemClickListener);
        mSwipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    @Override
    protected void LazyLoad() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected Store getStore() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A load-more that fails the network check only shows a toast and keeps the list. A refresh
     * that fails it switches to the no-network view. Both paths stop the spinner.
     */
    private void toLoadMoreData(boolean isLoadMoreData) {
        if (isLoadMoreData) {
            if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                ToastMaster.showToast("网络异常，请稍后重试");
                toDismissLoading();
                return;
            }
            // With 20 questions held, the next request is sent with from = 20.
            mOffset = data.size();
            toRequestQuestionDetails();
        } else {
            if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                mMultipleStatusView.showNoNetwork();
                toDismissLoading();
                return;
            }
            mOffset = 0;
            toRequestQuestionDetails();
        }
    }

    private void toRequestQuestionDetails() {
        GetAsksRequest getAsksRequest = new GetAsksRequest();
        // Joins the stage and subject ids, e.g. stage 3 and subject 7 give "3_7".
        getAsksRequest.biz_id = UserStore.sharedInstance().getUserModel().stageId + "_" + UserStore.sharedInstance().getUserModel().subjectId;
        getAsksRequest.from = String.valueOf(mOffset);
        getAsksRequest.rn = String.valueOf(PAGE_SIZE);
        getAsksRequest.sort_field = "view_num";
        getAsksRequest.order = "desc";
        final int from = mOffset;
        uuid = getAsksRequest.startRequest(GetAsksResponse.class, new HttpCallback<GetAsksResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetAsksResponse ret) {
                // An earlier request still answers after onDestroyView has cleared the views.
                if (mMultipleStatusView == null) {
                    return;
                }
                if (ret != null) {
                    // ret.data and askPage are read without a null check, so a non-null response
                    // must carry both.
                    if (ret.data.askPage.elements != null && ret.data.askPage.elements.size() > 0) {
                        mMultipleStatusView.showContent();
                        // The offset is the one this request was sent with, so a refresh and a
                        // load-more in flight together each land where they belong.
                        if (from == 0) {
                            data.clear();
                        }
                        data.addAll(ret.data.askPage.elements);
                        mHotQuestionAdapter.update(data);
                    } else {
                        // An empty page after the first means the list has ended; an empty first
                        // page means there is nothing to show.
                        if (from != 0) {
                            ToastMaster.showToast(getString(R.string.no_more_data));
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                }
                // A null ret changes no view and only stops the spinner.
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
     * The layout field may already have been cleared by unbind, so it is checked before use.
     */
    private void toDismissLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void doRefreshLayout() {
        // Posted so the spinner is set after the current layout pass. The request below starts at
        // once without waiting for it.
        mSwipeRefreshLayout.post(new Runnable()
        {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefreshListener.onRefresh();
    }


    /**
     * Reloads the first page behind the full loading view, unlike doRefreshLayout, which uses the
     * swipe spinner.
     */
    @Override
    public void Refresh()
    {
        mMultipleStatusView.showLoading();
        toLoadMoreData(false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind nulls the view fields, which is what the null checks in the request callbacks
        // rely on.
        unbinder.unbind();
        if (null != uuid) {
            RequestBase.cancelRequestWithUUID(uuid);
        }
    }

}
