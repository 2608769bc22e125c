// Stand-in for the performance SDK uploader's response model: the server's answer to a file upload, parsed from JSON.
package com.kwai.performance.uploader.base.response;

import com.google.gson.annotations.SerializedName;

public class FileUploadResponse {
    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMessage;

    @SerializedName("fileKey")
    public String fileKey;

    public boolean isSuccess() {
        return result == 1;
    }
}
