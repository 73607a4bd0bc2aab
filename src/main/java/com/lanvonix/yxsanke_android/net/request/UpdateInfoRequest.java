/*
 * Updates the user's profile through the update_info path, with each profile attribute from
 * username to subject held as a string field.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.net.request.base.SKRequest;

public class UpdateInfoRequest extends SKRequest {
    public String username;
    public String sex;
    public String role;
    public String area;
    public String stage;
    public String experience;
    public String subject;

    @Override
    protected String urlPath() {
        return "/app/sanke/user/update_info";
    }
}
