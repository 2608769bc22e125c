// Stand-in for the analytics SDK's logger config of an event: service, container, sub-biz, sampling and upload flags.
package com.kwai.middleware.velvara.logger;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public abstract class LoggerConfig {

    public abstract String getServiceName();

    public abstract String getContainer();

    public abstract String getSubBiz();

    public abstract boolean isRealtime();

    public abstract boolean isNeedEncrypt();

    @Nullable
    public abstract String getH5ExtraAttr();

    @Nullable
    public abstract JsonObject getFeedLogCtx();

    /** Share of events that are reported, 0 to 1. */
    public abstract float getRatio();

    public abstract Builder toBuilder();

    /** Builds a changed copy of a config. */
    public abstract static class Builder {
    }
}
