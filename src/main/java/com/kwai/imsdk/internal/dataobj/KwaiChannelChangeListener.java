package com.kwai.imsdk.internal.dataobj;

/** Told when the basic info of a channel (a live chat room) changed on the server. */
public interface KwaiChannelChangeListener {
    void onChannelBasicInfoChanged(String channelId, byte[] basicInfo);
}
