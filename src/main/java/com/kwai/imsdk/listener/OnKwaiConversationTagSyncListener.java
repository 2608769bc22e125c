package com.kwai.imsdk.listener;

/** Told when a sync of the conversation tags starts and ends (code 0 = success). */
public interface OnKwaiConversationTagSyncListener {
    void onSyncTagsStart();

    void onSyncTagsComplete(int code, String message);
}
