package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;

/** Progress and outcome of sending one message; only success and failure must be handled. */
public abstract class KwaiSendMessageCallback {
    /** The message was stored and is about to be sent. */
    public void onSendStart(KwaiMsg msg) {
    }

    /** The message is on its way. */
    public void onSending(KwaiMsg msg) {
    }

    /** Upload progress of a file message, from 0 to 100. */
    public void onUploadProgress(UploadFileMsg uploadFileMsg, float progress) {
    }

    public abstract void onSendSuccess(KwaiMsg msg);

    public abstract void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String errorMsg, @Nullable byte[] extra);
}
