package com.kwai.imsdk.internal.client;

/** Error codes the message SDK reports on its own, with their messages. */
public final class MessageSDKErrorCode {
    private MessageSDKErrorCode() {
    }

    public enum ERROR {
        NO_NETWORK(1002, "no network");

        public final int code;
        public final String msg;

        ERROR(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
