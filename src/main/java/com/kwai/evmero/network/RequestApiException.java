/*
 * Subclass of AzerothApiException whose constructor passes an exception, a request, an int and a
 * string straight to its parent. callFailed searches a cause chain for AzerothApiException and so
 * matches this type too.
 */
package com.kwai.evmero.network;

import com.kwai.middleware.azeroth.network.AzerothApiException;

import okhttp3.Request;

public class RequestApiException extends AzerothApiException {
    public static final long serialVersionUID = 1380527527935145317L;

    public RequestApiException(Exception exc, Request request, int i, String str) {
        super(exc, request, i, str);
    }
}
