// Stand-in for the vision engine's (KVE) per-frame video feature result: the average no-reference
// quality score of the frame.
package com.kwai.kve;

public class VideoFeatureResult {
    public final double nrQualityAvgScore;

    public VideoFeatureResult(double nrQualityAvgScore) {
        this.nrQualityAvgScore = nrQualityAvgScore;
    }

    public double getNrQualityAvgScore() {
        return nrQualityAvgScore;
    }
}
