// Stand-in for the video editor engine's render position record: where in the project the frame
// just drawn lies.
package com.kwai.video.editorsdk2;

public class RenderPosDetail {
    private final double renderPos;
    private final int trackAssetIndex;
    private final double trackAssetOriginalPtsSec;
    private final int errorCode;
    private final String errorMessage;

    public RenderPosDetail(double renderPos) {
        this(renderPos, -1, 0, 0, "");
    }

    /**
     * A position that falls in the track asset of the given index, at the given time of that
     * asset's own media; index -1 with a non-zero error code when no asset holds it.
     */
    public RenderPosDetail(double renderPos, int trackAssetIndex, double trackAssetOriginalPtsSec,
            int errorCode, String errorMessage) {
        this.renderPos = renderPos;
        this.trackAssetIndex = trackAssetIndex;
        this.trackAssetOriginalPtsSec = trackAssetOriginalPtsSec;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public double getRenderPos() {
        return renderPos;
    }

    public int getTrackAssetIndex() {
        return trackAssetIndex;
    }

    /** Seconds into the track asset's own media. */
    public double getTrackAssetOriginalPtsSec() {
        return trackAssetOriginalPtsSec;
    }

    public int errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return errorMessage;
    }
}
