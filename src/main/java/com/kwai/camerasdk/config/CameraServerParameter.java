/*
 * Models a Gson-mapped parameter payload under the key config. It carries two boolean A/B
 * switches, a block of smart-recorder tuning values and a list of CameraConfig entries. Every
 * field has an initializer, so keys missing from the JSON leave those values in place.
 */
package com.kwai.camerasdk.config;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraServerParameter implements Serializable, Cloneable {
    public static final long serialVersionUID = -5351954423604912612L;
    /**
     * Gson maps this class only through its field annotations, so the lower-case class name never
     * appears in JSON. Two of its string fields default to the literal text {}.
     */
    public static class smartRecorderParam implements Serializable, Cloneable{

        @SerializedName("openFlag") public int openFlag = 0;
        @SerializedName("smartRecorderEveParam") @NonNull public String smartRecorderEveParam = new String();
        @SerializedName("triggerInferenceThreshold") @NonNull public String triggerInferenceThreshold = "{}";
        @SerializedName("fpsLevelThreshold") public double fpsLevelThreshold = 0;
        @SerializedName("stutterLevelThreshold") public double stutterLevelThreshold = 0;
        @SerializedName("magicFaceScoreStr") @NonNull public String magicFaceScoreStr = "{}";
        @SerializedName("periodicDataCollectIntervalMs") public long periodicDataCollectIntervalMs = -1L; // 默认值为-1
        @SerializedName("minTrustModelProbStutter") public double minTrustModelProbStutter = 0;
        @SerializedName("minTrustModelProbFps") public double minTrustModelProbFps = 0;
        @SerializedName("minUpgradeLevelFps") public int minUpgradeLevelFps = 0;
        @SerializedName("minUpgradeLevelStutter") public int minUpgradeLevelStutter = 0;
    }

    public static class Config implements Serializable, Cloneable{
        @SerializedName("abEnable")
        public boolean abEnable = false;

        @SerializedName("abLiveEnable")
        public boolean abLiveEnable = false;

        @SerializedName("smartRecorderParam") @NonNull public smartRecorderParam smartRecorderParam = new smartRecorderParam();
        /**
         * The list starts with three entries: index 0 comes from CameraConfig.getDefaultConfig,
         * and indexes 1 and 2 are plain instances whose int settings are mostly -1. A cameraConfig
         * key in the JSON replaces the whole list rather than merging into these entries.
         */
        @SerializedName("cameraConfig")
        public List<CameraConfig> serverParam = new ArrayList<>(Arrays.asList(CameraConfig.getDefaultConfig(), new CameraConfig(), new CameraConfig()));

    }

    @SerializedName("config")
    public Config mConfig = new Config();

}
