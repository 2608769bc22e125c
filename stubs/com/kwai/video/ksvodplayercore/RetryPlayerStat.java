// Stand-in for the VOD player engine's retry statistics: one item per player the engine retried a
// play with (the engine fills them; none here).
package com.kwai.video.ksvodplayercore;

public class RetryPlayerStat {

    /** One retried player of a play. */
    public static class RetryPlayerStatItem {
    }
}
