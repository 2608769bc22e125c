/*
 * Holds one frame's kvq score so the result handler can cache it and log it as JSON.
 */
package com.kwai.video.clipkit.frameextraction.videoquality;

import com.kwai.video.clipkit.frameextraction.framework.FEXVideoFeatureResultContainer;

/**
 * The quality (kvq) score computed for one frame; FEXVideoFeatureScoreNode writes it.
 */
public class FEXVideoQualityInspectSingleFrameResult implements FEXVideoFeatureResultContainer {
    public double mKvqScore;

    @Override
    public double getKvqScore() {
        return mKvqScore;
    }

    @Override
    public void setKvqScore(double kvqScore) {
        mKvqScore = kvqScore;
    }

    /**
     * The JSON is built from the double's string form, so a score of 0.5 gives {"kvq_score":0.5}.
     */
    public String toJson() {
        return "{\"kvq_score\":" + mKvqScore + "}";
    }
}
