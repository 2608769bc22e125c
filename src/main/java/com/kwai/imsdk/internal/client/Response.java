package com.kwai.imsdk.internal.client;

/** Result of an IM client request: result code, error code and message, and the payload on success. */
public class Response<T> {
    private int resultCode;
    private int errorCode;
    private String errorMsg;
    private T response;

    public Response() {
    }

    public Response(int resultCode, T response) {
        this.resultCode = resultCode;
        this.response = response;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
