package com.kwai.imsdk;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/** Outcome of forwarding messages. */
public abstract class KwaiForwardMessageCallback {
    public abstract void onSendSuccess(List<KwaiMsg> msgList);

    public abstract void onSendFailed(@Nullable List<KwaiMsg> msgList, int errorCode, String errorMsg);
}
