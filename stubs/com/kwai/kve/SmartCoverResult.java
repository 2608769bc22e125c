// Stand-in for the vision engine's (KVE) cover-scoring result: the score of one image and the
// analysis error record.
package com.kwai.kve;

public class SmartCoverResult {
    public final double score;
    public final ErrorInfo errorInfo;

    public SmartCoverResult(double score, ErrorInfo errorInfo) {
        this.score = score;
        this.errorInfo = errorInfo;
    }

    public double getScore() {
        return score;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
