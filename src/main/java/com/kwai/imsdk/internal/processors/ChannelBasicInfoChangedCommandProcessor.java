/*
 * Turns a pushed channel basic-info packet into a KwaiChannelChangeEvent tagged with this
 * processor's sub-business and posts it on the default EventBus.
 */
package com.kwai.imsdk.internal.processors;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.im.cloud.channel.nano.ImChannel;
import com.kwai.imsdk.internal.event.KwaiChannelChangeEvent;
import com.kwai.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;

import imlog.Logger2;

public class ChannelBasicInfoChangedCommandProcessor extends PacketCommandProcessor {
    @Override
    public void execute() {
        if (!PatchProxy.applyVoid((Object[]) null, this, ChannelBasicInfoChangedCommandProcessor.class, "1")) {
            byte[] data = this.mPacketData.getData();
            // Missing or empty data is ignored. A parse failure is only logged, and a notify whose
            // basicInfo is null posts nothing.
            if (data != null) {
                if (data.length > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.log("start processChannelBasicInfoMsg data.length=" + data.length + ", time=" + currentTimeMillis);
                    try {
                        ImChannel.ChannelBasicInfoNotify parseFrom = ImChannel.ChannelBasicInfoNotify.parseFrom(data);
                        if (parseFrom != null && parseFrom.basicInfo != null) {
                            // The event carries both the basic info and the user action info from
                            // the same notify.
                            EventBus.getDefault().post(new KwaiChannelChangeEvent(parseFrom.basicInfo, parseFrom.userActionInfo).setSubBiz(this.mSubBiz));
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger2.logError(e);
                    }
                }
            }
        }
    }
}
