package com.kwai.imsdk.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;

/**
 * A reply that quotes another message (msgType 15): it wraps the reply's own message (the
 * reference message) and names the quoted one (the target message) with a summary of it.
 */
public class ReferenceMsg extends KwaiMsg {

    public static final int MSG_TYPE = 15;

    @Nullable
    private KwaiMsg referenceMessage;
    @Nullable
    private KwaiMsg targetMessage;
    @Nullable
    private String summary;
    private int summaryFlag;

    public ReferenceMsg(IMessageData data) {
        super(data);
    }

    /** A reply of the given target type to target, whose content is src. */
    public ReferenceMsg(int targetType, String target, @NonNull KwaiMsg src, String quotedTarget) {
        super(targetType, target);
        setMsgType(MSG_TYPE);
        referenceMessage = src;
        setText(src.getText());
    }

    /** A reply with content src that quotes targetMsg, shown as summary. */
    public ReferenceMsg(String summary, int summaryFlag, @NonNull KwaiMsg src, @Nullable KwaiMsg targetMsg, String target) {
        super(src.getTargetType(), target);
        setMsgType(MSG_TYPE);
        this.summary = summary;
        this.summaryFlag = summaryFlag;
        this.referenceMessage = src;
        this.targetMessage = targetMsg;
        setText(src.getText());
    }

    /** The reply's own message. */
    @Nullable
    public KwaiMsg getReferenceMessage() {
        return referenceMessage;
    }

    /** Replaces the reply's own message, e.g. with its uploaded form. */
    public void updateReferenceMessage(@Nullable KwaiMsg message) {
        referenceMessage = message;
    }

    /** The quoted message, when known. */
    @Nullable
    public KwaiMsg getTargetMessage() {
        return targetMessage;
    }

    @Nullable
    public String getReferenceSummary() {
        return summary;
    }

    public int getSummaryFlag() {
        return summaryFlag;
    }

    @Override
    public String getName() {
        return "reference_msg";
    }

    @Override
    public String getSummary() {
        return referenceMessage != null ? referenceMessage.getSummary() : super.getSummary();
    }
}
