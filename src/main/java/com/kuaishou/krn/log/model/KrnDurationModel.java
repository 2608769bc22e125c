package com.kuaishou.krn.log.model;

/**
 * One stage duration of the page load report, in ms.
 */
public class KrnDurationModel {
    public final long duration;

    public KrnDurationModel(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
