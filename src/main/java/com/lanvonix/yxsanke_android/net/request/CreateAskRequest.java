/*
 * Creates a question with title, content, attachment and biz_id, and overrides the HTTP method to
 * POST instead of using the SKRequest default.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class CreateAskRequest extends SKRequest{

    @Override
    protected String urlPath() {
        return "app/sanke/hddy/create_ask";
    }

    public String title;
    public String content;
    public String attachment;
    public String biz_id;

    @Override
    protected HttpType httpType() {
        return HttpType.POST;
    }
}
