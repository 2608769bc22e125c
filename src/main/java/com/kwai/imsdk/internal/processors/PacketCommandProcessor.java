package com.kwai.imsdk.internal.processors;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Handles one packet the server pushed for a command: subclasses read {@link #mPacketData} in
 * {@link #execute()} for the sub-business {@link #mSubBiz}.
 */
public abstract class PacketCommandProcessor {
    protected PacketData mPacketData;
    protected String mSubBiz;

    public PacketCommandProcessor() {
    }

    public PacketCommandProcessor(PacketData packetData, String subBiz) {
        mPacketData = packetData;
        mSubBiz = subBiz;
    }

    public PacketCommandProcessor setPacketData(PacketData packetData) {
        mPacketData = packetData;
        return this;
    }

    public PacketCommandProcessor setSubBiz(String subBiz) {
        mSubBiz = subBiz;
        return this;
    }

    public String getSubBiz() {
        return mSubBiz;
    }

    public abstract void execute();
}
