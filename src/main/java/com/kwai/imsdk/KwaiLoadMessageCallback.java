package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/** Result of loading a page of messages; hasMore tells whether older messages remain. */
public interface KwaiLoadMessageCallback {
    void onSuccess(boolean hasMore, List<KwaiMsg> messages);

    void onError(int errorCode, String errorMsg);
}
