/*
 * Extends the recording settings with a check that judges one detected face. detectResult tests,
 * in order, for no face, pitch out of range, and yaw, roll or shift out of range, each against
 * frontFaceConfig; it then compares face width to the frame's shorter side. It returns a pair of
 * result code and restart flag, which GlareRecorder's callback uses to decide whether to restart.
 */
package com.pingan.pabrlib.recorder;

import android.util.Pair;

import com.pingan.pabrlib.model.FrontFaceDetectConfig;
import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.Log;

public class SelfGlareRecordConfig extends RecordConfig {
    public static final String TAG = "GlareRecordConfig";
    /**
     * Result codes returned as the first element of detectResult's pair; only OK (0) counts as a
     * pass.
     */
    public static final int OFF_CENTER = 6;
    public static final int PITCH_DOWN = 5;
    public static final int PITCH_UP = 4;
    public static final int NONE_FACE = 3;
    public static final int LARGE = 2;
    public static final int SMALL = 1;

    public static final int OK = 0;
    public final float SMALL_FACTOR = 1.00f;
    public final float LARGE_FACTOR = 1.0f;
    public final float FLOAT_FACTOR = 0.05f;
    public float faceSmallBoundary;
    public float faceLargeBoundary;
    /**
     * Restart flag returned with NONE_FACE, PITCH_DOWN, PITCH_UP and OFF_CENTER results.
     */
    public boolean noneFaceRestart = true;
    public boolean tooSmallRestart = false;
    public boolean tooLargeRestart = false;
    public FrontFaceDetectConfig frontFaceConfig;

    public SelfGlareRecordConfig(int width, int height, String videoUri, boolean isPad,
                                 float maxRatio, float minRatio, FrontFaceDetectConfig frontFaceConfig) {
        super(width, height, videoUri, isPad);
        // The 0.05 margin is taken from maxRatio and added to minRatio; maxRatio 0.6 gives 0.55,
        // minRatio 0.3 gives 0.35.
        this.faceSmallBoundary = maxRatio - FLOAT_FACTOR;
        this.faceLargeBoundary = minRatio + FLOAT_FACTOR;
        this.frontFaceConfig = frontFaceConfig;
    }

    public Pair<Integer, Boolean> detectResult(PoseInfo landMarks) {
        //没有人脸
        if (landMarks == null) {
            return new Pair<>(NONE_FACE, noneFaceRestart);
        } else if (frontFaceConfig != null) {
            // Pitch is tested before yaw, roll and shifts, so a face out of range on several axes
            // reports PITCH_DOWN or PITCH_UP first.
            if (landMarks.pitch > frontFaceConfig.pitchMax) {
                return new Pair<>(PITCH_DOWN, noneFaceRestart);
            }
            if (landMarks.pitch < frontFaceConfig.pitchMin) {
                return new Pair<>(PITCH_UP, noneFaceRestart);
            }
            if (landMarks.yaw > frontFaceConfig.yawMax
                    || landMarks.yaw < frontFaceConfig.yawMin
                    || landMarks.roll > frontFaceConfig.rollMax
                    || landMarks.roll < frontFaceConfig.rollMin
                    || landMarks.horizontalShift > frontFaceConfig.horizontalShiftMax
                    || landMarks.horizontalShift < frontFaceConfig.horizontalShiftMin
                    || landMarks.verticalShift > frontFaceConfig.verticalShiftMax
                    || landMarks.verticalShift < frontFaceConfig.verticalShiftMin) {
                return new Pair<>(OFF_CENTER, noneFaceRestart);
            }
        }
        float w = landMarks.w;
        // Width over the shorter frame side: w = 240 on a 640 × 480 frame gives 0.5.
        float ratio = w / Math.min(width, height);
        int resultType = OK;
        boolean isRestart = false;
        //人脸过小
        if (ratio < faceSmallBoundary) {
            if (tooSmallRestart && ratio <= SMALL_FACTOR * faceSmallBoundary) {
                isRestart = true;
            }
            resultType = SMALL;
            Log.d(TAG, String.format("too small, current ratio %f, tooSmall: %f", ratio, faceSmallBoundary));
        }
        //人脸过大
        else if (ratio > faceLargeBoundary) {
            if (tooLargeRestart && ratio >= LARGE_FACTOR * faceLargeBoundary) {
                isRestart = true;
            }
            resultType = LARGE;
            Log.d(TAG, String.format("too large, current ratio %f, tooLarger: %f", ratio, faceLargeBoundary));
        }
        Log.d(TAG, String.format("current ratio: %f, min: %f, max: %f, restart: %d", ratio, faceSmallBoundary, faceLargeBoundary, isRestart ? 1 : 0));
        return new Pair<>(resultType, isRestart);
    }
}
