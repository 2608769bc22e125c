package com.kwai.video.clipkit.frameextraction.framework;

/** Per-frame result that holds the image score written by FEXImgScoreNode. */
public interface FEXImgScoreResultContainer {
    FEXFrameInfo getFrameInfo();

    void clearFrameMemory();

    double getImgScore();

    void setImgScore(double score);
}
