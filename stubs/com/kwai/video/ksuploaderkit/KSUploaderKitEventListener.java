// Stand-in for the upload SDK's task callbacks: state, progress, completion and the final result.
package com.kwai.video.ksuploaderkit;

import com.ks.ksuploader.KSUploaderCloseReason;

public interface KSUploaderKitEventListener {

    void onStateChanged(KSUploaderKitCommon.Status status);

    void onProgress(double progress);

    void onComplete(KSUploaderKitCommon.Status status, int errorCode, String errorMessage);

    void onUploadFinished(KSUploaderCloseReason closeReason, UploadResponse uploadResponse);
}
