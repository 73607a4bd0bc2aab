/*
 * Requests one mark's detail from get_mark_detail; callers set marker_id, line_id and icon_id, and
 * SKRequest handles sending and code checks.
 */
package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetMarkDetailRequest extends SKRequest {

    public String marker_id;
    public String line_id;
    public String icon_id;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_mark_detail";
    }

}
