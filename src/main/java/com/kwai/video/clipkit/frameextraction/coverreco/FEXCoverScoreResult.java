/*
 * Immutable value describing one scored cover candidate: its time, progress, score, optional file
 * path, whether it is a picture, and a required key.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FEXCoverScoreResult {
    public final double time;
    public final double score;
    public final float progress;
    @Nullable
    public final String filePath;
    @NonNull
    public final String key;
    public final boolean isPic;

    /**
     * The parameter order (time, progress, filePath, score, isPic, key) differs from the field
     * order, so callers must pass score fourth and key last.
     */
    public FEXCoverScoreResult(double time, float progress, @Nullable String filePath, double score, boolean isPic, @NonNull String key) {
        this.time = time;
        this.progress = progress;
        this.filePath = filePath;
        this.score = score;
        this.isPic = isPic;
        this.key = key;
    }

    public double getTime() {
        return time;
    }

    public String getFilePath() {
        return filePath;
    }

    public double getScore() {
        return score;
    }

    public float getProgress() {
        return progress;
    }

    public String getKey() {
        return key;
    }

    public boolean isPic() {
        return isPic;
    }
}
