/*
 * Posts a comment on one object through create_res_ask; action "create" and objecttype "16" are
 * preset, and callers supply objectid, content, touserId and objectName.
 */
package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

/**
 * 评论
 */
public class CreateCommentRequest extends SKRequest {
    public String objectid;
    public String content;
    /**
     * Unless a caller changes them, these three keep the strings "0", "0" and "1" set at
     * construction.
     */
    public String replyed_comment_id = "0";
    public String parentid = "0";
    public String istruename = "1";
    /**
     * 	create
     */
    public String action = "create";
    /**
     * 	16
     */
    public String objecttype = "16";
    public String touserId;
    /**
     * 	name
     */
    public String objectName;

    @Override
    protected String urlPath() {
        return "/app/sanke/create_res_ask";
    }
}
