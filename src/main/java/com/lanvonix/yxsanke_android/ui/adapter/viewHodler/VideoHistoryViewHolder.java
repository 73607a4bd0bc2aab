/*
 * Binds a watch-history row: thumbnail, title, total duration formatted by
 * UniversalMediaController.stringForTimeO, and the share watched. That share is a percentage
 * rounded to one decimal and inserted into the have_watched string. The progress is parsed from a
 * string as an integer, and it is guarded against a zero total and against progress past the end.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.universalvideoview.UniversalMediaController;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.GetHistoryResponse;

import java.math.BigDecimal;

public class VideoHistoryViewHolder extends BaseViewHolder {
    private ImageView img_head;
    private TextView tv_video_name;
    private TextView tv_have_watch;
    private TextView tv_time;
    private Context mContext;

    public VideoHistoryViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * itemViewType is ignored; all four views are looked up for every type.
     */
    public VideoHistoryViewHolder(View itemView, int itemViewType) {
        super(itemView);
        mContext = itemView.getContext();
        img_head = (ImageView) itemView.findViewById(R.id.img_head);
        tv_video_name = (TextView) itemView.findViewById(R.id.video_name);
        tv_have_watch = (TextView) itemView.findViewById(R.id.tv_have_watch);
        tv_time = (TextView) itemView.findViewById(R.id.time);
    }

    @Override
    public void setData(BaseBean baseBean) {
        GetHistoryResponse.VideosHistory.HistoryBean videoItem = (GetHistoryResponse.VideosHistory.HistoryBean) baseBean;
        Glide.with(mContext).load(videoItem.thumb).into(img_head);
        tv_video_name.setText(videoItem.title);
        // A controller is created on each bind solely to format the total time.
        UniversalMediaController mediaController = new UniversalMediaController(mContext);
        tv_time.setText(mediaController.stringForTimeO(videoItem.totalTime)+"");
        String str;
        // If watchRecord is not a whole number (for example "12.5", or a null value), parsing
        // fails, the value stays 0 and the row shows 0.0%.
        int watchRecord = 0;
        try{
            watchRecord = Integer.valueOf(videoItem.watchRecord);
        } catch (NumberFormatException e){
        }
        // A zero total gives "0.0%" directly, so the division below never runs with a zero
        // divisor.
        if (videoItem.totalTime == 0){
            str = "0.0%";
        }else if (watchRecord > videoItem.totalTime){
            str = "100.0%";
        }else {
            double rate = 0;
            if (videoItem.totalTime != 0){
                // For example, watchRecord 37 and totalTime 120 give 30.8333…
                rate = ((double)watchRecord / (double)videoItem.totalTime) * 100;
            }
            BigDecimal b = new BigDecimal(rate);
            // Rounding half-up to one decimal turns 30.8333… into 30.8, shown as "30.8%"; a whole
            // value such as 50 prints as "50.0%".
            double data = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            str = data + "%";
        }
        tv_have_watch.setText(mContext.getString(R.string.have_watched, str));
    }

}
