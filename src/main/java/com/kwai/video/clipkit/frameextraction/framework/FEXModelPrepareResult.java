/*
 * Outcome of model preparation: a map from the MAGIC_* keys to model file paths, a result type
 * that starts as UNKNOWN, a flag that FEXImgRecogNode reads to turn engine logging on, and extra
 * parameters held as a string.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import java.util.HashMap;
import java.util.Map;

public class FEXModelPrepareResult {
    public enum ResultType {
        UNKNOWN,
        ALL_SUCCESS,
        LANDMARK_SUCCESS_BUT_NOT_ALL,
        LANDMARK_FAIL
    }

    public static final String MAGIC_YCNN_GENERAL_RECOG = "magic_ycnn_model_general_recog";
    public static final String MAGIC_YCNN_LANDMARK = "magic_ycnn_model_landmark";
    public static final String MAGIC_YCNN_FACE_ATTRIBUTES = "magic_ycnn_model_face_attributes";
    public static final String MAGIC_MMU_ANIMOJI = "magic_mmu_model_animoji1";

    public Map<String, String> modelPaths = new HashMap<>();
    public ResultType resultType = ResultType.UNKNOWN;
    public boolean imgRecogLogOn = false;
    public String recoExtParams = "";
}
