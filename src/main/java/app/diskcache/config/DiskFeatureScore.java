/*
 * Gson model for a disk tolerance score with feature names, per-feature scores and a top count;
 * the lists stay null when absent from JSON.
 */
package app.diskcache.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 磁盘容差特征得分
 */
public class DiskFeatureScore {
    @SerializedName("diskToleranceScore")
    public float diskToleranceScore;

    @SerializedName("diskFtList")
    public List<String> diskFtList;

    @SerializedName("diskFtTop")
    public int diskFtTop;

    @SerializedName("diskFtScoreList")
    public List<Float> diskFtScoreList;
}
