package com.kwai.video.clipkit.frameextraction.framework;

/** Per-frame result that holds the kvq quality score written by FEXVideoFeatureScoreNode. */
public interface FEXVideoFeatureResultContainer {
    double getKvqScore();

    void setKvqScore(double kvqScore);
}
