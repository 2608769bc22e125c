package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/** Outcome of forwarding messages. */
public abstract class KwaiForwardMessageCallback {
    /** The messages are about to be sent. */
    public void onSendStart(List<KwaiMsg> msgList) {
    }

    /** The messages are on their way. */
    public void onSending(List<KwaiMsg> msgList) {
    }

    public abstract void onSendSuccess(List<KwaiMsg> msgList);

    public abstract void onSendFailed(@Nullable List<KwaiMsg> msgList, int errorCode, String errorMsg);
}
