// Stand-in for the shared network library's business error: a reply whose result code is not success.
package com.velbeno.retrofit.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import api.ApiResponse;
import app.chunk.ResultWrapper;

public class KwaiException extends Exception {
    /** The reply that failed; null when the error came as an {@link ApiResponse}. */
    @Nullable
    public final ResultWrapper<?> mResponse;
    public final int mErrorCode;
    @Nullable
    public final String mErrorMessage;
    @Nullable
    public final String mErrorUrl;

    public KwaiException(ResultWrapper<?> response) {
        super("result " + response.code + ": " + messageOf(response));
        this.mResponse = response;
        this.mErrorCode = response.code;
        this.mErrorMessage = messageOf(response);
        this.mErrorUrl = response.requestUrl;
    }

    public KwaiException(ApiResponse<?> response) {
        super("result " + response.getResultCode() + ": " + response.getErrorMessage());
        this.mResponse = null;
        this.mErrorCode = response.getResultCode();
        this.mErrorMessage = response.getErrorMessage();
        this.mErrorUrl = response.getRawResponse() == null ? null : response.getRawResponse().request().url().toString();
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Nullable
    private static String messageOf(ResultWrapper<?> response) {
        JsonElement extra = response.extraJson;
        if (extra != null && extra.isJsonObject()) {
            JsonElement message = extra.getAsJsonObject().get("error_msg");
            if (message != null && message.isJsonPrimitive()) {
                return message.getAsString();
            }
        }
        return null;
    }
}
