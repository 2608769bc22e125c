// Stand-in for the video player engine's end-of-play quality record: the stat JSON the engine fills
// when a play ends (no engine here, so nothing fills it unless a caller does).
package com.kwai.player.qos;

public class KwaiPlayerResultQos {
    /** The full video stat JSON of the play. */
    public String videoStatJson;

    /** The short form of the stat JSON. */
    public String briefVideoStatJson;
}
