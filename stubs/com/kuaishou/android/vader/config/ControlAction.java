// Log upload SDK (outside code): what the server's log control says to do with an event.
package com.kuaishou.android.vader.config;

import androidx.annotation.Nullable;

import com.kuaishou.android.vader.Channel;

/**
 * One control decision for a log event: the share of events to keep, and the channel to send
 * them on (null keeps the event's own channel).
 */
public abstract class ControlAction {

    public abstract float getSampleRatio();

    @Nullable
    public abstract Channel getChannel();
}
