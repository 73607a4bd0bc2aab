/*
 * Fetches one label's resource from get_label_resource by the caller-set id, through SKRequest's
 * shared handling.
 */
package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetLabelDetailRequest extends SKRequest {

    public String id;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_label_resource";
    }

}
