package com.kwai.video.clipkit.frameextraction.videoquality;

/**
 * The quality (kvq) score computed for one frame.
 */
public class FEXVideoQualityInspectSingleFrameResult {
    public double mKvqScore;

    public FEXVideoQualityInspectSingleFrameResult(double kvqScore) {
        mKvqScore = kvqScore;
    }

    public double getKvqScore() {
        return mKvqScore;
    }

    public String toJson() {
        return "{\"kvq_score\":" + mKvqScore + "}";
    }
}
