/*
 * Sends a thumb-up for one answer_id within a biz_id to the hddy thumb_up path.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class ThumbUpRequest extends SKRequest{

    @Override
    protected String urlPath() {
        return "app/sanke/hddy/thumb_up";
    }

    public String answer_id;
    public String biz_id;
}
