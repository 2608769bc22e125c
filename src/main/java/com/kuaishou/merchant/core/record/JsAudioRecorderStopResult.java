package com.kuaishou.merchant.core.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A finished recording: its length (ms) and file. */
public class JsAudioRecorderStopResult implements Serializable {
    @SerializedName("duration")
    public final long mDuration;

    @SerializedName("path")
    public final String mPath;

    public JsAudioRecorderStopResult(long duration, String path) {
        mDuration = duration;
        mPath = path;
    }
}
