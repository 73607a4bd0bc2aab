/*
 * An empty subclass of SKResponse, so a reply parsed into it keeps only the fields SKResponse
 * declares.
 */
package com.lanvonix.yxsanke_android.net.response.synchronusTeaching;

import com.lanvonix.yxsanke_android.net.response.SKResponse;

public class CreatCommentResponse extends SKResponse {
}
