/*
 * Wraps an already-built metrics string as a logger custom event whose biz, key, sub-biz, service
 * name and container are fixed constants. commonParams builds a new config on each call with ratio
 * 1.0, not realtime and not encrypted. Both toBuilder methods return null, so no builder can be
 * derived from this event or its config.
 */
package com.velbeno.image.metrics;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.middleware.velvara.logger.CustomEvent;
import com.kwai.middleware.velvara.logger.LoggerConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImageMetricsCustomEvent extends CustomEvent {

    public static final String BIZ = "VIDEO";

    public static final String KEY = "VIDEO_IMAGE";

    public static final String SDK_NAME = "KwaiImage";

    public static final String SUB_BIZ = "IMAGE";

    public static final float DEFAULT_RATIO = 1.0f;

    /**
     * Stored exactly as given and returned unchanged by value(); a null string passes through.
     */
    public final String mValue;

    public ImageMetricsCustomEvent(String value) {
        this.mValue = value;
    }

    @Override
    public String value() {
        return mValue;
    }

    @Override
    public String biz() {
        return BIZ;
    }

    @Override
    public String key() {
        return KEY;
    }

    @Override
    public Builder toBuilder() {
        return null;
    }

    @Override
    public LoggerConfig commonParams() {
        Object apply = PatchProxy.apply(null, this, ImageMetricsCustomEvent.class, "1");
        if (apply != PatchProxyResult.class) {
            return (LoggerConfig) apply;
        }
        // A new anonymous config is created on every call; none is cached.
        return new LoggerConfig() {
            @Override
            public float getRatio() {
                return DEFAULT_RATIO;
            }

            @Override
            public boolean isRealtime() {
                return false;
            }

            @Override
            public boolean isNeedEncrypt() {
                return false;
            }

            @Override
            public String getContainer() {
                return "NATIVE";
            }

            @Nullable
            @Override
            public String getH5ExtraAttr() {
                return null;
            }

            @Nullable
            @Override
            public JsonObject getFeedLogCtx() {
                return null;
            }

            @Override
            public String getSubBiz() {
                return SUB_BIZ;
            }

            @Override
            public LoggerConfig.Builder toBuilder() {
                return null;
            }

            @Override
            public String getServiceName() {
                return SDK_NAME;
            }
        };
    }
}
