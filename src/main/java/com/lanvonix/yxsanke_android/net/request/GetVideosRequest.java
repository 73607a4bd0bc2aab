/*
 * Fetches user videos for a catid, with last_id, page_size, filter_id and from_type sent as
 * strings as the caller sets them.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetVideosRequest extends SKRequest
{
    public String catid;
    public String from_type;
    public String last_id;
    public String page_size;
    public String filter_id;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/user/get_videos";
    }
}
