/*
 * Checks an SMS code for a mobile number through the passport check_sms path, passing from along
 * as given.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class CheckSmsRequest extends SKRequest {

    @Override
    protected String urlPath() {
        return "/app/sanke/passport/check_sms";
    }

    public String mobile;
    public String code;
    public String from;

}
