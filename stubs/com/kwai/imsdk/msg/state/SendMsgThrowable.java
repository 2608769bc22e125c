// Stand-in for the IM SDK's message sending states: why sending a message failed (error code and reason).
package com.kwai.imsdk.msg.state;

public class SendMsgThrowable extends Throwable {
    public final int errorCode;
    public final String reason;

    public SendMsgThrowable(int errorCode, String reason) {
        super("send failed " + errorCode + (reason == null || reason.isEmpty() ? "" : ": " + reason));
        this.errorCode = errorCode;
        this.reason = reason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }
}
