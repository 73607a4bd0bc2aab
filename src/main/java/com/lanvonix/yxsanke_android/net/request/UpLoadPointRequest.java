/*
 * Event upload that adds a ReservedModel and an eventID to the DataUploadRequest fields and is
 * sent as a POST to /logup.
 */
package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;

public class UpLoadPointRequest extends DataUploadRequest {
    public ReservedModel reserved;
    public String eventID;

    @Override
    protected HttpType httpType() {
        return HttpType.POST;
    }

    @Override
    protected String urlPath() {
        return "/logup";
    }
}
