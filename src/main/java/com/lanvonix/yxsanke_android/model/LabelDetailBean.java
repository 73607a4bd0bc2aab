/*
 * Holds a label's detail together with the comments gathered so far for one discussion screen. It
 * extends SKResponse rather than BaseBean.
 */
package com.lanvonix.yxsanke_android.model;

import com.lanvonix.yxsanke_android.net.response.SKResponse;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelCommentResponse;
import com.lanvonix.yxsanke_android.net.response.synchronusTeaching.GetLabelDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步课堂讨论页model
 */
public class LabelDetailBean extends SKResponse {

    private GetLabelDetailResponse.DataBean labelDetail;

    private List<GetLabelCommentResponse.Comment> comments;

    public GetLabelDetailResponse.DataBean getLabelDetail() {
        return labelDetail;
    }

    public void setLabelDetail(GetLabelDetailResponse.DataBean labelDetail) {
        this.labelDetail = labelDetail;
    }

    public List<GetLabelCommentResponse.Comment> getComments() {
        return comments;
    }

    /**
     * Despite its name, this appends rather than replaces. The list is created on the first call
     * and later pages are added after it. Call clearComments before reloading from the first page.
     */
    public void setComments(List<GetLabelCommentResponse.Comment> comments) {
        if (null == this.comments) {
            this.comments = new ArrayList<>();
        }
        this.comments.addAll(comments);
    }

    /**
     * A list that was never filled stays null, so getComments can still return null after this
     * call.
     */
    public void clearComments() {
        if (null!=this.comments) {
            this.comments.clear();
        }
    }

}
