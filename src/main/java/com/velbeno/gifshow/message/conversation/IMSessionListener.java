package com.velbeno.gifshow.message.conversation;

/** Told when the IM link has finished syncing the conversation list. */
public interface IMSessionListener {
    /** reason is what the IM link reports for the finished sync. */
    void onSyncConversationComplete(int reason);
}
