/*
 * Sends a resource_id to the history_delete path so that entry is removed from history.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class DeleteVideoHistoryRequest extends SKRequest
{
    public String resource_id;

    @Override
    protected String urlPath()
    {
        return "/app/sanke/history_delete";
    }
}
