package com.kwai.middleware.azeroth.logger;

import androidx.annotation.FloatRange;

/**
 * The common parameters of a custom statistics event: the SDK that sends it and the sample ratio.
 * {@link #toLoggerConfig()} turns them into the {@link LoggerConfig} the event carries (the sdk
 * name becomes the service name, the sample ratio the ratio).
 */
public final class CommonParams {
    private final String mSdkName;
    private final float mSampleRatio;

    private CommonParams(Builder builder) {
        mSdkName = builder.mSdkName;
        mSampleRatio = builder.mSampleRatio;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String sdkName() {
        return mSdkName;
    }

    public float sampleRatio() {
        return mSampleRatio;
    }

    public LoggerConfig toLoggerConfig() {
        return LoggerConfig.builder().setServiceName(mSdkName).setRatio(mSampleRatio).build();
    }

    public static final class Builder {
        String mSdkName;
        float mSampleRatio = 1.0f;

        public Builder sdkName(String sdkName) {
            mSdkName = sdkName;
            return this;
        }

        public Builder sampleRatio(@FloatRange(from = 0.0, to = 1.0) float sampleRatio) {
            mSampleRatio = sampleRatio;
            return this;
        }

        /** The sdk name is required. */
        public CommonParams build() {
            if (mSdkName == null) {
                throw new IllegalStateException("Missing required properties: sdkName");
            }
            return new CommonParams(this);
        }
    }
}
