package com.velbeno.image.network;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Response;

/** An image download that got an unsuccessful HTTP response; keeps the status code and message. */
public class OkHttpException extends IOException {
    private static final long serialVersionUID = 1L;

    private final int code;
    @Nullable private final String url;

    public OkHttpException(Response response) {
        super("Unexpected HTTP code " + response.code() + " " + response.message());
        this.code = response.code();
        this.url = response.request().url().toString();
    }

    public OkHttpException(int code, @Nullable String message) {
        super("Unexpected HTTP code " + code + (message != null ? " " + message : ""));
        this.code = code;
        this.url = null;
    }

    /** The HTTP status code, e.g. 401 or 404. */
    public int code() {
        return code;
    }

    @Nullable
    public String url() {
        return url;
    }
}
