/*
 * Asks get_book_info for one book, identified by the caller-set biz_id, using SKRequest's shared
 * handling.
 */
package com.lanvonix.yxsanke_android.net.request.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class GetBookInfoRequest extends SKRequest {

    public String biz_id;

    @Override
    protected String urlPath() {
        return "/app/sanke/get_book_info";
    }

}
