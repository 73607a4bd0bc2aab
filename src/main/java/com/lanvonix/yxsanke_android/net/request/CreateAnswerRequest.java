/*
 * Sends an answer text for a given ask_id and biz_id to the hddy create_answer path.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class CreateAnswerRequest extends SKRequest {

    @Override
    protected String urlPath() {
        return "app/sanke/hddy/create_answer";
    }

    public String ask_id;
    public String biz_id;
    public String answer;
}
