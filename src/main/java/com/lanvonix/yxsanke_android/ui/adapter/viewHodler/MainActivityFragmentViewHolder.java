/*
 * Binds one video resource item as a rounded thumbnail with title, summary and author. The
 * constructor looks up the content views only when the view type is neither
 * MainActivityFragmentAdapter.FIRST_ITEM nor END_ITEM. For those two types the view fields stay
 * null, so setData works only on content rows.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetResListResponse;
import com.lanvonix.yxsanke_android.ui.adapter.MainActivityFragmentAdapter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MainActivityFragmentViewHolder extends BaseViewHolder {
    private Context mContext;
    private ImageView img_video_head;
    private TextView tv_course_name;
    private TextView tv_talk_name;
    private TextView tv_subject;
    private RelativeLayout rl_content;
    /**
     * The item from the most recent bind, kept after setData returns.
     */
    private GetResListResponse.DataBean.ItemsBean data;
    private Fragment mFragment;

    public MainActivityFragmentViewHolder(View itemView, final int viewType, Fragment aFragment) {
        super(itemView);
        mContext = itemView.getContext();
        mFragment = aFragment;
        // No views are looked up for the FIRST_ITEM and END_ITEM types.
        if (MainActivityFragmentAdapter.FIRST_ITEM != viewType && MainActivityFragmentAdapter.END_ITEM != viewType) {
            img_video_head = (ImageView) itemView.findViewById(R.id.img_video_head);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
            tv_talk_name = (TextView) itemView.findViewById(R.id.tv_talk_name);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    @Override
    public void setData(BaseBean item) {
        // The cast throws ClassCastException if the adapter passes a different BaseBean subclass.
        data = (GetResListResponse.DataBean.ItemsBean) item;
        //缩略图圆角和占位
        Glide.with(mContext).load(data.getThumb())
                .bitmapTransform(new RoundedCornersTransformation(mContext, 2, 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .error(R.drawable.ic_video_thumb).placeholder(R.drawable.ic_video_thumb).into(img_video_head);
        // The title goes into tv_subject, the summary into tv_course_name and the author into
        // tv_talk_name.
        tv_subject.setText(data.getTitle());
        tv_course_name.setText(data.getSummary());
        tv_talk_name.setText(data.getAuthor());
    }
}
