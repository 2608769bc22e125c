/*
 * Holds video and audio encode settings read from JSON through Gson: output size, x264 parameters
 * and preset, audio profile, bitrate and cutoff, and optional adaptive x264 settings. The width,
 * height, x264Params and x264Preset fields have getters that fall back to the default* methods
 * when the parsed value is unusable. The audio fields instead start at their defaults and change
 * only if the JSON carries them. Each getter first asks PatchProxy and returns that result
 * whenever it differs from PatchProxyResult.class.
 */
package com.kuaishou.merchant.message.chat.video.compress;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.io.Serializable;

public class BaseEncodeConfig {

    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;
    public static final String DEFAULT_X264_PARAMS = "crf=15:vbv_maxrate=5000:vbv_bufsize=10000:threads=6:open-gop=0";
    public static final String DEFAULT_X264_PRESET = "veryfast";
    public static final String DEFAULT_AUDIO_PROFILE = "aac_low";
    public static final int DEFAULT_AUDIO_BITRATE = 192000;
    public static final int DEFAULT_AUDIO_CUTOFF = 20000;

    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("x264Params")
    public String x264Params;
    @SerializedName("x264Preset")
    public String x264Preset;
    @SerializedName("audioProfile")
    public String audioProfile = DEFAULT_AUDIO_PROFILE;
    @SerializedName("audioBitrate")
    public int audioBitrate = DEFAULT_AUDIO_BITRATE;
    @SerializedName("audioCutoff")
    public int audioCutoff = DEFAULT_AUDIO_CUTOFF;
    @SerializedName("enableAdaptiveX264Params")
    public boolean enableAdaptiveX264Params = false;
    @SerializedName("adaptiveX264Config")
    @Nullable
    public AdaptiveX264Config adaptiveX264Config = null;
    @SerializedName("tryUsePbo")
    public boolean tryUsePbo = false;

    /**
     * The defaults are instance methods, so a subclass can override them to change what the
     * getters fall back to.
     */
    public int defaultHeight() {
        return DEFAULT_HEIGHT;
    }

    public int defaultWidth() {
        return DEFAULT_WIDTH;
    }

    public String defaultX264Params() {
        return DEFAULT_X264_PARAMS;
    }

    public String defaultX264Preset() {
        return DEFAULT_X264_PRESET;
    }

    public int getHeight() {
        Object result = PatchProxy.apply(null, this, BaseEncodeConfig.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Zero or below counts as unset: a config parsed without "height" keeps 0 and yields 1280.
        return height <= 0 ? defaultHeight() : height;
    }

    public int getWidth() {
        Object result = PatchProxy.apply(null, this, BaseEncodeConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Same rule as getHeight: a width of 0 or -1 yields 720.
        return width <= 0 ? defaultWidth() : width;
    }

    public String getX264Params() {
        Object result = PatchProxy.apply(null, this, BaseEncodeConfig.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A value that TextUtils.isEmpty rejects falls back to the default parameter string,
        // otherwise the parsed string is returned as is.
        return TextUtils.isEmpty(x264Params) ? defaultX264Params() : x264Params;
    }

    public String getX264Preset() {
        Object result = PatchProxy.apply(null, this, BaseEncodeConfig.class, "6");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return TextUtils.isEmpty(x264Preset) ? defaultX264Preset() : x264Preset;
    }

    /**
     * Nested settings parsed from "adaptiveX264Config"; when the JSON omits its fields they stay
     * at 0.0 and an empty string.
     */
    public static class AdaptiveX264Config implements Serializable {

        public static final long serialVersionUID = -3467331090557395649L;

        @SerializedName("interThreshold")
        public double mInterThreshold = 0.0;
        @SerializedName("extraX264Params")
        public String mExtraX264Params = "";

        public String getExtraX264Params() {
            return mExtraX264Params;
        }

        public double getInterThreshold() {
            return mInterThreshold;
        }
    }
}
