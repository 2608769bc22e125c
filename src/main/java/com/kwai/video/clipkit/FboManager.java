package com.kwai.video.clipkit;

/**
 * The GL objects of one filter pass: the texture holding the input frame and the framebuffer the
 * filter draws into.
 */
public class FboManager {
    private final int inputTexture;
    private final int outputFbo;

    public FboManager(int inputTexture, int outputFbo) {
        this.inputTexture = inputTexture;
        this.outputFbo = outputFbo;
    }

    public int getInputTexture() {
        return inputTexture;
    }

    public int getOutputFbo() {
        return outputFbo;
    }
}
