package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Compact form of the common event parameters: the SDK name, its sub-business, and whether the
 * event is sent at once. Start from {@link #newBuilder()}; it is a {@link CommonParams} and goes wherever
 * one is taken. The fields map onto the accessors as in {@link CommonParamsValue}.
 */
public final class SdkCommonParams extends CommonParams {
    @Nullable public final String sdkName;
    @Nullable public final String subBiz;
    public final boolean needEncrypt;
    public final boolean realtime;
    @Nullable public final String h5ExtraAttr;
    public final String container;
    public final float sampleRatio;

    SdkCommonParams(Builder builder) {
        this.sdkName = builder.sdkName;
        this.subBiz = builder.subBiz;
        this.needEncrypt = builder.needEncrypt;
        this.realtime = builder.realtime;
        this.h5ExtraAttr = builder.h5ExtraAttr;
        this.container = builder.container;
        this.sampleRatio = builder.sampleRatio;
    }

    /** A builder with container "NATIVE", sample rate 1 and everything else unset. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        @Nullable String sdkName;
        @Nullable String subBiz;
        boolean needEncrypt;
        boolean realtime;
        @Nullable String h5ExtraAttr;
        String container = "NATIVE";
        float sampleRatio = 1f;

        /** SDK name. */
        public Builder setSdkName(@Nullable String name) {
            this.sdkName = name;
            return this;
        }

        /** Sub-business. */
        public Builder setSubBiz(@Nullable String biz) {
            this.subBiz = biz;
            return this;
        }

        /** Sent at once rather than batched. */
        public Builder setRealtime(boolean isRealtime) {
            this.realtime = isRealtime;
            return this;
        }

        /** Encrypted before upload. */
        public Builder setNeedEncrypt(boolean encrypt) {
            this.needEncrypt = encrypt;
            return this;
        }

        public Builder setContainer(String containerName) {
            this.container = Objects.requireNonNull(containerName, "Null container");
            return this;
        }

        public Builder setSampleRatio(float rate) {
            this.sampleRatio = rate;
            return this;
        }

        public Builder setH5ExtraAttr(@Nullable String extra) {
            this.h5ExtraAttr = extra;
            return this;
        }

        public SdkCommonParams build() {
            return new SdkCommonParams(this);
        }
    }

    @Override
    public CommonParams.Builder toBuilder() {
        return new CommonParamsValue.CommonParamsValueBuilder(this);
    }

    @Override
    public String getCategory() {
        return container;
    }

    @Override
    @Nullable
    public String getSubCategory() {
        return h5ExtraAttr;
    }

    @Override
    public boolean isOnline() {
        return needEncrypt;
    }

    @Override
    public boolean isDebug() {
        return realtime;
    }

    @Override
    public float getSampleRate() {
        return sampleRatio;
    }

    @Override
    @Nullable
    public String getPageName() {
        return subBiz;
    }

    @Override
    @Nullable
    public String getSessionId() {
        return sdkName;
    }

    @Override
    public String toString() {
        return "CommonParams{sdkName=" + sdkName + ", subBiz=" + subBiz + ", realtime=" + realtime
                + ", container=" + container + "}";
    }
}
