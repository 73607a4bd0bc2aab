package com.lanvonix.yxsanke_android.net.request;

import com.lanvonix.yxsanke_android.model.dataUpload.ReservedSubjectGradeModel;

public class UpLoadPointRequest2 extends DataUploadRequest {
    /**
     * The only difference from UpLoadPointRequest is the type of reserved,
     * ReservedSubjectGradeModel.
     */
    public ReservedSubjectGradeModel reserved;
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
