// Stand-in for the analytics SDK's logger config under its short member names; each plain getter reads its short twin.
package com.kwai.middleware.velvara.logger;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public abstract class f_2 extends LoggerConfig {

    /** The builder of a changed copy. */
    public abstract a_2 j();

    /** The container, e.g. "NATIVE". */
    public abstract String b();

    /** Whether the event is uploaded at once. */
    public abstract boolean e();

    /** Whether the event is encrypted. */
    public abstract boolean f();

    /** The sample ratio. */
    public abstract float g();

    /** The service (SDK) name. */
    public abstract String h();

    /** The feed log context. */
    @Nullable
    public abstract JsonObject c();

    /** The H5 extra attributes. */
    @Nullable
    public abstract String d();

    /** The sub-biz. */
    public abstract String i();

    @Override
    public final String getServiceName() {
        return h();
    }

    @Override
    public final String getContainer() {
        return b();
    }

    @Override
    public final String getSubBiz() {
        return i();
    }

    @Override
    public final boolean isRealtime() {
        return e();
    }

    @Override
    public final boolean isNeedEncrypt() {
        return f();
    }

    @Nullable
    @Override
    public final String getH5ExtraAttr() {
        return d();
    }

    @Nullable
    @Override
    public final JsonObject getFeedLogCtx() {
        return c();
    }

    @Override
    public final float getRatio() {
        return g();
    }

    @Override
    public final LoggerConfig.Builder toBuilder() {
        return j();
    }

    /** Builds a changed copy of a config. */
    public abstract static class a_2 extends LoggerConfig.Builder {
    }
}
