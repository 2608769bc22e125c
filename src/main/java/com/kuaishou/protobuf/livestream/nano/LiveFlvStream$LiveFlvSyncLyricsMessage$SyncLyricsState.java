/*
 * Codes for the lyric sync state: play, pause and stop in that order from one, with zero as
 * unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveFlvSyncLyricsMessage$SyncLyricsState {
    public static final int LYRICS_STATE_PAUSE = 2;
    public static final int LYRICS_STATE_PLAY = 1;
    public static final int LYRICS_STATE_STOP = 3;
    public static final int LYRICS_STATE_UNKNOWN = 0;
}
