package com.kwai.imsdk;

import java.util.List;

/** Hears one run of the session (conversation) sync: its start, the updates, and its end. */
public interface OnSyncSessionListener {
    void onStart(long time);

    void onConversationUpdate(int changeType, List<KwaiConversation> conversations,
            List<KwaiConversation> extraConversations);

    void onComplete(long time, boolean succeeded, int resultCode);
}
