// Log upload SDK's store (outside code): one stored log event with its sequence numbers, channel and payload.
package com.kuaishou.android.vader.persistent;

import com.kuaishou.android.vader.Channel;

public class LogRecord {
    /** Position among all stored events. */
    public int seqId;
    /** Position among the events of its channel. */
    public int channelSeqId;
    public Channel channelType;
    public int customType;
    public long clientTimestamp;
    public byte[] payload;

    public LogRecord() {
    }

    public LogRecord(int seqId, int channelSeqId, Channel channelType, int customType, long clientTimestamp, byte[] payload) {
        this.seqId = seqId;
        this.channelSeqId = channelSeqId;
        this.channelType = channelType;
        this.customType = customType;
        this.clientTimestamp = clientTimestamp;
        this.payload = payload;
    }
}
