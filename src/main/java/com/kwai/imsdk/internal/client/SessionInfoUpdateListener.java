package com.kwai.imsdk.internal.client;

/** Told when the session data (unread counts, read seqs) of a chat was updated from the server. */
public interface SessionInfoUpdateListener {
    void onSessionInfoUpdated(String target, int targetType);
}
