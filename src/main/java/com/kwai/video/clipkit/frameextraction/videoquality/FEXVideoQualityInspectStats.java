package com.kwai.video.clipkit.frameextraction.videoquality;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.ClipKitUtils;

/**
 * What a video quality inspection task reports: its outcome, frame counts and costs.
 */
public class FEXVideoQualityInspectStats {
    @SerializedName("result")
    public int result;

    @SerializedName("errorMsg")
    public String errorMsg = "";

    @SerializedName("firstError")
    public int firstError;

    @SerializedName("firstErrorMsg")
    public String firstErrorMsg = "";

    /**
     * 1 when the task timed out, else 0.
     */
    @SerializedName("isTimeOut")
    public int isTimeOut;

    @SerializedName("fetchedFrameNum")
    public int fetchedFrameNum = -1;

    /**
     * Frames that have a kvq result when the final result is made.
     */
    @SerializedName("videoFeatureFrameNum")
    public int videoFeatureFrameNum = -1;

    @SerializedName("videoFeatureKvqAvg")
    public double videoFeatureKvqAvg;

    @SerializedName("totalCost")
    public long totalCost;

    @SerializedName("fetchFrameCost")
    public long fetchFrameCost;

    /**
     * Time spent scoring frames, summed by the workflow.
     */
    @SerializedName("videoFeatureCost")
    public long videoFeatureCost;

    public String toJson() {
        return ClipKitUtils.COMMON_GSON.toJson(this);
    }
}
