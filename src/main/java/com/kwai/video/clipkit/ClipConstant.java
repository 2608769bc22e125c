package com.kwai.video.clipkit;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ClipConstant {

    /** A filter follows the playback time of the frame. */
    public static final int FILTER_UPDATE_TYPE_PLAYBACK_PTS = 1;
    /** A filter follows the frame's render position in seconds. */
    public static final int FILTER_UPDATE_TYPE_RENDER_POS_SEC = 2;
    /** A filter follows the frame's render position. */
    public static final int FILTER_UPDATE_TYPE_RENDER_POS = 3;

    /** Which time of a frame decides whether a filter's item is active. */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FILTER_UPDATE_TYPE_PLAYBACK_PTS, FILTER_UPDATE_TYPE_RENDER_POS_SEC, FILTER_UPDATE_TYPE_RENDER_POS})
    public @interface FILTER_UPDATE_TYPE {
    }

    private ClipConstant() {
    }
}
