package com.kwai.imsdk.listener;

/** Told when a sync of the conversation folders starts and ends (code 0 = success). */
public interface OnKwaiSyncConversationFolderListener {

    void onSyncConversationFolderStart();

    void onSyncConversationFolderComplete(int code, String message);
}
