package com.kwai.imsdk.internal.data;

import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.client.MessageSDKErrorCode;

/**
 * The outcome of one message send: the server's (or the SDK's own) error code and message, the
 * raw error data, and, when the server accepted the message, what it assigned to it.
 */
public class ImMessageSendResult {

    /** What the server assigned to an accepted message. */
    public static class Message {
        private final long clientSeq;
        private final long seq;
        private final long timestamp;
        private final int accountType;
        private final int priority;
        private final int categoryId;

        public Message(long clientSeq, long seq, long timestamp, int accountType, int priority, int categoryId) {
            this.clientSeq = clientSeq;
            this.seq = seq;
            this.timestamp = timestamp;
            this.accountType = accountType;
            this.priority = priority;
            this.categoryId = categoryId;
        }

        public long getClientSeq() {
            return clientSeq;
        }

        public long getSeq() {
            return seq;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getAccountType() {
            return accountType;
        }

        public int getPriority() {
            return priority;
        }

        public int getCategoryId() {
            return categoryId;
        }
    }

    private final int errorCode;
    private final String errorMsg;
    private final byte[] errorData;
    @Nullable
    private final Message message;

    public ImMessageSendResult(int errorCode, String errorMsg, byte[] errorData, @Nullable Message message) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorData = errorData;
        this.message = message;
    }

    /** A failure the SDK found itself, before or instead of a server answer. */
    public ImMessageSendResult(MessageSDKErrorCode.ERROR error, byte[] errorData) {
        this(error.code, error.msg, errorData, null);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public byte[] getErrorData() {
        return errorData;
    }

    @Nullable
    public Message getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return errorCode == 0 && message != null;
    }
}
