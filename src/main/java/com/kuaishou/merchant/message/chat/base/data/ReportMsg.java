/*
 * Gson-serializable pair of a message's sequence id and time.
 */
package com.kuaishou.merchant.message.chat.base.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportMsg implements Serializable {

    @SerializedName("seqId")
    public String mSeqId;

    @SerializedName("messageTime")
    public long mMessageTime;

    public ReportMsg(long seqId, long messageTime) {
        // Stores the id as its decimal string, so 42 becomes "42".
        mSeqId = String.valueOf(seqId);
        mMessageTime = messageTime;
    }
}
