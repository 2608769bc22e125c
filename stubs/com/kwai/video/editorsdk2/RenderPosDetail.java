// Stand-in for the video editor engine's render position record: where in the project the frame
// just drawn lies.
package com.kwai.video.editorsdk2;

public class RenderPosDetail {
    private final double renderPos;

    public RenderPosDetail(double renderPos) {
        this.renderPos = renderPos;
    }

    public double getRenderPos() {
        return renderPos;
    }
}
