// Stand-in for the video editor engine's remux result contract: the engine's return code and how
// much of the video's start it clipped.
package com.kwai.video.editorsdk2;

public interface RemuxTaskResult {
    int getRetCode();

    double getClippedStartSec();
}
