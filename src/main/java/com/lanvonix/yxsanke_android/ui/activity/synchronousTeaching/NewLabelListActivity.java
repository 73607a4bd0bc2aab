/*
 * Shows a titled, expandable two-level list of label groups and their items for one label id
 * passed in the intent, and opens a detail screen when an item is tapped. onCreate binds the
 * views, shows the loading state, reads the id and name extras, sets the title, starts the request
 * and installs the click listeners. The request callback fills mData and the adapter, then
 * switches the status view to content, empty, no-network or error. Retry from the status view
 * reruns the same request, and onDestroy cancels the latest request by its UUID.
 */
package com.lanvonix.yxsanke_android.ui.activity.synchronousTeaching;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.request.synchronusTeaching.GetLabelListRequest;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelListResponse;
import com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching.LabelAnimatedExpandableListAdapter;
import com.lanvonix.yxsanke_android.ui.view.AnimatedExpandableListView;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

import java.util.List;
import java.util.UUID;

public class NewLabelListActivity extends AppCompatActivity {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.expand_listView)
    AnimatedExpandableListView mExpandableListView;
    @BindView(R.id.main_multiple_status_view)
    MultipleStatusView mMainMultipleStatusView;

    LabelAnimatedExpandableListAdapter mLabelExpandListAdapter;

    /**
     * Starts as an empty bean so the field is never null. It is replaced only by a response with
     * at least one element, and the child click handler indexes into it.
     */
    private GetLabelListResponse.DataBean mData = new GetLabelListResponse.DataBean();

    private String mLabelId;
    private String mLabelName;

    /**
     * Holds the UUID of the most recent request only; a retry overwrites it, so onDestroy cancels
     * just that one.
     */
    private UUID mGetLabelListRequestID;

    /**
     * Entry point for callers; these extra keys must match the ones read in getIntentData.
     */
    public static void toThisAct(Context context, String labelId, String labelName) {
        Intent intent = new Intent(context, NewLabelListActivity.class);
        intent.putExtra("labelId", labelId);
        intent.putExtra("labelName", labelName);
        context.startActivity(intent);
    }

    private void getIntentData() {
        mLabelId = getIntent().getStringExtra("labelId");
        mLabelName = getIntent().getStringExtra("labelName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_label_list);
        ButterKnife.bind(this);
        mMainMultipleStatusView.setOnRetryClickListener(mOnRetryClickListener);
        // Loading is shown before the request starts and stays until a callback switches the
        // state.
        mMainMultipleStatusView.showLoading();
        // Must run before initTitle and getLabelListData, which both read the fields it sets.
        getIntentData();
        initTitle();
        getLabelListData(mLabelId);
        setExpandableListViewListener();

    }

    private void setExpandableListViewListener() {
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes the click, so the default toggle does not run on top of
                // the animated one.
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
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // Offline taps are refused with a toast and consumed, and the detail screen is not
                // opened.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastMaster.showToast(R.string.net_error_retry_again);
                    return true;
                }
                Intent intent = new Intent(NewLabelListActivity.this, LabelDetailActivity.class);
                // Positions index straight into mData, which is the same list the adapter was
                // given on the last successful load.
                intent.putExtra("labelId", mData.elements.get(groupPosition).items.get(childPosition).id);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Shows loading again and reissues the request with the id stored from the intent.
     */
    View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMainMultipleStatusView.showLoading();
            getLabelListData(mLabelId);
        }
    };

    private void getLabelListData(String labelID) {
        GetLabelListRequest getLabelListRequest = new GetLabelListRequest();
        // String.valueOf turns a null id into the text "null" rather than passing null.
        getLabelListRequest.id = String.valueOf(labelID);
        mGetLabelListRequestID = getLabelListRequest.startRequest(GetLabelListResponse.class, new HttpCallback<GetLabelListResponse>() {
            @Override
            public void onSuccess(RequestBase request, GetLabelListResponse ret) {
                // Only a non-empty element list counts as content; an empty or null list shows the
                // empty view and leaves mData unchanged.
                if (ret.data.elements != null && ret.data.elements.size() > 0) {
                    mData = ret.data;
                    if (mMainMultipleStatusView != null) {
                        mMainMultipleStatusView.showContent();
                    }
                    List<GetLabelListResponse.DataBean.ElementsBean> data = ret.data.elements;

                    // The first load creates and attaches the adapter; later loads, such as after
                    // a retry, reuse it through update.
                    if (mLabelExpandListAdapter == null) {
                        mLabelExpandListAdapter = new LabelAnimatedExpandableListAdapter(data);
                        mExpandableListView.setAdapter(mLabelExpandListAdapter);
                    } else {
                        mLabelExpandListAdapter.update(data);
                    }

                    // Every group is expanded after each load, so the children show without a tap.
                    for (int i = 0; i < mLabelExpandListAdapter.getGroupCount(); i++) {
                        mExpandableListView.expandGroupWithAnimation(i);
                    }

                } else {
                    if (mMainMultipleStatusView != null) {
                        mMainMultipleStatusView.showEmpty();
                    }
                }
            }


            @Override
            public void onFail(RequestBase request, Error error) {
                // A message equal to this fixed text shows the no-network view; any other failure
                // shows the generic error view.
                if (error.getMessage().equals("当前无网络")) {
                    if (mMainMultipleStatusView != null) {
                        mMainMultipleStatusView.showNoNetwork();
                    }

                } else if (mMainMultipleStatusView != null) {
                    mMainMultipleStatusView.showError();
                }
            }
        });
    }

    private void initTitle() {
        NullHelper.setText(mTvTitle, mLabelName);
    }


    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callback does not run against a finished screen.
        RequestBase.cancelRequestWithUUID(mGetLabelListRequestID);
    }

}
