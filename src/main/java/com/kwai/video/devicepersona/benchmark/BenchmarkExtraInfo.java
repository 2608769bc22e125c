/*
 * Carries Gson-serialized bookkeeping for a benchmark run, such as timing, download state, run
 * reasons, error details, the configs in use and sub-test counts. Most numeric fields are typed
 * Number and start at -1 or 0 until set. updateRunReason accumulates run reasons as bits in
 * runReason.
 */
package com.kwai.video.devicepersona.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.video.devicepersona.DeviceConstant;

import java.util.HashMap;
import java.util.Map;

public class BenchmarkExtraInfo {
    @SerializedName("version")
    public Number version = 6;
    @SerializedName("timeCost")
    public Number timeCost = -1;
    @SerializedName("testTimeCost")
    public Number testTimeCost = -1;
    @SerializedName("downloadCost")
    public Number downloadCost = -1;
    @SerializedName("status")
    public Number status = -1;
    @SerializedName("downloadStatus")
    public Number downloadStatus = -1;
    @SerializedName("downloadInfo")
    public String downloadInfo = "";
    @SerializedName("downloadSOInfo")
    public Map<String, Number> downloadSOInfo;
    @SerializedName("downloadSOCost")
    public long downloadSOCost = -1L;
    /**
     * Bit set of run reasons built by updateRunReason; 0 means no reason has been recorded.
     */
    @SerializedName("runReason")
    public Number runReason = 0;
    @SerializedName("resultTimeStamp")
    public Number resultTimeStamp = 0;
    @SerializedName("errorCode")
    public Number errorCode = 0;

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("boardPlatform")
    public String boardPlatform;

    @SerializedName("editorVersionName")
    public String editorVersionName = "0.0.0";

    @SerializedName("localResultBefore")
    public String localResultBefore;

    @SerializedName("appArm")
    public String appArm;

    @SerializedName("benchmarkCrash")
    public boolean benchmarkCrash = true;

    @SerializedName("benchmarkConfigs")
    public DPBenchmarkConfigs benchmarkConfigs;

    // 下载出错的原因
    @SerializedName("downloadErrorMsg")
    public String downloadErrorMsg = "";

    @SerializedName("isForceTest")
    public boolean isForceTest = false;

    @SerializedName("needSubTestCount")
    public Number needSubTestCount = 0;

    @SerializedName("testedSubTestCount")
    public Number testedSubTestCount = 0;

    /**
     * Both config maps start empty rather than null, so a new instance can be added to without a
     * null check.
     */
    @SerializedName("needAutoTestConfigs")
    public Map<String, Object> needAutoTestConfigs = new HashMap<>();

    @SerializedName("needForceTestConfigs")
    public Map<String, Object> needForceTestConfigs = new HashMap<>();

    @SerializedName("testMode")
    public DeviceConstant.BenchMarkTestMode testMode = null;

    /**
     * ORs reason into runReason, so distinct bits accumulate and a repeated reason changes
     * nothing. Example: runReason 1 and updateRunReason(4) gives 5, and a second
     * updateRunReason(4) keeps 5. intValue() is needed because Number has no bitwise operators,
     * and it truncates a fractional or long value.
     */
    public void updateRunReason(int reason) {
        // When PatchProxy reports support and applyVoidOneRefs returns true, runReason is left
        // unchanged.
        if (PatchProxy.isSupport(BenchmarkExtraInfo.class) && PatchProxy.applyVoidOneRefs(reason, this, BenchmarkExtraInfo.class, "1")) return;
        runReason = runReason.intValue() | reason;
    }

    public BenchmarkExtraInfo() {
    }
}
