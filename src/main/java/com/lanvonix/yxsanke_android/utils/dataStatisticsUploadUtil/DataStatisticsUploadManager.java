/*
 * Sends one statistics point per call. uploadSinglePoint reads "eventID" and "reserved" from the
 * map, picks the request class by the runtime type of reserved, fills it and starts it. The
 * server's answer, success or failure, is only logged through SKLogger. getInstance is
 * synchronized, so concurrent first calls create a single instance.
 */
package com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedSubjectGradeModel;
import com.lanvonix.yxsanke_android.net.request.DataUploadRequest;
import com.lanvonix.yxsanke_android.net.request.UpLoadPointRequest;
import com.lanvonix.yxsanke_android.net.request.UpLoadPointRequest2;
import com.lanvonix.yxsanke_android.net.response.UpdataStatisticResponse;
import com.lanvonix.yxsanke_android.utils.SKLogger;

import java.util.Map;

/**
 * 数据统计上传: sends one statistics point (params "eventID" and "reserved") to /logup at once.
 */
public class DataStatisticsUploadManager {

    private static DataStatisticsUploadManager instance;

    public static synchronized DataStatisticsUploadManager getInstance() {
        if (instance == null) {
            instance = new DataStatisticsUploadManager();
        }
        return instance;
    }

    /**
     * A ReservedSubjectGradeModel goes through UpLoadPointRequest2; a ReservedModel or null
     * through UpLoadPointRequest.
     */
    public void uploadSinglePoint(Map<String, Object> params) {
        Object reserved = params.get("reserved");
        // A missing "eventID" key gives null, which is passed on as is. A value of another type
        // throws ClassCastException here.
        String eventID = (String) params.get("eventID");
        DataUploadRequest request;
        // instanceof is false for null, so a missing "reserved" goes to UpLoadPointRequest with
        // reserved null. Any other type that is not a ReservedModel throws ClassCastException at
        // the cast in the else branch.
        if (reserved instanceof ReservedSubjectGradeModel) {
            UpLoadPointRequest2 r = new UpLoadPointRequest2();
            r.eventID = eventID;
            r.reserved = (ReservedSubjectGradeModel) reserved;
            request = r;
        } else {
            UpLoadPointRequest r = new UpLoadPointRequest();
            r.eventID = eventID;
            r.reserved = (ReservedModel) reserved;
            request = r;
        }
        request.startRequest(UpdataStatisticResponse.class, new HttpCallback<UpdataStatisticResponse>() {
            @Override
            public void onSuccess(RequestBase request, UpdataStatisticResponse ret) {
                // When ret.status is null the line logs "upload point null". Neither branch
                // retries the upload.
                SKLogger.getInstance().log("upload point " + (ret.status != null ? ret.status.code : null));
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                SKLogger.getInstance().log("upload point failed: " + error.getMessage());
            }
        });
    }
}
