/*
 * Lists comments for one object through get_res_ask, with action "list" and objecttype "16" preset
 * to match CreateCommentRequest; callers set objectid and pageno.
 */
package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetLabelCommentsRequest extends SKRequest {

    /**
     *  list
     */
    public String action = "list";
    public String objectid;
    /**
     *  16
     */
    public String objecttype = "16";
    public String pageno;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_res_ask";
    }
}
