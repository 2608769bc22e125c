/*
 * Holds one benchmark result set that Gson serializes under the keys in each @SerializedName,
 * covering decoder, hardware encoder and software encoder results along with run metadata.
 * updateEncoderResult merges a newly produced encoder result into an existing one in place, one
 * resolution and codec slot at a time. A slot keeps its old value when the new run left it null,
 * unless the new run has a higher autoTestEncodeVersion.
 */
package com.kwai.video.devicepersona.benchmark;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.video.devicepersona.DevicePersonaLog;

import java.util.Map;

@Keep
public class BenchmarkCommonResult {


    @SerializedName("decoder")
    public Map<String, Object> benchmarkDecoderV2;

    @SerializedName("encoder")
    public BenchmarkEncoderResult benchmarkEncoder;

    @SerializedName("swEncoder")
    public BenchmarkEncoderResult benchmarkSwEncoder;

    @SerializedName("boardPlatform")
    public String boardPlatform;

    /**
     * Defaults to true, so the flag reads true until some code sets it to false.
     */
    @SerializedName("benchmarkCrash")
    public boolean benchmarkCrash = true;

    @SerializedName("editorVersionName")
    public String editorVersionName = "0.0.0";

    @SerializedName("resultTimeStamp")
    public long resultTimeStamp = 0L;

    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("decoderOld")
    public BenchmarkDecoderResult benchmarkDecoder;


    /**
     * Changes only currentEncoderResult and never this object. A slot is copied when the new value
     * is non-null, or when result has a strictly higher version, in which case a null also
     * overwrites. Example: current has version 2 and avc960 set, result has version 3 and avc960
     * null, so current.avc960 becomes null. With versions 3 and 3, the old avc960 is kept.
     */
    public void updateEncoderResult(BenchmarkEncoderResult currentEncoderResult,
                                    BenchmarkEncoderResult result) {
        // When PatchProxy.applyVoidTwoRefs returns true, the method returns at once without
        // merging.
        if (PatchProxy.applyVoidTwoRefs(currentEncoderResult, result, this, BenchmarkCommonResult.class, "1")) return;
        // Logs which argument is null and returns, leaving currentEncoderResult untouched.
        if (currentEncoderResult == null || result == null) {
            DevicePersonaLog.e("BenchmarkCommonResult", "updateEncoderResult current is null " + (currentEncoderResult == null) + ", result is null "+ (result == null));
            return;
        }

        if (result.avc960 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.avc960 = result.avc960;
        }

        if (result.avc1280 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.avc1280 = result.avc1280;
        }

        if (result.avc1920 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.avc1920 = result.avc1920;
        }

        if (result.avc3840 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.avc3840 = result.avc3840;
        }

        if (result.hevc960 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.hevc960 = result.hevc960;
        }

        if (result.hevc1280 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.hevc1280 = result.hevc1280;
        }

        if (result.hevc1920 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.hevc1920 = result.hevc1920;
        }

        if (result.hevc3840 != null || currentEncoderResult.autoTestEncodeVersion < result.autoTestEncodeVersion) {
            currentEncoderResult.hevc3840 = result.hevc3840;
        }



        // Version and timeCost are copied only after every slot check. The checks compare against
        // the old version, and copying the version first would make every "<" test false.
        currentEncoderResult.autoTestEncodeVersion = result.autoTestEncodeVersion;
        currentEncoderResult.timeCost = result.timeCost;
    }
}
