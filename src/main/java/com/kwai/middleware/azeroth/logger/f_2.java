package com.kwai.middleware.azeroth.logger;

/**
 * Short-named builder of a {@link LoggerConfig}: {@code a()} starts it, {@code i} sets the SDK
 * (service) name, {@code j} the sub-business, {@code h} the sample ratio and {@code b()} builds.
 */
public final class f_2 {
    private final LoggerConfig.LoggerConfigBuilder mBuilder = LoggerConfig.builder();

    private f_2() {
    }

    public static f_2 a() {
        return new f_2();
    }

    public f_2 i(String sdkName) {
        mBuilder.setServiceName(sdkName);
        return this;
    }

    public f_2 j(String subBiz) {
        mBuilder.setSubBiz(subBiz == null ? "" : subBiz);
        return this;
    }

    /** Whether the event is uploaded at once rather than batched. */
    public f_2 g(boolean realtime) {
        mBuilder.setRealtime(realtime);
        return this;
    }

    public f_2 h(float ratio) {
        mBuilder.setRatio(ratio);
        return this;
    }

    public LoggerConfig b() {
        return mBuilder.build();
    }
}
