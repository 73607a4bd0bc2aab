/*
 * Fetches answers for an ask_id within a biz_id, with rn and from passed through as the caller
 * sets them.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetAnswersRequest extends SKRequest {

    @Override
    protected String urlPath() {
        return "/app/sanke/hddy/get_answers";
    }

    public String ask_id;
    public String rn;
    public String from;
    public String biz_id;
}
