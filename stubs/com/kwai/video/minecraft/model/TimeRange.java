// Stand-in for the video editor engine's time range: a span of a media file from its start time.
package com.kwai.video.minecraft.model;

import androidx.annotation.Nullable;

public class TimeRange {
    @Nullable
    public RationalTime startTime;

    @Nullable
    public RationalTime startTime() {
        return startTime;
    }
}
