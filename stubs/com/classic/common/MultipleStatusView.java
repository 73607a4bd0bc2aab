package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of MultipleStatusView from the com.classic.common library, written from this
 * project's calls. Its XML children are the content; showLoading / showEmpty / showError /
 * showNoNetwork put a loading, empty, error or no-network view in their place and showContent
 * brings them back. The error and no-network views are retry views whose click goes to the
 * listener given to setOnRetryClickListener.
 */
public class MultipleStatusView extends RelativeLayout {

    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView, mEmptyView, mErrorView, mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        if (mLoadingView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, params);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addHint("暂无数据", NO_ID);
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addHint("加载失败，点击重试", R.id.error_retry_view);
        }
        show(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addHint("网络异常，点击重试", R.id.no_network_retry_view);
        }
        show(mNoNetworkView);
    }

    public void showContent() {
        show(null);
    }

    /** A full-size centred hint; with a retry id it is also the retry view. */
    private View addHint(String text, int retryId) {
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(14);
        if (retryId != NO_ID) {
            hint.setId(retryId);
            hint.setOnClickListener(v -> {
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            });
        }
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return hint;
    }

    /** Shows the given status view alone, or the content when it is null. */
    private void show(View status) {
        for (View content : mContentViews) {
            content.setVisibility(status == null ? VISIBLE : GONE);
        }
        for (View view : new View[]{mLoadingView, mEmptyView, mErrorView, mNoNetworkView}) {
            if (view != null) {
                view.setVisibility(view == status ? VISIBLE : GONE);
            }
        }
    }
}
