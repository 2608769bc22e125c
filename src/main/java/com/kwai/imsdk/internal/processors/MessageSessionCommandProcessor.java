package com.kwai.imsdk.internal.processors;

import com.kwai.chat.kwailink.data.PacketData;

import log.Logger2;

/**
 * Handles a "Message.Session" packet: the server's list of conversations. The long-link IM
 * service is not available in this app, so an answer only gets logged here; no conversation is
 * written. A manual sync is one the app asked for, not a server push.
 */
public class MessageSessionCommandProcessor extends PacketCommandProcessor {
    public static final String TAG = "MessageSessionCommandProcessor";

    private boolean manualSync;

    public MessageSessionCommandProcessor() {
    }

    public MessageSessionCommandProcessor(PacketData packetData, String subBiz) {
        super(packetData, subBiz);
    }

    public MessageSessionCommandProcessor setManualSync(boolean manualSync) {
        this.manualSync = manualSync;
        return this;
    }

    public boolean isManualSync() {
        return manualSync;
    }

    @Override
    public void execute() {
        PacketData data = mPacketData;
        if (data == null) {
            return;
        }
        Logger2.info(TAG, "session packet errorCode=" + data.getErrorCode() + " manualSync=" + manualSync
                + " size=" + (data.getData() == null ? 0 : data.getData().length));
    }
}
