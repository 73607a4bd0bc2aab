/*
 * Reports progress for a resource_id to history_record, with watch_record and total_time held as
 * strings.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class HistoryRecordRequest extends SKRequest {
    public String resource_id;
    public String watch_record;
    public String total_time;

    @Override
    protected String urlPath() {
        return "/app/sanke/history_record";
    }
}
