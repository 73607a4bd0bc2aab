/*
 * Binds a question row the same way HotQuestionViewHolder does: the title, the body rendered from
 * HTML, capped answer and view counts, and the date part of the update time.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;
import com.lanvonix.yxsanke_android.utils.NullHelper;

/**
 * 说明：最新提问adapder的ViewHolder
 */
public class NewQuestionViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_push_time)
    TextView tvPushTime;

    public NewQuestionViewHolder(View itemView, int viewType) {
        super(itemView);
        // Any other view type leaves every annotated field null, so setData should only run on
        // type 2 holders.
        if (viewType == 2){
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void setData(BaseBean item) {
        GetAsksResponse.Ask data = (GetAsksResponse.Ask) item;
        NullHelper.setText(tvQuestionTitle, data.title);
        // Html.fromHtml turns the markup into styled text before it is wrapped for display.
        NullHelper.setText(tvQuestionContent,new SpannableString(Html.fromHtml(data.content)));
        if (data.answerNum > 9999){
            NullHelper.setText(tvComment,R.string.answer_num,"9999+");
        }else {
            NullHelper.setText(tvComment,R.string.answer_num,String.valueOf(data.answerNum));

        }
        // A count of exactly 9999 prints as "9999"; 10000 and above print "9999+".
        if (data.viewNum > 9999){
            NullHelper.setText(tvViews,R.string.broswer_num,"9999+");

        }else {
            NullHelper.setText(tvViews,R.string.broswer_num,String.valueOf(data.viewNum));

        }
        // split always returns at least one element for a non-null string, even an empty one, so
        // index 0 exists; a null updateTime throws here.
        String[] updateTime = data.updateTime.split(" ");
        NullHelper.setText(tvPushTime,R.string.update_time,updateTime[0]);
    }
}
