/*
 * Binds one label-detail resource row: uploader name and circular avatar, read count, formatted
 * creation time and resource name, followed by a preview part that depends on the view type. The
 * common views are looked up once in the constructor. The type-specific views are looked up during
 * each bind, once the view type is known. Type 7 loads a preview image with Glide, type 5 writes
 * the resource name into the tv_pdf view, and type 6 only looks up the video container.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelDetailResponse;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.YXPictureManager;

public class LabelDetailViewHolder extends BaseViewHolder {

    TextView mTvUserName;
    TextView mTvBrowseTimes;
    TextView mTvCommentCreatedTime;
    TextView mTvResName;
    TextView mTvPdfLink;
    ImageView mImgUserIcon;
    ImageView mImgPhoto;
    RelativeLayout mRlVideoLink;
    public LabelDetailViewHolder(View itemView) {
        super(itemView);
        mTvUserName = (TextView) itemView.findViewById(R.id.user_name);
        mTvBrowseTimes = (TextView) itemView.findViewById(R.id.tv_browse_times);
        mTvCommentCreatedTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvResName = (TextView) itemView.findViewById(R.id.tv_res_name);
        mImgUserIcon = (ImageView) itemView.findViewById(R.id.user_icon);
    }

    @Override
    public void setData(BaseBean item) {
        GetLabelDetailResponse.DataBean data = (GetLabelDetailResponse.DataBean) item;
        NullHelper.setText(mTvUserName,data.userName);
        // The read count goes through the review_times format string.
        NullHelper.setText(mTvBrowseTimes,itemView.getContext().getString(R.string.review_times,data.readNum));
        // createTime is an object, and only its time field is passed to Utils.FormatDate.
        NullHelper.setText(mTvCommentCreatedTime,Utils.FormatDate(data.createTime.time));
        NullHelper.setText(mTvResName,data.resName);
        YXPictureManager.getInstance().showCirclePic(itemView.getContext(),data.icon,mImgUserIcon,R.drawable.portrait);
        // getItemViewType returns the type the adapter gave this holder when it was created, so
        // the branch matches the inflated layout.
        switch (getItemViewType()){
            case 7:
//                图片
                mImgPhoto = (ImageView) itemView.findViewById(R.id.img);
                Glide.with(itemView.getContext()).load(data.resPreviewUrl).into(mImgPhoto);
                break;
            case 5:
                mTvPdfLink = (TextView) itemView.findViewById(R.id.tv_pdf);
                NullHelper.setText(mTvPdfLink,data.resName);
                break;
            case 6:
                mRlVideoLink = (RelativeLayout) itemView.findViewById(R.id.rl_video_player);
                break;
            default:break;
        }
    }
}
