/*
 * Distinguishes lyric sync messages for KTV (one) from those for anchor music (two), with zero
 * left for unknown messages.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFlvStream$LiveFlvSyncLyricsMessage$LiveFlvSyncLyricsMessageType {
    public static final int ANCHOR_MUSIC_SYNC_LYRICS = 2;
    public static final int KTV_SYNC_LYRICS = 1;
    public static final int LYRICS_MESSAGE_UNKNOWN = 0;
}
