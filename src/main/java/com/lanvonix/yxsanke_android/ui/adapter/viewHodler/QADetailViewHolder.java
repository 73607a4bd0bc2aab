/*
 * Binds one row of a question-and-answer detail list from a shared AskAndAnswersBean, choosing the
 * layout branch by the holder's item view type. Type 1 fills the question header: avatar, name,
 * title, HTML content, capped answer and view counts, update date and the first attachment.
 * Tapping the attachment opens a photo preview or a PdfPlayer activity. Type 2 shows the reply
 * count bar. Type 3 takes one answer from the bean's answer page, using the adapter position
 * offset by three rows. Attachment taps check network availability first and then dispatch on the
 * file type string.
 */
package com.lanvonix.yxsanke_android.ui.adapter.viewHodler;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.AskAndAnswersBean;
import com.lanvonix.yxsanke_android.model.BaseBean;
import com.lanvonix.yxsanke_android.net.response.GetAnswersResponse;
import com.lanvonix.yxsanke_android.net.response.GetAsksResponse;
import com.lanvonix.yxsanke_android.ui.activity.PdfPlayer;
import com.lanvonix.yxsanke_android.ui.activity.PreViewPhotoActivity;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.NullHelper;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.YXPictureManager;

public class QADetailViewHolder extends BaseViewHolder {

