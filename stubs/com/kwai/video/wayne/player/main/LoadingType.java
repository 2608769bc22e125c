// Stand-in for the video player engine's loading reasons: why a player waits for data.
package com.kwai.video.wayne.player.main;

public enum LoadingType {
    /** Before the first frame. */
    PREPARE,
    /** Data ran out while playing. */
    BUFFERING,
    /** After a seek. */
    SEEK
}
