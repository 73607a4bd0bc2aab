/*
 * Requests the history list one page at a time, with page_size and page_num held as strings.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetHistoryRequest extends SKRequest {

    public String page_size;
    public String page_num;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_history";
    }
}
