// Vader log SDK (outside code): the log server's answer to an upload.
package com.kuaishou.android.vader.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LogResponse {

    /** Milliseconds the client should wait before its next upload. */
    @SerializedName("nextRequestPeriodInMs")
    private final long mNextRequestPeriodInMs;

    @Nullable
    @SerializedName("logPolicy")
    private final LogPolicy mLogPolicy;

    public LogResponse(long nextRequestPeriodInMs, @Nullable LogPolicy logPolicy) {
        mNextRequestPeriodInMs = nextRequestPeriodInMs;
        mLogPolicy = logPolicy;
    }

    public long nextRequestPeriodInMs() {
        return mNextRequestPeriodInMs;
    }

    /** NORMAL when the server sent none. */
    public LogPolicy logPolicy() {
        return mLogPolicy == null ? LogPolicy.NORMAL : mLogPolicy;
    }
}
