package com.kwai.imsdk;

/** Hears the session sync of one sub-business: started (pulled or pushed) and finished. */
public interface KwaiSyncSessionListener {
    void onStart();

    void onPushStart();

    void onComplete(boolean syncSucceeded, int conversationCount);
}
