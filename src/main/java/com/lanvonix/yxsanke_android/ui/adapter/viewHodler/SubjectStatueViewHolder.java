/*
 * Binds a video list row: thumbnail through Glide, with summary, author and title in three text
 * views. Child views are looked up only in the two-argument constructor, and only when the item
 * type is neither 0 nor 4. setData therefore depends on the holder having been built that way.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.GetVideosResponse;

public class SubjectStatueViewHolder extends BaseViewHolder{
    private ImageView img_video_head;
    private TextView tv_course_name;
    private TextView tv_talk_name;
    private TextView tv_subject;
    private Context mContext;

    /**
     * This constructor sets no fields, not even mContext.
     */
    public SubjectStatueViewHolder(View itemView) {
        super(itemView);
    }

    public SubjectStatueViewHolder(View itemView, int itemViewType) {
        super(itemView);
        mContext = itemView.getContext();
        // For item types 0 and 4 no child views are looked up, so these fields stay null.
        if (itemViewType != 0 && itemViewType != 4){
            img_video_head = (ImageView) itemView.findViewById(R.id.img_video_head);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_talk_name = (TextView) itemView.findViewById(R.id.tv_talk_name);
            tv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
        }
    }

    @Override
    public void setData(BaseBean baseBean) {
        // The bean must be a GetVideosResponse.Videos.ItemsBean; any other type throws
        // ClassCastException.
        GetVideosResponse.Videos.ItemsBean videoItem = (GetVideosResponse.Videos.ItemsBean) baseBean;
        Glide.with(mContext).load(videoItem.thumb).into(img_video_head);
        // The summary goes into the course-name view and the title into the subject view.
        tv_course_name.setText(videoItem.summary);
        tv_talk_name.setText(videoItem.author);
        tv_subject.setText(videoItem.title);
    }

}
