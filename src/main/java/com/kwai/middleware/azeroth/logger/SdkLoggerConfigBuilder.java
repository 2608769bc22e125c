package com.kwai.middleware.azeroth.logger;

/**
 * Builder of a {@link LoggerConfig}: {@code create()} starts it, {@code setSdkName} sets the SDK
 * (service) name, {@code setSubBiz} the sub-business, {@code setRatio} the sample ratio and
 * {@code build()} builds.
 */
public final class SdkLoggerConfigBuilder {
    private final LoggerConfig.LoggerConfigBuilder mBuilder = LoggerConfig.builder();

    private SdkLoggerConfigBuilder() {
    }

    public static SdkLoggerConfigBuilder create() {
        return new SdkLoggerConfigBuilder();
    }

    public SdkLoggerConfigBuilder setSdkName(String sdkName) {
        mBuilder.setServiceName(sdkName);
        return this;
    }

    public SdkLoggerConfigBuilder setSubBiz(String subBiz) {
        mBuilder.setSubBiz(subBiz == null ? "" : subBiz);
        return this;
    }

    /** Whether the event is uploaded at once rather than batched. */
    public SdkLoggerConfigBuilder setRealtime(boolean realtime) {
        mBuilder.setRealtime(realtime);
        return this;
    }

    public SdkLoggerConfigBuilder setRatio(float ratio) {
        mBuilder.setRatio(ratio);
        return this;
    }

    public LoggerConfig build() {
        return mBuilder.build();
    }
}
