/*
 * Loads the groups and child items under one label, whose id comes from the fragment arguments,
 * and shows them in an expandable list that opens and closes with animation. getLabelData sends
 * the request, and its reply stores the data in mData and creates or updates the adapter; child
 * taps read mData by group and child position to open the detail screen for that item. The retry
 * button repeats the request with the stored label id, and both onDestroyView and onDestroy cancel
 * the last request.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetLabelListRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelListResponse;
import com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching.LabelDetailActivity;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.LabelAnimatedExpandableListAdapter;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.view.AnimatedExpandableListView;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

import java.util.List;
import java.util.UUID;

public class LabelListFragment extends BaseFLuxFragment {
    @BindView(R.id.main_multiple_status_view)
    MultipleStatusView mMainMultipleStatusView;
    @BindView(R.id.expand_listView)
    AnimatedExpandableListView mExpandableListView;

    Unbinder unbinder;
    int mLabelID;
    /**
     * Id of the latest label request, used to cancel it when the view or fragment goes away.
     */
    UUID mGetLabelListRequestID;
    LabelAnimatedExpandableListAdapter mLabelExpandListAdapter;
    /**
     * Starts empty and is replaced by each non-empty reply; child clicks index into it, so it must
     * match what the adapter shows.
     */
    private GetLabelListResponse.DataBean mData = new GetLabelListResponse.DataBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_label_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mMainMultipleStatusView.setOnRetryClickListener(mOnRetryListener);
        mMainMultipleStatusView.showLoading();
        setExpandableListViewListener();
        initData();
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

    }

    /**
     * 给可扩展ListView设置监听
     */
    private void setExpandableListViewListener() {
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click so the list's own expand does not run; the
                // animated collapse or expand runs instead.
                if (mExpandableListView.isGroupExpanded(groupPosition)) {
                    mExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    mExpandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Without a network the tap is consumed with a toast and no detail screen opens.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastMaster.showToast(R.string.net_error_retry_again);
                    return true;
                }
                Intent intent = new Intent(getActivity(), LabelDetailActivity.class);
                // The child's own id is passed as labelId, looked up by the same group and child
                // positions the adapter was built from.
                intent.putExtra("labelId", mData.elements.get(groupPosition).items.get(childPosition).id);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * 重试点击事件监听
     */
    View.OnClickListener mOnRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMainMultipleStatusView.showLoading();
            // Repeats the request with the id stored by initData, so initData must have run first.
            getLabelData(mLabelID);
        }
    };

    /**
     * 请求数据
     *
     * @param labelID 知识点id
     */
    private void getLabelData(int labelID) {
        GetLabelListRequest request = new GetLabelListRequest();
        request.id = String.valueOf(labelID);
        mGetLabelListRequestID = request.startRequest(GetLabelListResponse.class, new HttpCallback<GetLabelListResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetLabelListResponse ret) {

                // An empty or null element list leaves mData as it was and shows the empty state.
                if (ret.data.elements != null && ret.data.elements.size() > 0) {
                    mData = ret.data;
                    // The status view is null once unbind has run, so each use is checked.
                    if (mMainMultipleStatusView != null)
                        mMainMultipleStatusView.showContent();
                    List<GetLabelListResponse.DataBean.ElementsBean> data = ret.data.elements;
                    // The adapter is created on the first non-empty reply for this view. Later
                    // replies update it in place.
                    if (mLabelExpandListAdapter == null) {
                        mLabelExpandListAdapter = new LabelAnimatedExpandableListAdapter(data);
                        mExpandableListView.setAdapter(mLabelExpandListAdapter);
                    } else {
                        mLabelExpandListAdapter.update(data);
                    }
                } else {
                    if (mMainMultipleStatusView != null)
                        mMainMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                // No network is told apart from other failures only by this exact message text;
                // any other message shows the general error state.
                if (error.getMessage().equals("当前无网络")) {
                    if (mMainMultipleStatusView != null)
                        mMainMultipleStatusView.showNoNetwork();
                } else {
                    if (mMainMultipleStatusView != null)
                        mMainMultipleStatusView.showError();
                }
            }
        });
    }

    /**
     * 初始化数据
     */

    private void initData() {
        // The arguments must carry labelId as an Integer; the cast unboxes it to int before the
        // first request.
        mLabelID = (Integer) getArguments().getSerializable("labelId");
        getLabelData(mLabelID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A late answer would reach unbound views; a new view asks again and gets a new adapter.
        RequestBase.cancelRequestWithUUID(mGetLabelListRequestID);
        mLabelExpandListAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request from the latest getLabelData call again as the fragment itself goes.
        RequestBase.cancelRequestWithUUID(mGetLabelListRequestID);
    }
}
