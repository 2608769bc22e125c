// Stand-in for the video editor engine's per-frame request to an external filter: the times of the
// frame being drawn.
package com.kwai.video.editorsdk2;

public class ExternalFilterRequest {
    private final double currentPlaybackPtsSec;
    private final double currentRenderPosSec;
    private final double renderPos;

    public ExternalFilterRequest(double currentPlaybackPtsSec, double currentRenderPosSec, double renderPos) {
        this.currentPlaybackPtsSec = currentPlaybackPtsSec;
        this.currentRenderPosSec = currentRenderPosSec;
        this.renderPos = renderPos;
    }

    /** Presentation time of the frame in the playing track, seconds. */
    public double getCurrentPlaybackPtsSec() {
        return currentPlaybackPtsSec;
    }

    /** Render position of the frame in the project, seconds. */
    public double getCurrentRenderPosSec() {
        return currentRenderPosSec;
    }

    /** Render position of the frame in the project's timeline. */
    public double getRenderPos() {
        return renderPos;
    }
}
