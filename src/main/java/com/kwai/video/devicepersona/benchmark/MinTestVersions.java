/*
 * Holds the minimum required version for each benchmark sub-test, read from JSON with per-field
 * defaults (decoder 4, encoder and swEncoder 3, gpuInfo 1, all others 0). getMinVersionByFlag maps
 * a single-bit test flag to the field for that test.
 */
package com.kwai.video.devicepersona.benchmark;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;

public class MinTestVersions {
    @SerializedName("decoder")
    public int decoder = 4;
    @SerializedName("encoder")
    public int encoder = 3;

    @SerializedName("swEncoder")
    public int swEncoder = 3;

    @SerializedName("deviceBaseInfo")
    public int deviceBaseInfo = 0;

    @SerializedName("gpu")
    public int gpu = 0;

    @SerializedName("gpuInfo")
    public int gpuInfo = 1;

    @SerializedName("cpu")
    public int cpu = 0;

    @SerializedName("cpuCodec")
    public int cpuCodec = 0;

    @SerializedName("kw265Decoder")
    public int kw265Decoder = 0;

    @SerializedName("kvcDecoder")
    public int kvcDecoder = 0;

    @SerializedName("hdrDecoder")
    public int hdrDecoder = 0;

    @SerializedName("memory")
    public int memory = 0;

    @SerializedName("io")
    public int io = 0;

    @SerializedName("operatingRateDecode")
    public int operatingRateDecode = 0;

    @SerializedName("operatingRateEncode")
    public int operatingRateEncode = 0;

    @SerializedName("npu")
    public int npu = 0;

    /**
     * Bits 0 through 15 (1, 2, 4 … 32768) each map to one field. A combined value such as 3
     * (decoder plus encoder) matches no case, so flags must be passed one at a time.
     */
    public int getMinVersionByFlag(int autoTestFlag) {
        // A PatchProxy result other than the PatchProxyResult class is returned as an int instead
        // of running the switch.
        if (PatchProxy.isSupport(MinTestVersions.class)) {
            Object proxyRet = PatchProxy.applyOneRefs(autoTestFlag, this, MinTestVersions.class, "1");
            if (proxyRet != PatchProxyResult.class) {
                return ((Number)proxyRet).intValue();
            }
        }
        // -1 marks an unknown flag and differs from every default, all of which are 0 or higher.
        int ret = -1;
        // each test is identified by a single bit flag
        switch (autoTestFlag) {
            case 16:
                ret = cpu;
                break;
            case 256:
                ret = cpuCodec;
                break;
            case 512:
                ret = kw265Decoder;
                break;
            case 1024:
                ret = kvcDecoder;
                break;
            case 32:
                ret = gpu;
                break;
            case 128:
                ret = memory;
                break;
            case 2048:
                ret = hdrDecoder;
                break;
            case 64:
                ret = io;
                break;
            case 8:
                ret = deviceBaseInfo;
                break;
            case 1:
                ret = decoder;
                break;
            case 2:
                ret = encoder;
                break;
            case 4:
                ret = swEncoder;
                break;
            case 4096:
                ret = gpuInfo;
                break;
            case 8192:
                ret = operatingRateDecode;
                break;
            case 16384:
                ret = operatingRateEncode;
                break;
            case 32768:
                ret = npu;
                break;
            // Any value that is not exactly one of the sixteen flags lands here, is logged, and
            // returns -1.
            default:
                DevicePersonaLog.e("DPBenchmark", "getMinVersionByFlag invalid flag " + autoTestFlag);
        }
        return ret;
    }
}
