/*
 * Binds a watch-history row the same way VideoHistoryViewHolder does, but extends
 * RecyclerView.ViewHolder directly and listens for clicks on the whole row. The watch progress is
 * parsed as a Double, so fractional values such as "45.5" are accepted. It is compared against the
 * total time and shown as a percentage rounded half-up to one decimal.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.universalvideoview.UniversalMediaController;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.GetHistoryResponse;

import java.math.BigDecimal;

public class VideoHistoryWithDeleteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private ImageView img_head;
    private TextView tv_video_name;
    private TextView tv_have_watch;
    private TextView tv_time;
    private Context mContext;

    /**
     * This constructor sets no fields and registers no click listener.
     */
    public VideoHistoryWithDeleteViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * itemViewType is ignored; the same four views are looked up for every type.
     */
    public VideoHistoryWithDeleteViewHolder(View itemView, int itemViewType) {
        super(itemView);
        mContext = itemView.getContext();
        img_head = (ImageView) itemView.findViewById(R.id.img_head);
        tv_video_name = (TextView) itemView.findViewById(R.id.video_name);
        tv_have_watch = (TextView) itemView.findViewById(R.id.tv_have_watch);
        tv_time = (TextView) itemView.findViewById(R.id.time);

        // Taps anywhere on the row are routed to this holder's onClick.
        itemView.setOnClickListener(this);
    }

    public void setData(BaseBean baseBean) {
        GetHistoryResponse.VideosHistory.HistoryBean videoItem = (GetHistoryResponse.VideosHistory.HistoryBean) baseBean;
        Glide.with(mContext).load(videoItem.thumb).into(img_head);
        tv_video_name.setText(videoItem.title);
        UniversalMediaController mediaController = new UniversalMediaController(mContext);
        tv_time.setText(mediaController.stringForTimeO(videoItem.totalTime)+"");
        String str;
        // If parsing fails, the progress stays 0.0 and the percentage comes out as 0.0%.
        Double watchRecord = 0.0;
        try{
            watchRecord = Double.valueOf(videoItem.watchRecord);
        } catch (NumberFormatException e){
        }
        // A zero total returns "0.0%" before any division takes place.
        if (videoItem.totalTime == 0){
            str = "0.0%";
        }else if (watchRecord > videoItem.totalTime){
            str = "100.0%";
        }else {
            double rate = 0;
            if (videoItem.totalTime != 0){
                // For example, 45.5 watched of 120 gives 37.9166…, which rounds half-up to 37.9,
                // shown as "37.9%".
                rate = (watchRecord / videoItem.totalTime) * 100;
            }
            BigDecimal b = new BigDecimal(rate);
            double data = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            str = data + "%";
        }
        // The have_watched string resource receives the formatted percentage as its argument.
        tv_have_watch.setText(mContext.getString(R.string.have_watched, str));
    }

    @Override
    public void onClick(View v) {
    }
}
