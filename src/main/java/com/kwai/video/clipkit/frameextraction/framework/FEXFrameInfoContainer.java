package com.kwai.video.clipkit.frameextraction.framework;

/** The input a workflow node works on: one extracted frame. */
public class FEXFrameInfoContainer {
    public FEXFrameInfo frameInfo;

    public FEXFrameInfoContainer(FEXFrameInfo frameInfo) {
        this.frameInfo = frameInfo;
    }

    public FEXFrameInfo getFrameInfo() {
        return frameInfo;
    }
}
