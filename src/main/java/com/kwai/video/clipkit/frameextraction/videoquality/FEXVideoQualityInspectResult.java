package com.kwai.video.clipkit.frameextraction.videoquality;

import java.util.List;

/**
 * The outcome of a video quality inspection: the mean kvq score, the number of frames it was taken
 * over, and each frame's score.
 */
public class FEXVideoQualityInspectResult {
    public final double mScore;
    public final int mFrameCount;
    public final List<Double> mIndividualKvqScores;

    public FEXVideoQualityInspectResult(double score, int frameCount, List<Double> individualKvqScores) {
        mScore = score;
        mFrameCount = frameCount;
        mIndividualKvqScores = individualKvqScores;
    }

    public double getScore() {
        return mScore;
    }

    public int getFrameCount() {
        return mFrameCount;
    }
}
