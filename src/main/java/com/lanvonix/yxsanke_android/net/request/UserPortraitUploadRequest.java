/*
 * Uploads a portrait image through UploadImageRequest to the sankeUpload path.
 */
package com.lanvonix.yxsanke_android.net.request;

public class UserPortraitUploadRequest extends UploadImageRequest {

    @Override
    protected String urlPath() {
        return "/app/sanke/sankeUpload";
    }
}
