// Stand-in for the pay SDK's video-upload callback: the result of uploading a verify video.
package com.kwai.sdk.pay.api.callback;

public interface OnVideoUploadListener {
    void onUploadSuccess(String fileKey);

    void onUploadFailed(int errorCode, String errorMsg);
}
