/*
 * Both callbacks log only the message's client sequence, or null without a message; the extra
 * bytes of a failure are not logged.
 */
package com.kwai.imsdk.internal.util;

import android.util.Log;

import androidx.annotation.Nullable;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;

/** The send callback used when the caller gave none: it only logs the outcome. */
public class LogSendMessageCallback extends KwaiSendMessageCallback {
    private static final String TAG = "LogSendMessageCallback";

    @Override
    public void onSendSuccess(KwaiMsg msg) {
        Log.i(TAG, "send success: " + (msg == null ? null : msg.getClientSeq()));
    }

    @Override
    public void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String errorMsg, @Nullable byte[] extra) {
        // Failures are logged at warning level with their code and text.
        Log.w(TAG, "send failed: " + (msg == null ? null : msg.getClientSeq()) + ", " + errorCode + ", " + errorMsg);
    }
}
