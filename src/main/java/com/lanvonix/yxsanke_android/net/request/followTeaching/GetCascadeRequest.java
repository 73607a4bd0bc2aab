/*
 * Request to the cascade path with caller-set code and catid, inheriting SKRequest's server, login
 * fields and response-code check.
 */
package com.lanvonix.yxsanke_android.net.request.followTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetCascadeRequest extends SKRequest {

    public String code;
    public String catid;

    @Override
    protected String urlPath() {
        return "/app/sanke/cascade";
    }


}
