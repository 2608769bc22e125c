package com.kwai.imsdk.internal.data;

/** The outcome of one IM request: a result code (0 is success), an error message and the parsed response. */
public class ImInternalResult<T> {
    private int resultCode;
    private String errorMsg;
    private T response;

    public ImInternalResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Returns this result, typed as the caller needs (a failed result carries no response). */
    @SuppressWarnings("unchecked")
    public <R> ImInternalResult<R> setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return (ImInternalResult<R>) this;
    }

    public T getResponse() {
        return response;
    }

    public ImInternalResult<T> setResponse(T response) {
        this.response = response;
        return this;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public ImInternalResult(int resultCode, T response) {
        this.resultCode = resultCode;
        this.response = response;
    }
}
