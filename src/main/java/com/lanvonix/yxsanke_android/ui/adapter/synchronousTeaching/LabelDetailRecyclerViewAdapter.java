/*
 * Builds a label detail page from one LabelDetailBean. Position 0 is a spacer, 1 is the resource
 * card (pdf, video or photo layout, chosen from resType), 2 is the comment-count row, then comes
 * one row per comment and finally an end spacer. getItemViewType turns positions into type codes.
 * onCreateViewHolder uses those codes to pick the layout and holder class, and onBindViewHolder
 * uses them to route data. Resource taps go to LabelResClickListener along with the card's type
 * code.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.model.LabelDetailBean;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelCommentResponse;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelDetailResponse;
import com.lanvonix.yxsanke_android.ui.adapter.viewHodler.BaseViewHolder;
import com.lanvonix.yxsanke_android.ui.view.UnderLineTextView;
import com.lanvonix.yxsanke_android.utils.FileTypeUtil;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.lanvonix.yxsanke_android.utils.YXPictureManager;

public class LabelDetailRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Null until update; getItemCount returns 0 while this is null.
     */
    private LabelDetailBean mData;
    /**
     * Optional; each click handler checks it for null before calling.
     */
    private LabelResClickListener mLabelResClickListener;

    public void update(LabelDetailBean data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Codes: 0 and 4 are spacers, 1 is the comment count, 2 is a comment, and 5/6/7 are the
        // pdf/video/photo cards. Every code getItemViewType can return is handled here.
        switch (viewType){
            case 0:
            case 4:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false));
                break;
            case 1:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_times_layout, parent, false));
                break;
            case 2:
                viewHolder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false));
                break;
            case 5:
                viewHolder = new LabelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_detail_pdf_layout, parent, false));
                break;
            case 6:
                viewHolder = new LabelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_detail_video_layout, parent, false));
                break;
            case 7:
                viewHolder = new LabelDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_detail_photo_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        switch (getItemViewType(position)){
            case 1:
                // INVISIBLE keeps the row's space. With no comments the count is 4, so this row
                // sits just before the end spacer.
                if(mData.getComments()!=null&&mData.getComments().size()!=0){
                    holder.itemView.setVisibility(View.VISIBLE);
                }else{
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
                break;
            case 0:
            case 4:
                break;
            case 2:
                // Comments start at position 3. With two comments the count is 6: positions 3 and
                // 4 map to comments 0 and 1, and position 5 is the end spacer.
                holder.setData(mData.getComments().get(position-3));
                break;
            default:
                // Reached for codes 5, 6 and 7, which all bind the label detail bean.
                holder.setData(mData.getLabelDetail());
                break;
        }
    }

    @Override public int getItemViewType(int position) {
        // The later checks run only after positions 0 to 2 are handled. So with 4 rows, position 3
        // is the end spacer, and every position between 2 and the last is a comment.
        if(position==0){
            return 0;
        }else if(position==1){
            // 判断类型
            String resType = FileTypeUtil.getFileType(mData.getLabelDetail().resType);
            // An unmatched file type leaves -1, which falls to the default and gets the pdf card
            // (5). The final mapping is image to 7, video to 6, and pdf or anything else to 5.
            int type = -1;
            switch (resType){
                case "pdf":
                    type = 2;
                    break;
                case "image":
                    type = 0;
                    break;
                case "video":
                    type = 1;
                    break;
            }
            switch (type){
                case 0:
                    type = 7;
                    break;
                case 1:
                    type = 6;
                    break;
                case 2:
                    type = 5;
                    break;
                default:
                    type = 5;
                    break;
            }
            return type;
        }else if(position==2){
            return 1;
        }else if(position == getItemCount()-1){
            return 4;
        }else{
            return 2;
        }
    }

    public void setLabelResClickListener(LabelResClickListener labelResClickListener){
        mLabelResClickListener = labelResClickListener;
    }
    /**
     * Returns 0 unless data with a label detail is present; otherwise it returns 4 fixed rows plus
     * one per comment, so 3 comments give 7 rows.
     */
    @Override
    public int getItemCount() {
        //首尾为间隔，第二项为资源信息，第三项为评论数，其余为评论
        return mData==null||mData.getLabelDetail()==null?0:(mData.getComments()!=null&&mData.getComments().size()!=0)?mData.getComments().size()+4:4;
    }

    /**
     * Holder for the spacer rows and the count row. Its setData does nothing, because those rows
     * show only their layout, and the count row's visibility is set in onBindViewHolder.
     */
    private class ViewHolder extends BaseViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(BaseBean bean) {

        }
    }

    private class CommentViewHolder extends BaseViewHolder{

        CommentViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(BaseBean bean) {
            // The cast relies on onBindViewHolder passing only comment entries to rows of code 2.
            GetLabelCommentResponse.Comment comment = (GetLabelCommentResponse.Comment) bean;

            TextView userName = (TextView) itemView.findViewById(R.id.user_name);
            NullHelper.setText(userName,comment.userTrueName);

            TextView tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            NullHelper.setText(tv_comment,comment.content);

            TextView tv_update_time = (TextView) itemView.findViewById(R.id.tv_update_time);
            // Shows only the text before the first space in BuildDate.
            String updateTime[] = comment.BuildDate.split(" ");
            NullHelper.setText(tv_update_time,updateTime[0]);

            ImageView userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            YXPictureManager.getInstance().showCirclePic(itemView.getContext(),comment.userIcon,userIcon,R.drawable.portrait);
        }
    }

    private class LabelDetailViewHolder extends BaseViewHolder{

        TextView mTvUserName;
        TextView mTvBrowseTimes;
        TextView mTvCommentCreatedTime;
        TextView mTvResName;
        ImageView mImgUserIcon;

        ImageView mImgVideoPreview;
        RelativeLayout mRlVideoLink;
        UnderLineTextView mTvPdfLink;

        ImageView mImgPhoto;

        /**
         * The fields shared by all three card layouts are found once here. Type-specific views are
         * looked up in setData according to the card type.
         */
        LabelDetailViewHolder(View itemView) {
            super(itemView);
            mTvUserName = (TextView) itemView.findViewById(R.id.user_name);
            mTvBrowseTimes = (TextView) itemView.findViewById(R.id.tv_browse_times);
            mTvCommentCreatedTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvResName = (TextView) itemView.findViewById(R.id.tv_res_name);
            mImgUserIcon = (ImageView) itemView.findViewById(R.id.user_icon);
        }

        @Override
        public void setData(BaseBean bean) {
            final GetLabelDetailResponse.DataBean data = (GetLabelDetailResponse.DataBean) bean;

            NullHelper.setText(mTvUserName,data.userName);
            //多次浏览
            if(data.readNum <=9999){
                NullHelper.setText(mTvBrowseTimes,itemView.getContext().getString(R.string.review_times,data.readNum));
            }else{
                NullHelper.setText(mTvBrowseTimes,"浏览 9999+");
            }
            if(data.createTime!=null){
                NullHelper.setText(mTvCommentCreatedTime, Utils.FormatDate(data.createTime.time));
            }
            NullHelper.setText(mTvResName,data.resName);
            // This writes to the same TextView as the createTime branch above, so the formatted
            // updateTime is what stays shown.
            String time = Utils.timeStamp2Date(data.updateTime + "", "yyyy-MM-dd");
            NullHelper.setText(mTvCommentCreatedTime, time);

            YXPictureManager.getInstance().showCirclePic(itemView.getContext(),data.icon,mImgUserIcon,R.drawable.portrait);
            // The holder's own view type (5, 6 or 7) decides which extra views exist and which
            // code is reported on click.
            switch (getItemViewType()){
                case 5:
                    mTvPdfLink = (UnderLineTextView) itemView.findViewById(R.id.tv_pdf);
                    NullHelper.setText(mTvPdfLink,data.resName);
                    // The pdf card is also used for types FileTypeUtil does not map, so the click
                    // checks the file type again before forwarding with code 5.
                    mTvPdfLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mLabelResClickListener!=null){
                                String fileType = FileTypeUtil.getFileType(mData.getLabelDetail().resType);
                                if(fileType=="unknown"){
                                    ToastMaster.showToast("目前不支持该格式");
                                }else{
                                    mLabelResClickListener.onLinkClick(data,5);
                                }
                            }
                        }
                    });
                    break;
                case 6:
                    mRlVideoLink = (RelativeLayout) itemView.findViewById(R.id.rl_video_player);
                    mImgVideoPreview = (ImageView) itemView.findViewById(R.id.img_video_preview);
                    // Loads the thumbnail center-cropped; tapping the player area reports code 6.
                    Glide.with(itemView.getContext()).load(data.resThumb).centerCrop().into(mImgVideoPreview);
                    mRlVideoLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mLabelResClickListener!=null){
                                mLabelResClickListener.onLinkClick(data,6);
                            }
                        }
                    });
                    break;
                case 7:
                    mImgPhoto = (ImageView) itemView.findViewById(R.id.img);
                    // Shows placeholder and error drawables while the thumbnail loads or if it
                    // fails; a tap reports code 7.
                    Glide.with(itemView.getContext()).load(data.resThumb).centerCrop().
                            placeholder(R.drawable.pic_downloading).error(R.drawable.pic_download_error)
                            .into(mImgPhoto);
                    mImgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mLabelResClickListener!=null){
                                mLabelResClickListener.onLinkClick(data,7);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * TYPE carries the card's view type code: 5 for pdf, 6 for video, 7 for photo.
     */
    public interface LabelResClickListener{
        void onLinkClick(GetLabelDetailResponse.DataBean data,int TYPE);
    }
}
