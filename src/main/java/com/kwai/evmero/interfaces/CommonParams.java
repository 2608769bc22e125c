package com.kwai.evmero.interfaces;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 通用的事件参数
 * <p>
 * 使用方法:
 * <p>
 * <code> CommonParams commonParams =
 * CommonParams.builder().setPageName("HOME").setSubCategory("sub_test").build();</code>
 */
@AutoValue
public abstract class CommonParams {
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setCategory(String category);

        public abstract Builder setSubCategory(@Nullable String subCategory);

        public abstract Builder setOnline(boolean online);

        public abstract Builder setDebug(boolean debug);

        public abstract Builder setSampleRate(@FloatRange(from = 0, to = 1) float sampleRate);

        public abstract Builder setPageName(@Nullable String pageName);

        public abstract Builder setSessionId(@Nullable String sessionId);

        public abstract CommonParams autoBuild();

        /**
         * This adds no checks beyond autoBuild, which rejects an unset category.
         */
        public CommonParams build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (CommonParams) proxyResult;
            }
            return autoBuild();
        }
    }

    public abstract Builder toBuilder();


    public static Builder builder() {
        Object proxyResult = PatchProxy.apply(null, null, CommonParams.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Defaults are category "NATIVE", online and debug false, empty pageName and sessionId,
        // and sample rate 1. subCategory is not set and, being @Nullable, builds as null. This
        // rate is separate from the EvmeroConfig sample rate.
        return new CommonParamsValue.CommonParamsValueBuilder().setDebug(false).setOnline(false)
                .setCategory("NATIVE").setPageName("").setSessionId("").setSampleRate(1f);
    }

    /**
     * category默认为NATIVE
     */
    public abstract String getCategory();

    /**
     * 事件的子分类
     */
    @Nullable
    public abstract String getSubCategory();

    /**
     * default is false
     */
    public abstract boolean isOnline();

    /**
     * 是否是开发调试事件
     */
    public abstract boolean isDebug();

    /**
     * 事件上报采样率
     */
    @FloatRange(from = 0, to = 1)
    public abstract float getSampleRate();

    /**
     * pageName: 页面名称
     */
    @Nullable
    public abstract String getPageName();

    /**
     * sessionId默认为空字符串
     */
    @Nullable
    public abstract String getSessionId();

}
