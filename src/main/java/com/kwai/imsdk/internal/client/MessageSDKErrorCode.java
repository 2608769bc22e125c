package com.kwai.imsdk.internal.client;

/** Error codes the message SDK reports on its own, with their messages. */
public final class MessageSDKErrorCode {
    private MessageSDKErrorCode() {
    }

    public enum ERROR {
        NO_NETWORK(1002, "no network"),
        NOT_LOGIN(1000, "user not login"),
        MSG_BODY_WRONGFUL(1004, "message body wrongful"),
        DATABASE_OPEN_FAIL(1005, "database open fail"),
        SEND_MSG_TIMEOUT(1007, "send message timeout");

        public final int code;
        public final String msg;

        ERROR(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
