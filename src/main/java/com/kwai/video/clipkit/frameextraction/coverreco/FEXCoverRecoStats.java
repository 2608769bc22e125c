/*
 * Collects the outcome of one cover-recommendation run: the result and first error, which degraded
 * path was taken and why, whether it timed out, frame counts at each stage and the time spent per
 * stage. toJson serializes it through the shared Gson instance, and the SerializedName annotations
 * fix the JSON keys.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import com.google.gson.annotations.SerializedName;
import com.kwai.video.clipkit.ClipKitUtils;

public class FEXCoverRecoStats {
    public static final int RESULT_SUCCESS = 0;

    /**
     * Values for degradeCase; 0 means no degraded path was taken.
     */
    public static final int DEGRADE_CASE_NONE = 0;
    public static final int DEGRADE_CASE_LOCAL_FACE_SCORE = 1;
    public static final int DEGRADE_CASE_LOCAL_NO_FACE_SCORE = 2;

    /**
     * Values for degradeReason, which explains why degradeCase is not 0.
     */
    public static final int DEGRADE_REASON_NONE = 0;
    public static final int DEGRADE_REASON_NO_LANDMARK_MODEL = 1;
    public static final int DEGRADE_REASON_NO_IMGRECOG_MODEL = 2;
    public static final int DEGRADE_REASON_NO_NETWORK = 3;
    public static final int DEGRADE_REASON_REQUEST_FAIL = 4;
    public static final int DEGRADE_REASON_IMGRECOG_INIT_FAIL = 5;
    public static final int DEGRADE_REASON_IMGRECOG_PROCESS_FAIL = 6;
    public static final int DEGRADE_REASON_FRAME_COUNT_NOT_ENOUGH = 7;
    public static final int DEGRADE_REASON_FORCE_DEGRADE = 8;

    public static final int TIME_OUT_NO = 0;
    public static final int TIME_OUT_YES = 1;

    public static final int OPT_VERSION_OLD = 0;
    public static final int OPT_VERSION_NEW = 1;

    @SerializedName("result")
    public int result = RESULT_SUCCESS;

    @SerializedName("errorMsg")
    public String errorMsg = "";

    @SerializedName("firstError")
    public int firstError;

    @SerializedName("firstErrorMsg")
    public String firstErrorMsg = "";

    @SerializedName("degradeCase")
    public int degradeCase;

    @SerializedName("degradeReason")
    public int degradeReason;

    @SerializedName("isTimeOut")
    public int isTimeOut;

    /**
     * The four frame counts stay -1 until a stage records them, so -1 is distinct from a real
     * count of 0.
     */
    @SerializedName("targetFrameNum")
    public int targetFrameNum = -1;

    @SerializedName("realFrameNum")
    public int realFrameNum = -1;

    @SerializedName("fetchedFrameNum")
    public int fetchedFrameNum = -1;

    @SerializedName("recogFrameNum")
    public int recogFrameNum = -1;

    /**
     * Costs default to 0; the unit is whatever the caller records.
     */
    @SerializedName("totalCost")
    public long totalCost;

    @SerializedName("fetchFrameCost")
    public long fetchFrameCost;

    @SerializedName("imgRcogCost")
    public long imgRcogCost;

    @SerializedName("imgScoreCost")
    public long imgScoreCost;

    /**
     * Takes OPT_VERSION_OLD or OPT_VERSION_NEW.
     */
    @SerializedName("optVersion")
    public int optVersion = OPT_VERSION_OLD;

    public String toJson() {
        return ClipKitUtils.COMMON_GSON.toJson(this);
    }
}
