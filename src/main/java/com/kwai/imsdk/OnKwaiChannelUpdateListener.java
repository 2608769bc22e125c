package com.kwai.imsdk;

import com.kuaishou.im.cloud.channel.nano.ImChannel;

import java.util.List;

/** Told when the basic information of subscribed channels changes. */
public interface OnKwaiChannelUpdateListener {
    void onChannelBasicInfoChanged(List<ImChannel.ChannelBasicInfo> channelBasicInfos);
}
