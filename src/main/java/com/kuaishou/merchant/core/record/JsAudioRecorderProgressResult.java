package com.kuaishou.merchant.core.record;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Recording progress: the sound level and the time recorded so far (ms). */
public class JsAudioRecorderProgressResult implements Serializable {
    @SerializedName("level")
    public final int mLevel;

    @SerializedName("time")
    public final long mTime;

    public JsAudioRecorderProgressResult(int level, long time) {
        mLevel = level;
        mTime = time;
    }
}
