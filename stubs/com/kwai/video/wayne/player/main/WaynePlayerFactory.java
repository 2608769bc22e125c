// Stand-in for the video player engine's player factory: makes players that report the engine is not available.
package com.kwai.video.wayne.player.main;

import com.kwai.video.wayne.player.builder.WayneBuildData;

public final class WaynePlayerFactory {
    private WaynePlayerFactory() {
    }

    public static IWaynePlayer createPlayer(WayneBuildData buildData) {
        return new UnavailableWaynePlayer(buildData);
    }
}
