// Outside code (the IM link SDK): told when sending on the long connection becomes possible or not.
package com.kwai.chat.sdk.client;

public abstract class SendAvailableStateChangeListener {
    public abstract void onSendAvailableStateChanged(boolean isAvailable);

    /** Told the connection state again without a change; nothing to do by default. */
    public void onSendAvailableStateUpdated(boolean isConnected) {
    }
}
