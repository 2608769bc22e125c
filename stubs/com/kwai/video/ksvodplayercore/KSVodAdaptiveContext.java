// Stand-in for the VOD player engine's adaptive-bitrate context of a play (the engine fills it; none
// here).
package com.kwai.video.ksvodplayercore;

public class KSVodAdaptiveContext {
}
