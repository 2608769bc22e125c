/*
 * A fresh processor object is built for every packet, so nothing carries over between packets:
 * processorFor maps the code to a processor, and handlePacketCommand hands it the packet and that
 * packet's sub-business before running it.
 */
package com.kwai.imsdk.internal.processors;

import android.os.Message;

import com.kwai.chat.kwailink.data.PacketData;

import log.Logger2;

/**
 * Picks the processor for a queued packet by its processor code (see
 * {@link CommandMessageProcessorCode}) and runs it. Codes without a processor in this app are
 * logged and dropped.
 */
public final class PacketCommandProcessorDispatch {
    public static final String TAG = "PacketCommandProcessorDispatch";

    private PacketCommandProcessorDispatch() {
    }

    public static void handlePacketCommand(Message msg) {
        // A missing message, or one whose obj is not a PacketData, is dropped without a log line.
        if (msg == null || !(msg.obj instanceof PacketData)) {
            return;
        }
        PacketData data = (PacketData) msg.obj;
        PacketCommandProcessor processor = processorFor(msg.what);
        if (processor == null) {
            Logger2.info(TAG, "no processor for code " + msg.what + " command " + data.getCommand());
            return;
        }
        // Both fields are set before execute because subclasses read them there; the sub-business
        // comes from the packet, not from the queue.
        processor.setPacketData(data).setSubBiz(data.getSubBiz()).execute();
    }

    private static PacketCommandProcessor processorFor(int code) {
        switch (code) {
            // Several codes can share one processor; a session packet and a pushed session sync
            // both go to the session processor.
            case CommandMessageProcessorCode.MSG_PROCESS_SESSION:
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_SYNC_SESSION:
                return new MessageSessionCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_CHANNEL_BASIC_INFO_CHANGED:
                return new ChannelBasicInfoChangedCommandProcessor();
            case CommandMessageProcessorCode.MSG_PROCESS_GROUP_READ_INFO_GET:
            case CommandMessageProcessorCode.MSG_PROCESS_PUSH_GROUP_MESSAGE_READ_INFO:
                return new GroupReadInfoProcessor();
            default:
                return null;
        }
    }
}
