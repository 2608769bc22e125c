/*
 * Custom statistics event that the azeroth logger reports under key "VIDEO_IMAGE", with the
 * constructor's string as its value and "VIDEO" as its biz. commonParams supplies an anonymous
 * LoggerConfig with ratio 1.0, service "KwaiImage", sub-biz "IMAGE" and container "NATIVE", not
 * realtime and not encrypted. The constants are instance fields, which the inner config reads
 * through ImageMetricsCustomStateEvent.this, so each config keeps its event alive. PatchProxy can
 * replace commonParams and three of the config getters.
 */
package com.kuaishou.merchant.core.init.image;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.LoggerConfig;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageMetricsCustomStateEvent extends CustomStatEvent {
    @NotNull
    public final String SDK_NAME = "KwaiImage";
    @NotNull
    public final String BIZ = "VIDEO";
    @NotNull
    public final String SUB_BIZ = "IMAGE";
    // Custom Key
    @NotNull
    public final String KEY = "VIDEO_IMAGE";
    // Custom Event Ratio
    public final float DEFAULT_RATIO = 1.0f;
    /**
     * Set once in the constructor and returned unchanged by both value() and getMValue(); it may
     * be null.
     */
    @Nullable
    public final String mValue;

    public ImageMetricsCustomStateEvent(@Nullable String value) {
        super();
        this.mValue = value;
    }

    @Override
    @NotNull
    public String biz() {
        return this.BIZ;
    }

    @Override
    @NotNull
    public LoggerConfig commonParams() {
        // Patch id "1" on this class can replace the whole config object.
        Object commonParams = PatchProxy.apply(null, this, ImageMetricsCustomStateEvent.class, "1");

        if (commonParams != PatchProxyResult.class) {
            return (LoggerConfig) commonParams;
        }
        // A new config object is built on every call; nothing is cached between calls.
        return new LoggerConfig() {
            @Override
            public float getRatio() {
                // Inside the anonymous class, getClass() is that class, not the event class. Patch
                // ids "1"-"3" here are therefore keyed separately from the outer id "1".
                Object ratio = PatchProxy.apply(null, this, getClass(), "3");
                if (ratio != PatchProxyResult.class) {
                    return ((Number) ratio).floatValue();
                }
                return ImageMetricsCustomStateEvent.this.DEFAULT_RATIO;
            }

            @Override
            @NotNull
            public String getServiceName() {
                Object serviceName = PatchProxy.apply(null, this, getClass(), "1");
                if (serviceName != PatchProxyResult.class) {
                    return (String) serviceName;
                }
                return ImageMetricsCustomStateEvent.this.SDK_NAME;
            }

            @Override
            @NotNull
            public String getSubBiz() {
                Object subBiz = PatchProxy.apply(null, this, getClass(), "2");
                if (subBiz != PatchProxyResult.class) {
                    return (String) subBiz;
                }
                return ImageMetricsCustomStateEvent.this.SUB_BIZ;
            }

            @Override
            @NotNull
            public String getContainer() {
                return "NATIVE";
            }

            @Override
            @Nullable
            public JsonObject getFeedLogCtx() {
                return null;
            }

            @Override
            @Nullable
            public String getH5ExtraAttr() {
                return null;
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
            @Nullable
            public LoggerConfig.LoggerConfigBuilder toBuilder() {
                // The config returns no builder, so callers cannot derive a modified copy from it.
                return null;
            }

        };
    }

    @Nullable
    public final String getMValue() {
        return this.mValue;
    }

    @Override
    @NotNull
    public String key() {
        return this.KEY;
    }

    @Override
    @Nullable
    public String value() {
        return this.mValue;
    }

    @Override
    @Nullable
    public CustomStatEvent.Builder toBuilder() {
        // Same as the config: null means no builder is available for this event.
        return null;
    }

    @Override
    @Nullable
    public String eventId() {
        // No event id is supplied; the event is identified only by key and value.
        return null;
    }
}
