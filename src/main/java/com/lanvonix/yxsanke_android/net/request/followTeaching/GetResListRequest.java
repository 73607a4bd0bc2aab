/*
 * Request to the gjjy get_res_list path, carrying an id, a tab type, a last id and a page size as
 * strings, plus the tab's filter.
 */
package com.lanvonix.yxsanke_android.net.request.followTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetResListRequest extends SKRequest {

    public String id;
    public String tab_type;
    public String last_id;
    public String page_size;
    // the screening drawer's choice for this tab (FragmentsBean.getFilter)
    public String filter;

    @Override
    protected String urlPath() {
        return "/app/sanke/gjjy/get_res_list";
    }


}
