// Stand-in for the video editor engine's rational time: value / timescale seconds.
package com.kwai.video.minecraft.model;

public class RationalTime {
    public long value;
    public int timescale = 1;

    public double toSeconds() {
        return timescale == 0 ? 0 : (double) value / timescale;
    }
}
