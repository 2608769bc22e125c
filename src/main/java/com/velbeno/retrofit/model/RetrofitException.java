package com.velbeno.retrofit.model;

import java.io.IOException;

import okhttp3.Request;

/** An HTTP call that failed, with the request and the response code (0 when there was none). */
public class RetrofitException extends IOException {

    public final Request mRequest;
    public final int mResponseCode;

    public RetrofitException(Throwable cause, Request request, int responseCode) {
        super(cause == null ? "request failed with code " + responseCode : cause.getMessage(), cause);
        mRequest = request;
        mResponseCode = responseCode;
    }

    public Request getRequest() {
        return mRequest;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
