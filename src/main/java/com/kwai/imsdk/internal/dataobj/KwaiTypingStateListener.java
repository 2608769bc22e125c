package com.kwai.imsdk.internal.dataobj;

/** Told when a chat partner starts or stops typing. */
public interface KwaiTypingStateListener {
    void onReceiveTypingSignal(String userId, int type, int state);
}
