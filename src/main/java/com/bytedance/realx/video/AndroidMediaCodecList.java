/*
 * Scans the device's MediaCodec list once on a background thread and records, for each supported
 * codec standard, the first hardware encoder and decoder that pass type, color-format and SDK
 * checks, plus the profile descriptors each one offers. The static initializer starts that scan,
 * which fills four EnumMaps and then counts down a one-shot latch in a finally block, so the latch
 * opens even when the scan fails. Every lookup method first waits on the latch for a bounded time
 * and returns null or an empty array on timeout. Because the scan writes the maps before counting
 * down, a reader whose await returns true sees the finished maps.
 */
package com.bytedance.realx.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import androidx.annotation.Nullable;

import com.bytedance.realx.base.RXDeviceInfoAndroid;
import com.bytedance.realx.base.RXLogging;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AndroidMediaCodecList {

    public static final String TAG = "AndroidMediaCodecList";
    /**
     * Used by the no-argument lookups: if the scan has not finished within 50 ms, they return null
     * or an empty array and do not retry.
     */
    public static final long DEFAULT_QUERY_TIMEOUT_MS = 50;
    /**
     * waitForQueryFinished replaces any negative timeout, or one larger than this cap, with this
     * value.
     */
    public static final long MAX_QUERY_TIMEOUT_MS = 10000;

    /**
     * Only the standards listed here are probed, so a standard absent from this array never gets a
     * map entry. The order does not decide which codec wins a standard.
     */
    public static final RXVideoCodecStandard[] SUPPORTED_ENCODER_TYPES = {RXVideoCodecStandard.ByteVC1,RXVideoCodecStandard.H264, RXVideoCodecStandard.VP8};
    public static final RXVideoCodecStandard[] SUPPORTED_DECODER_TYPES = {RXVideoCodecStandard.ByteVC1,RXVideoCodecStandard.H264};

    /**
     * Counted down once, at the end of queryCodecInfos, and never reset. After that, every wait
     * returns true at once and a failed scan is not repeated.
     */
    public static final CountDownLatch sQueryFinisedLatch = new CountDownLatch(1);

    /**
     * Holds one codec per standard: the first qualifying codec in MediaCodecList order.
     */
    public static final Map<RXVideoCodecStandard, MediaCodecInfo> sEncoderInfoMap = new EnumMap<>(RXVideoCodecStandard.class);
    public static final Map<RXVideoCodecStandard, RXVideoCodecDesc[]> sEncoderDescMap = new EnumMap<>(RXVideoCodecStandard.class);
    public static final Map<RXVideoCodecStandard, MediaCodecInfo> sDecoderInfoMap = new EnumMap<>(RXVideoCodecStandard.class);
    public static final Map<RXVideoCodecStandard, RXVideoCodecDesc[]> sDecoderDescMap = new EnumMap<>(RXVideoCodecStandard.class);

    static {
        // The scan starts when the class is first initialized, so the first access to any member
        // begins the query.
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryCodecInfos();
            }
        }, "rtc_query_codec_list").start();
    }

    /**
     * On API 29 and later the platform flag decides. On older releases, name prefixes decide. For
     * example, "OMX.google.h264.encoder" matches omx.google. and counts as software, while
     * "OMX.qcom.video.encoder.avc" matches no software prefix but starts with omx. and counts as
     * hardware. Any exception yields false, so the codec is treated as hardware.
     */
    public static boolean isSoftwareOnlyEncoder(MediaCodecInfo codecInfo) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return codecInfo.isSoftwareOnly();
            }

            String codecName = codecInfo.getName();
            if (null == codecName) {
                return false;
            }

            // Lowercasing lets the prefix checks below match names in any letter case.
            codecName = codecName.toLowerCase();
            // Filter android arc encoder
            if (codecName.startsWith("arc.")) {
                return false;
            }

            if (codecName.startsWith("omx.google.")
                    || codecName.startsWith("omx.ffmpeg.")) {
                return true;
            }
            if (codecName.startsWith("omx.sec.") && codecName.contains(".sw.")) {
                return true;
            }
            if (codecName.startsWith("c2.android.")
                    || codecName.startsWith("c2.google.")) {
                return true;
            }
            // A name with neither an omx. nor a c2. prefix is treated as software-only.
            return (!codecName.startsWith("omx.") && !codecName.startsWith("c2."));
        } catch (Exception e) {
            RXLogging.e(TAG, "Check codec software-only error.", e);
            return false;
        }
    }

    public static boolean isSoftwareOnlyDecoder(MediaCodecInfo codecInfo) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return codecInfo.isSoftwareOnly();
            }

            String codecName = codecInfo.getName();
            if (null == codecName) {
                return false;
            }

            codecName = codecName.toLowerCase();
            // Filter android arc decoder
            if (codecName.startsWith("arc.")) {
                return false;
            }

            // Because && binds tighter than ||, the omx.sec. branch needs both the prefix and
            // ".sw.". Unlike the encoder check, this list also names one specific qcom HEVC
            // decoder as software.
            if (codecName.startsWith("omx.google.") ||
                    codecName.startsWith("omx.ffmpeg.") ||
                    codecName.startsWith("omx.sec.") && codecName.contains(".sw.") ||
                    codecName.startsWith("c2.android.") ||
                    codecName.equals("omx.qcom.video.decoder.hevcswvdec") ||
                    codecName.startsWith("c2.google.")
            ) {
                return true;
            }

            return (!codecName.startsWith("omx.") && !codecName.startsWith("c2."));
        } catch (Exception e) {
            RXLogging.e(TAG, "Check decoder software-only error.", e);
            return false;
        }
    }

    /**
     * These name checks are case-sensitive, unlike the software-only checks. The Intel branch and
     * the fallback use the same Lollipop threshold.
     */
    public static boolean isHardwareSupportedInCurrentSdkVP8(MediaCodecInfo codecInfo) {
        final String name = codecInfo.getName();
        // QCOM VP8 encoder is supported in KitKat or later.
        if (name.startsWith("OMX.qcom.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
        // Exynos VP8 encoder is supported in M or later.
        if (name.startsWith("OMX.Exynos.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }

        if (name.startsWith("OMX.Intel.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isHardwareSupportedInCurrentSdkH264(MediaCodecInfo codecInfo) {
        final String name = codecInfo.getName();
        // QCOM H.264 encoder is supported in KitKat or later.
        if (name.startsWith("OMX.qcom.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
        // sprd H.264 encoder is supported in KitKat or later.
        if (name.startsWith("OMX.sprd.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
        // Exynos H.264 encoder is supported in Lollipop or later.
        if (name.startsWith("OMX.Exynos.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isHardwareSupportedInCurrentSdkByteVC1(MediaCodecInfo codecInfo) {
        final String name = codecInfo.getName();
        // QCOM ByteVC1 encoder is supported in KitKat or later.
        if (name.startsWith("OMX.qcom.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        }
        // Exynos ByteVC1 encoder is supported in Lollipop or later.
        if (name.startsWith("OMX.Exynos.")) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Checks if the hardware codec is supported for the given standard in the current SDK. */
    public static boolean isHardwareSupportedInCurrentSdk(MediaCodecInfo codecInfo,
            RXVideoCodecStandard type) {
        // Any standard without a case here is reported as unsupported.
        switch (type) {
            case H264:
                return isHardwareSupportedInCurrentSdkH264(codecInfo);
            case ByteVC1:
                return isHardwareSupportedInCurrentSdkByteVC1(codecInfo);
            case VP8:
                 return isHardwareSupportedInCurrentSdkVP8(codecInfo);

            default:
                // This includes any standard missing from the switch above.
                return false;
        }

    }

    /**
     * Three checks run in order: the codec declares the type, its capabilities offer one of the
     * known encoder color formats, and the SDK gate passes. An IllegalArgumentException from the
     * capability query counts as unsupported.
     */
    public static boolean isSupportedEncoder(MediaCodecInfo info, RXVideoCodecStandard type) {
        if (!MediaCodecUtils.codecSupportsType(info, type)) {
            return false;
        }
        try {
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type.mimeType());
            Integer colorFormat = MediaCodecUtils.selectColorFormat(MediaCodecUtils.ENCODER_COLOR_FORMATS, capabilities);
            if (colorFormat == null) {
                return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return isHardwareSupportedInCurrentSdk(info, type);
    }

    /**
     * Unlike encoders, decoders pass on the type and color-format checks alone, with no SDK gate.
     */
    public static boolean isSupportedDecoder(MediaCodecInfo info, RXVideoCodecStandard type) {
        if (!MediaCodecUtils.codecSupportsType(info, type)) {
            return false;
        }

        try {
            MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type.mimeType());
            Integer colorFormat = MediaCodecUtils.selectColorFormat(MediaCodecUtils.DECODER_COLOR_FORMATS, capabilities);
            return colorFormat != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The codec argument is ignored. The answer depends only on CPU model, device brand and model,
     * and API level 24. For example, any Amlogic CPU yields false whatever the API level.
     */
    public static boolean isH264HighProfileEncodeSupported(MediaCodecInfo info) {
        String deviceModel = RXDeviceInfoAndroid.GetDeviceModel();
        String deviceBrand = RXDeviceInfoAndroid.GetDeviceBrand();
        String cpuModel = RXDeviceInfoAndroid.GetCpuModel();
        return !cpuModel.contains("Amlogic") && !(deviceModel.equalsIgnoreCase("T730") && deviceBrand.equalsIgnoreCase("VHD")) && Build.VERSION.SDK_INT >= 24;
    }


    /**
     * The type is used only to build the capability query, so callers pass H264. Qualcomm decoders
     * on API 21 and later, and Exynos decoders on M and later, skip the profile scan. The
     * capability query here has no local catch, so a failure reaches queryCodecInfos' outer
     * handler.
     */
    public static boolean isH264HighProfileDecodeSupported(MediaCodecInfo info, RXVideoCodecStandard type) {
        String codecName = info.getName();
        if (Build.VERSION.SDK_INT >= 21 && codecName.startsWith("OMX.qcom.")) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && codecName.startsWith("OMX.Exynos.")) {
            return true;
        }

        // Look for the High profile among the reported profile levels.
        for (MediaCodecInfo.CodecProfileLevel profileLevel: info.getCapabilitiesForType(type.mimeType()).profileLevels) {
            if (MediaCodecInfo.CodecProfileLevel.AVCProfileHigh == profileLevel.profile) {
                return true;
            }
        }

        return false;
    }


    /**
     * Runs only for the first encoder accepted for a standard, so the descriptors describe the
     * same codec stored in sEncoderInfoMap. When High profile is supported it is listed before
     * Baseline. Standards with no branch here leave the map unchanged.
     */
    public static void collectEncoderDesc(RXVideoCodecStandard type, final MediaCodecInfo info) {
        RXVideoCodecDesc[] descs = null;
        if (type == RXVideoCodecStandard.ByteVC1) {
            descs = new RXVideoCodecDesc[]{
                new RXVideoCodecDesc(type, RXVideoCodecProfile.ByteVC1ProfileMain)
            };
        } else if (type == RXVideoCodecStandard.H264) {
            if (isH264HighProfileEncodeSupported(info)) {
                descs = new RXVideoCodecDesc[]{
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileHigh),
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileBaseline)
                };
            } else {
                descs = new RXVideoCodecDesc[]{
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileBaseline)
                };
            }
        } else if (type == RXVideoCodecStandard.VP8) {
            descs = new RXVideoCodecDesc[]{
                new RXVideoCodecDesc(type, RXVideoCodecProfile.VP8ProfileMain)
            };
        }
        if (descs != null) {
            sEncoderDescMap.put(type, descs);
        }
    }

    public static void collectEncoder(final MediaCodecInfo info) {
        // Software-only encoders are skipped entirely, so only hardware encoders can fill the
        // maps.
        if (isSoftwareOnlyEncoder(info)) {
            return;
        }
        for (RXVideoCodecStandard type : SUPPORTED_ENCODER_TYPES) {
            if (isSupportedEncoder(info, type)) {
                // The check keeps the first match. A later codec for the same standard neither
                // replaces the stored info nor rewrites its descriptors.
                if (!sEncoderInfoMap.containsKey(type)) {
                    sEncoderInfoMap.put(type, info);
                    collectEncoderDesc(type, info);
                }
            }
        }
    }

    public static void collectDecoderDesc(RXVideoCodecStandard type, MediaCodecInfo info) {
        RXVideoCodecDesc[] descs = null;
        if (type == RXVideoCodecStandard.ByteVC1) {
            descs = new RXVideoCodecDesc[]{
                new RXVideoCodecDesc(type, RXVideoCodecProfile.ByteVC1ProfileMain)
            };
        } else if (type == RXVideoCodecStandard.H264) {
            // The decoder profile decision uses codec name and reported profile levels, whereas
            // the encoder decision uses device identity.
            if (isH264HighProfileDecodeSupported(info, type)) {
                descs = new RXVideoCodecDesc[]{
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileHigh),
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileBaseline)
                };
            } else {
                descs = new RXVideoCodecDesc[]{
                    new RXVideoCodecDesc(type, RXVideoCodecProfile.ProfileBaseline)
                };
            }
        } else if (type == RXVideoCodecStandard.VP8) {
            descs = new RXVideoCodecDesc[]{
                new RXVideoCodecDesc(type, RXVideoCodecProfile.VP8ProfileMain)
            };
        }

        if (descs != null) {
            sDecoderDescMap.put(type, descs);
        }
    }

    public static void collectDecoder(final MediaCodecInfo info) {
        if (isSoftwareOnlyDecoder(info)) {
            return;
        }
        for (RXVideoCodecStandard type : SUPPORTED_DECODER_TYPES) {
            if (isSupportedDecoder(info, type)) {
                // First accepted decoder wins, mirroring collectEncoder.
                if (!sDecoderInfoMap.containsKey(type)) {
                    sDecoderInfoMap.put(type, info);
                    collectDecoderDesc(type, info);
                }
            }
        }
    }

    /**
     * Below KitKat the loop is skipped, so the maps stay empty but the latch still opens. If
     * getCodecCount throws, the count stays 0 and nothing is scanned. A single unreadable index is
     * logged and skipped without ending the loop.
     */
    public static void queryCodecInfos() {
        RXLogging.w(TAG, "Start queryCodecInfos");
        long start = System.currentTimeMillis();
        int codecCount = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    codecCount = MediaCodecList.getCodecCount();
                } catch (Exception e) {
                    RXLogging.e(TAG, "Cannot get codec count.", e);
                }

                for (int i = 0; i < codecCount; i++) {
                    MediaCodecInfo info = null;
                    try {
                        info = MediaCodecList.getCodecInfoAt(i);
                    } catch (IllegalArgumentException e) {
                        RXLogging.e(TAG, "Cannot retrieve codec info.", e);
                    }
                    if (info != null) {
                        // Each codec entry goes to exactly one collector, chosen by its encoder
                        // flag.
                        if (info.isEncoder()) {
                            collectEncoder(info);
                        } else {
                            collectDecoder(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            RXLogging.e(TAG, "Query codec list got system error.", e);
        } finally {
            RXLogging.w(TAG, "QueryCodecInfos end , cost:" + (System.currentTimeMillis() - start) + " ms"
                    + " , count: " + codecCount
                    + " , encoder: " + sEncoderInfoMap.keySet().size()
                    + " , decoder: " + sDecoderInfoMap.keySet().size());
            // Doing this in finally means waiters get true even after an error and read whatever
            // was collected before it.
            sQueryFinisedLatch.countDown();
        }
    }

    /**
     * Clamping examples: -1 becomes 10000, 20000 becomes 10000, and 50 stays 50. A timeout of 0
     * checks the latch without blocking. The method returns false on timeout or interrupt, and it
     * restores the interrupt flag for the caller.
     */
    public static boolean waitForQueryFinished(long timeoutMs) {
        if (timeoutMs < 0 || timeoutMs > MAX_QUERY_TIMEOUT_MS) {
            timeoutMs = MAX_QUERY_TIMEOUT_MS;
        }
        try {
            return sQueryFinisedLatch.await(Math.max(0, timeoutMs), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RXLogging.e(TAG, "Interrupted while waiting for codec list query , timeoutMs: " + timeoutMs, e);
            return false;
        }
    }

    @Nullable
    public static MediaCodecInfo findDecoderForType(RXVideoCodecStandard type) {
        return findDecoderForType(type, DEFAULT_QUERY_TIMEOUT_MS);
    }

    @Nullable
    public static MediaCodecInfo findEncoderForType(RXVideoCodecStandard type) {
        return findEncoderForType(type, DEFAULT_QUERY_TIMEOUT_MS);
    }

    @Nullable
    public static MediaCodecInfo findDecoderForType(RXVideoCodecStandard type, long timeoutMs) {
        // On timeout, null here cannot be told apart from "no hardware decoder found".
        if (!waitForQueryFinished(timeoutMs)) {
            RXLogging.w(TAG, "findDecoderForType timeout ");
            return null;
        }

        // Null when the scan found no hardware decoder for this standard.
        return sDecoderInfoMap.get(type);
    }

    @Nullable
    public static MediaCodecInfo findEncoderForType(RXVideoCodecStandard type, long timeoutMs) {
        if (!waitForQueryFinished(timeoutMs)) {
            RXLogging.w(TAG, "findEncoderForType timeout ");
            return null;
        }

        // Null when the scan found no hardware encoder for this standard.
        return sEncoderInfoMap.get(type);
    }

    public static RXVideoCodecDesc[] getSupportedEncoderCodecDesc(long maxWaitMs) {
        if (!waitForQueryFinished(maxWaitMs)) {
            RXLogging.w(TAG, "getSupportedEncoderCodecDesc timeout ");
            // A fresh empty array is returned, so callers can iterate it without a null check.
            return new RXVideoCodecDesc[]{};
        }

        List<RXVideoCodecDesc> descList = new ArrayList<>();

        // EnumMap iterates in enum declaration order, so descriptors come grouped by standard in
        // that order, with each standard's profiles in the order collected.
        for (RXVideoCodecDesc[] descs : sEncoderDescMap.values()) {
            if (descs == null) {
                continue;
            }

            for (RXVideoCodecDesc desc : descs) {
                descList.add(desc);
            }
        }

        // When no encoder was found, the result is an empty array, the same as on timeout.
        return descList.toArray(new RXVideoCodecDesc[descList.size()]);
    }

    public static RXVideoCodecDesc[] getSupportedEncoderCodecDesc() {
        return getSupportedEncoderCodecDesc(DEFAULT_QUERY_TIMEOUT_MS);
    }

    public static RXVideoCodecDesc[] getSupportedDecoderCodecDesc(long maxWaitMs) {
        if (!waitForQueryFinished(maxWaitMs)) {
            RXLogging.w(TAG, "getSupportedDecoderCodecDesc timeout ");
            return new RXVideoCodecDesc[]{};
        }

        List<RXVideoCodecDesc> descList = new ArrayList<>();

        // Same flattening as the encoder variant, in enum declaration order.
        for (RXVideoCodecDesc[] descs : sDecoderDescMap.values()) {
            if (descs == null) {
                continue;
            }

            for (RXVideoCodecDesc desc : descs) {
                descList.add(desc);
            }
        }

        return descList.toArray(new RXVideoCodecDesc[descList.size()]);
    }

    public static RXVideoCodecDesc[] getSupportedDecoderCodecDesc() {
        return getSupportedDecoderCodecDesc(DEFAULT_QUERY_TIMEOUT_MS);
    }
}
