/*
 * App configuration strings (mode, server addresses, share and download links) read by Gson.
 * @Expose takes effect only when Gson skips unannotated fields.
 */
package com.lanvonix.yxsanke_android.model;

import com.google.gson.annotations.Expose;

public class ConfigBean extends BaseBean {
    @Expose
    public String mode;
    @Expose
    public String share_url;
    @Expose
    public String server;
    @Expose
    public String data_upload_server;
    @Expose
    public String newUpload;
    @Expose
    public String apk_load;
}
