package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

import java.util.Map;

/**
 * Turns an uploaded file (its name and md5 as the upload host returned them) into a resource id;
 * the reply is GetResIdResponse. cookies is sent as JSON, reserve is already JSON text.
 */
public class GetResIdRequest extends SKRequest {

    public String filename;
    public String md5;
    public Map<String, String> cookies;
    public String reserve;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_res_id";
    }

    /**
     * Extra data for the resource; sent empty ("{}").
     */
    public static class Reserve {
    }
}
