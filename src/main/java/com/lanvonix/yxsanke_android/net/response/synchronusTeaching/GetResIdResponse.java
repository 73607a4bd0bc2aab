/*
 * Reads a resource id from a result object, not a data field, and keeps the id as a String.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.response.SKResponse;

public class GetResIdResponse extends SKResponse {

    public ResultBean result;

    public static class ResultBean {

        public String resid;
    }
}
