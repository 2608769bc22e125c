package com.kwai.imsdk.internal.client;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/** Told when messages were added, changed or removed; changeType is one of the database event types. */
public interface KwaiMessageChangeListener {
    void onKwaiMessageChanged(int changeType, List<KwaiMsg> messages);
}
