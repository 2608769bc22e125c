/*
 * Gson-mapped holder for device benchmark scores (general, effect rendering, beauty, CPU, GPU,
 * memory, IO, third-party and hardware) plus the CPU board and screen resolution strings.
 */
package com.kwai.video.devicepersona.util;

import com.google.gson.annotations.SerializedName;

/**
 * Benchmark scores of device performance.
 */
public class DeviceScoreConfig {
    /**
     * Log tag, not part of the serialized data, since Gson skips static fields by default.
     */
    public static final String TAG = "DeviceScoreConfig";

    /**
     * Every score defaults to 0, so a missing key cannot be told apart from a real zero score.
     */
    @SerializedName("general_score")  // 通用跑分
    public float general_score = 0;
    @SerializedName("cpu_face_magic")  // 特效渲染跑分
    public float cpu_face_magic = 0;
    @SerializedName("gpu_face_beauty")  //美颜美型跑分
    public float gpu_face_beauty = 0;
    /**
     * Unlike the scores, the two string fields default to null when their keys are absent.
     */
    @SerializedName("cpu_board")
    public String cpu_board = null;

    @SerializedName("cpu_standard_score")
    public float cpu_standard_score = 0;

    @SerializedName("cpu_kuaishou_score")
    public float cpu_kuaishou_score = 0;

    @SerializedName("gpu_standard_score")
    public float gpu_standard_score = 0;

    @SerializedName("gpu_kuaishou_score")
    public float gpu_kuaishou_score = 0;

    @SerializedName("memory_kuaishou_score")
    public float memory_kuaishou_score = 0;

    @SerializedName("io_kuaishou_score")
    public float io_kuaishou_score = 0;

    @SerializedName("general_score_third_party")
    public float general_score_third_party = 0;  // 第三方的跑分


    @SerializedName("screen_resolution")
    public String screen_resolution = null; //屏幕分辨率
    @SerializedName("cpu_guassianblur")
    public float cpu_guassianblur = 0;  //cpu高斯模糊的跑分
    @SerializedName("face_beauty_clarity")
    public float face_beauty_clarity = 0;  //美颜等级跑分
    @SerializedName("hardware_score")
    public float hardware_score = 0;
}