    /**
     * viewType is accepted but not stored; setData branches on getItemViewType() instead.
     */
    public QADetailViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    @Override
    public void setData(BaseBean bean) {
        // Every row receives the same bean, and each view type reads a different part of it.
        AskAndAnswersBean dataBean = (AskAndAnswersBean) bean;
        switch (getItemViewType()) {
            case 1:
                final GetAsksResponse.Ask ask = dataBean.getAsk();
                final TextView tvAttachment = (TextView) itemView.findViewById(R.id.tv_attchment);
                // Only the first attachment is shown; with a null or empty list the image and text
                // views keep whatever visibility they already had.
                if (null != ask.attachmentList && ask.attachmentList.size() > 0) {
                    final GetAsksResponse.Attachment att = ask.attachmentList.get(0);
                    // Image attachments appear inline as a thumbnail that opens
                    // PreViewPhotoActivity with the preview URL and name; every other type shows
                    // its resource name as text instead.
                    if (att.fileType.equals("image")) {
                        final ImageView imageView = (ImageView) itemView.findViewById(R.id.img_question);
                        imageView.setVisibility(View.VISIBLE);
                        YXPictureManager.getInstance().showPic(itemView.getContext(), att.previewUrl, imageView, 0);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(itemView.getContext(), PreViewPhotoActivity.class);
                                intent.putExtra("imgUrl", att.previewUrl);
                                intent.putExtra("imgName", att.resName);
                                itemView.getContext().startActivity(intent);
                            }
                        });
                    } else {
                        tvAttachment.setVisibility(View.VISIBLE);
                        tvAttachment.setText(att.resName);
                    }
                    // This listener is attached for every attachment type, and the switch inside
                    // picks the viewer from fileType at tap time.
                    tvAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The network check runs before any viewer is launched; when offline,
                            // a toast is shown and nothing opens.
                            if (!NetWorkUtils.isNetworkAvailable(itemView.getContext())) {
                                ToastMaster.showToast("网络异常，请稍后重试");
                                return;
                            }
                            switch (att.fileType) {
                                case "word":
                                case "excel":
                                case "ppt":
                                case "pdf":
                                case "text":
                                    // Word, Excel, PPT, PDF and text files all open in PdfPlayer,
                                    // titled resId + "_" + resName, so resId 12 and resName
                                    // "a.doc" give "12_a.doc".
                                    showByPdf(att.previewUrl, att.resId + "_" + att.resName);
                                    break;
                                case "image":
                                    showByImageView();
                                    break;
                                default:
                                    // Any fileType not listed falls through to a not-supported
                                    // toast.
                                    showError();
                                    break;
                            }
                        }
                    });
                }
                // The avatar is loaded through the application context, with R.drawable.portrait
                // passed to showCirclePic.
                YXPictureManager.getInstance().showCirclePic(SKApplication.getContext(), ask.avatar, ((ImageView) itemView.findViewById(R.id.img_head)),R.drawable.portrait);
                NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_asker_name)), ask.showUserName);
                NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_ask_title)), ask.title);
                // Html.fromHtml turns the stored HTML content into styled text before it is set.
                NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_ask_content)), new SpannableString(Html.fromHtml(ask.content)));
                // Counts above 9999 are shown as "9999+", so 12000 shows "9999+" while 9999 shows
                // "9999"; view counts below use the same cap.
                if (ask.answerNum > 9999) {
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_comment)), R.string.answer_num, "9999+");
                } else {
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_comment)), R.string.answer_num, String.valueOf(ask.answerNum));
                }
                if (ask.viewNum > 9999) {
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_views)), R.string.broswer_num, "9999+");
                } else {
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_views)), R.string.broswer_num, String.valueOf(ask.viewNum));
                }
                // Only the text before the first space is shown, so a value holding a date and a
                // time separated by a space displays just the date; a value with no space is shown
                // whole.
                String[] date = ask.updateTime.split(" ");
                NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_push_time)), R.string.update_time, date[0]);
                break;
            case 2:

                TextView tv_reply_num = (TextView) itemView.findViewById(R.id.tv_reply_num);
                // INVISIBLE rather than GONE keeps the bar's space when the ask is missing or has
                // no answers.
                if (dataBean.getAsk()==null||dataBean.getAsk().answerNum == 0) {
                    tv_reply_num.setVisibility(View.INVISIBLE);
                } else {
                    tv_reply_num.setVisibility(View.VISIBLE);
                    NullHelper.setText(tv_reply_num, R.string.reply_num, String.valueOf(dataBean.getAsk().answerNum));
                }
                break;
            case 3:
                // Three rows come before the answers, so adapter position 3 maps to answer element
                // 0, position 4 to element 1, and so on.
                GetAnswersResponse.Answer answer = dataBean.getAnswerPage().elements.get(getAdapterPosition() - 3);
                if (null != answer) {
                    // Without likeInfo the row shows the unliked icon and a count of "0".
                    if (null != answer.likeInfo) {
                        // Only isLike == 1 shows the liked icon; any other value shows the unliked
                        // one.
                        if (answer.likeInfo.isLike == 1) {
                            ((ImageView) ((itemView.findViewById(R.id.img_like)))).setImageResource(R.drawable.ic_liked);
                        } else {
                            ((ImageView) ((itemView.findViewById(R.id.img_like)))).setImageResource(R.drawable.ic_like);
                        }
                        // The like count is written into the view with id tv_views and uses the
                        // same 9999+ cap.
                        if (answer.likeInfo.likeNum > 9999) {
                            NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_views)), "9999+");
                        } else {
                            NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_views)), String.valueOf(answer.likeInfo.likeNum));
                        }
                    } else {
                        ((ImageView) ((itemView.findViewById(R.id.img_like)))).setImageResource(R.drawable.ic_like);
                        NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_views)), "0");
                    }
                    // Answer HTML is converted the same way as the question content.
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_answer_name)),  answer.showUserName);
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_answer_content)),  new SpannableString(Html.fromHtml(answer.answer)));
                    NullHelper.setText((TextView) (itemView.findViewById(R.id.tv_time)),  answer.updateTime);
                }
                break;
        }
    }

    /**
     * 以图片方式展示
     */
    private void showByImageView() {

    }

    /**
     * 提示不支持该文件格式
     */
    private void showError() {
        ToastMaster.showToast("暂不支持该文件格式预览!");
    }

    /**
     * 以pdf方式展示
     */
    private void showByPdf(String url, String title) {
        // The file URL and title travel to PdfPlayer as the "url" and "title" extras.
        Intent intent = new Intent(itemView.getContext(), PdfPlayer.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        itemView.getContext().startActivity(intent);
    }

}
