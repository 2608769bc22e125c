// Stand-in for the upload SDK's close reason: why an upload session ended.
package com.ks.ksuploader;

public enum KSUploaderCloseReason {
    KSUploaderCloseReason_UploadSucceeded,
    KSUploaderCloseReason_UploadFailed,
    KSUploaderCloseReason_Cancelled,
    KSUploaderCloseReason_StoppedByUser
}
