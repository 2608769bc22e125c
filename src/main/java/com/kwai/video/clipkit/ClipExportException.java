package com.kwai.video.clipkit;

/**
 * A failed clip task: the kind of step that failed (errorType), its error code and message.
 */
public class ClipExportException extends Exception {
    public final int errorType;
    public final int errorCode;

    public ClipExportException(int errorType, int errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }
}
