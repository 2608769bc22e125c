// Outside code (the IM link SDK's error): a request on the link that failed, with its code and message.
package com.kwai.chat.sdk.client;

public class MessageSDKException extends Exception {
    private final int errCode;
    private final String errMsg;

    public MessageSDKException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
