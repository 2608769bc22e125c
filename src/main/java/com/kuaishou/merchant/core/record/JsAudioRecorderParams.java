package com.kuaishou.merchant.core.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A page's recording request: length limits (ms) and the event names the results go out under. */
public class JsAudioRecorderParams implements Serializable {

    @SerializedName("options")
    public Options mOptions = new Options();

    @SerializedName("progressEventType")
    public String mProgressEventType;

    @SerializedName("stopEventType")
    public String mStopEventType;

    @SerializedName("errorEventType")
    public String mErrorEventType;

    public static class Options implements Serializable {
        @SerializedName("minDuration")
        public long mMinDuration;

        @SerializedName("maxDuration")
        public long mMaxDuration = Long.MAX_VALUE;
    }
}
