/*
 * Loads one question by id within a biz_id from the hddy view path.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class QuestionDetailRequest extends SKRequest{

    @Override
    protected String urlPath() {
        return "app/sanke/hddy/view";
    }

    public String id;
    public String biz_id;
}
