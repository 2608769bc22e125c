// Stand-in for the upload SDK's upload events: progress, and the end of the upload with its reason.
package com.ks.ksuploader;

public interface KSUploaderEventListener {
    void onProgress(double progress, int remainMillisec, long errorCode);

    void onComplete(KSUploaderCloseReason closeReason, long uploadStatus, String uploadStage, String stateJson,
            String resumeId, long errorCode, String extra);
}
