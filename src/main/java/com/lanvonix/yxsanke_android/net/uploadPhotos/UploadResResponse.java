/*
 * Mirrors the metadata fields of UploadResRequest as top-level strings, plus an id that the
 * request does not send.
 */
package com.lanvonix.yxsanke_android.net.uploadPhotos;

import com.lanvonix.yxsanke_android.net.response.SKResponse;

public class UploadResResponse extends SKResponse{

    public String id;
    public String userId;
    public String size;
    public String md5;
    public String name;
    public String type;
    public String lastModifiedDate;
    public String chunkSize;
}
