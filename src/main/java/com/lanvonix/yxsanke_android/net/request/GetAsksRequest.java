/*
 * Lists questions for a biz_id, with order, sort_field, rn and from sent as strings exactly as the
 * caller sets them.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetAsksRequest extends SKRequest{

    @Override
    protected String urlPath() {
        return "app/sanke/hddy/get_asks";
    }

    public String biz_id;
    public String order;
    public String rn;
    public String from;
    public String sort_field;
}
