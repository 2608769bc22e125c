package com.kwai.imsdk.internal.event;

import com.kuaishou.im.cloud.channel.nano.ImChannel;

/** The new basic info of the channel and the user action that caused the change, if any. */
public class KwaiChannelChangeEvent extends BizEvent {
    private final ImChannel.ChannelBasicInfo mBasicInfo;
    private final ImChannel.UserActionInfo mUserActionInfo;

    public KwaiChannelChangeEvent(ImChannel.ChannelBasicInfo basicInfo, ImChannel.UserActionInfo userActionInfo) {
        mBasicInfo = basicInfo;
        mUserActionInfo = userActionInfo;
    }
}
