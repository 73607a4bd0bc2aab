/*
 * Request with no parameters for the pd_tab path, inheriting all its behavior from SKRequest.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class PdTabRequest extends SKRequest
{
    @Override
    protected String urlPath()
    {
        return "/app/sanke/pd_tab";
    }
}
