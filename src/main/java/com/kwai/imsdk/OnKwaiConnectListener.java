package com.kwai.imsdk;

import androidx.annotation.NonNull;

/** Hears the IM connection's state and the progress of the conversation sync that follows it. */
public interface OnKwaiConnectListener {
    /** The link state changed; {@code code} is the new state. */
    void onStateChange(int code);

    /** The login token is no longer valid; refresh it through the callback. */
    void onTokenInvalidated(@NonNull ConnectStateRefreshCallback callback);

    void onSyncConversationStart();

    void onPushSyncConversationStart();

    /** The conversation sync ended; the argument is the count or reason it reports. */
    void onSyncConversationComplete(int reason);

    void onSyncUserGroupComplete();
}
