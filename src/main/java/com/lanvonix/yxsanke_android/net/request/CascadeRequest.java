/*
 * Request to the cascade path carrying a code and a catid, with all transport behavior coming from
 * SKRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class CascadeRequest  extends SKRequest {

    @Override
    protected String urlPath() {
        return "/app/sanke/cascade";
    }

    public String code;
    public String catid;
}
