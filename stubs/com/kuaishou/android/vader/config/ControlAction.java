// Log upload SDK (outside code): what the log control config says to do with a kind of event: the share of events kept, and the channel they go to (null: the event's own).
package com.kuaishou.android.vader.config;

import androidx.annotation.Nullable;

import com.kuaishou.android.vader.Channel;

public abstract class ControlAction {

    public abstract float getSampleRatio();

    @Nullable
    public abstract Channel getChannel();
}
