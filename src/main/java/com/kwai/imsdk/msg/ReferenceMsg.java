package com.kwai.imsdk.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import java.nio.charset.StandardCharsets;

/**
 * A message that quotes another one: the quoted (referenced) message, and either the reply text or
 * the replying message itself (a file message whose upload result is filled in later). The text
 * travels as the UTF-8 content bytes; the quoted message is kept in memory only.
 */
public class ReferenceMsg extends KwaiMsg {
    @Nullable
    private KwaiMsg mReferenceMessage;
    @Nullable
    private KwaiMsg mReplyMessage;
    private int mSummaryFlag;

    public ReferenceMsg(IMessageData data) {
        super(data);
    }

    /** A text reply to {@code src}. */
    public ReferenceMsg(int targetType, String target, @NonNull KwaiMsg src, String text) {
        super(targetType, target);
        mReferenceMessage = src;
        setReplyText(text);
    }

    /** A reply carrying {@code replyMsg} (may be null) with the summary text, sent to the quoted message's chat. */
    public ReferenceMsg(String summary, int summaryFlag, @NonNull KwaiMsg src, @Nullable KwaiMsg replyMsg,
            String target) {
        super(src.getTargetType(), target);
        mReferenceMessage = src;
        mReplyMessage = replyMsg;
        mSummaryFlag = summaryFlag;
        setReplyText(summary);
    }

    private void setReplyText(String text) {
        setText(text);
        setContentBytes(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void handleContent(byte[] content) {
        if (content != null) {
            setText(new String(content, StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getName() {
        return "imsdk_reference_msg";
    }

    @Nullable
    public KwaiMsg getReferenceMessage() {
        return mReferenceMessage;
    }

    /** The replying file message finished uploading: it replaces the reply carried so far. */
    public void updateReferenceMessage(UploadFileMsg uploaded) {
        if (uploaded != null) {
            mReplyMessage = uploaded;
        }
    }
}
