package com.kwai.imsdk;

import com.kwai.imsdk.internal.data.ImMessagePullResult;

/** Told the result of pulling messages from the server, or its error. */
public interface KwaiPullMessageCallback extends KwaiErrorCallback {
    void onSuccess(ImMessagePullResult result);
}
