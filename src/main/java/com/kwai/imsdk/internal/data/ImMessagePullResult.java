package com.kwai.imsdk.internal.data;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.Collections;
import java.util.List;

/**
 * One page of messages loaded for a chat. The result code is 0 when more messages follow, 1 when
 * this was the last page, and negative on failure; the offset is the seq the next page starts at.
 */
public class ImMessagePullResult {
    private final int mResultCode;
    private final List<KwaiMsg> mResultMessage;
    private final long mOffset;

    public ImMessagePullResult(int resultCode, List<KwaiMsg> messages) {
        this(resultCode, messages, 0L);
    }

    public ImMessagePullResult(int resultCode, List<KwaiMsg> messages, long offset) {
        mResultCode = resultCode;
        mResultMessage = messages == null ? Collections.<KwaiMsg>emptyList() : messages;
        mOffset = offset;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public List<KwaiMsg> getResultMessage() {
        return mResultMessage;
    }

    public long getOffset() {
        return mOffset;
    }

    public boolean hasMore() {
        return mResultCode == 0;
    }

    public boolean isSuccess() {
        return mResultCode >= 0;
    }
}
