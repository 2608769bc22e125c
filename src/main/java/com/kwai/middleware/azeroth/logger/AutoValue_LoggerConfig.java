/*
 * Holds the settings of one logger. The required values are the service name, the container, the
 * realtime and encryption flags and a float ratio. The optional ones are the sub-business, an H5
 * extra attribute and a feed log context. Values come only from Builder.autoBuild, which names all
 * unset required properties in one exception. toBuilder returns every value to a Builder for a
 * changed copy. equals and hashCode cover all eight fields.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

/** Value implementation of {@link LoggerConfig}, in the form the AutoValue processor generates. */
final class AutoValue_LoggerConfig extends LoggerConfig {
    private final String serviceName;
    private final String container;
    @Nullable
    private final String subBiz;
    private final boolean realtime;
    private final boolean needEncrypt;
    @Nullable
    private final String h5ExtraAttr;
    @Nullable
    private final JsonObject feedLogCtx;
    /**
     * A float that equals and hashCode compare by its bit pattern, not with ==.
     */
    private final float ratio;

    private AutoValue_LoggerConfig(String serviceName, String container, @Nullable String subBiz, boolean realtime,
            boolean needEncrypt, @Nullable String h5ExtraAttr, @Nullable JsonObject feedLogCtx, float ratio) {
        this.serviceName = serviceName;
        this.container = container;
        this.subBiz = subBiz;
        this.realtime = realtime;
        this.needEncrypt = needEncrypt;
        this.h5ExtraAttr = h5ExtraAttr;
        this.feedLogCtx = feedLogCtx;
        this.ratio = ratio;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String getContainer() {
        return container;
    }

    @Nullable
    @Override
    public String getSubBiz() {
        return subBiz;
    }

    @Override
    public boolean isRealtime() {
        return realtime;
    }

    @Override
    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    @Nullable
    @Override
    public String getH5ExtraAttr() {
        return h5ExtraAttr;
    }

    @Nullable
    @Override
    public JsonObject getFeedLogCtx() {
        return feedLogCtx;
    }

    @Override
    public float getRatio() {
        return ratio;
    }

    @Override
    public String toString() {
        return "LoggerConfig{serviceName=" + serviceName + ", container=" + container + ", subBiz=" + subBiz
                + ", realtime=" + realtime + ", needEncrypt=" + needEncrypt + ", h5ExtraAttr=" + h5ExtraAttr
                + ", feedLogCtx=" + feedLogCtx + ", ratio=" + ratio + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LoggerConfig)) {
            return false;
        }
        LoggerConfig that = (LoggerConfig) o;
        // serviceName and container are compared without null checks because autoBuild requires
        // both. The ratio is compared through Float.floatToIntBits, so NaN equals NaN while 0.0f
        // and -0.0f differ, which keeps equals consistent with hashCode.
        return serviceName.equals(that.getServiceName())
                && container.equals(that.getContainer())
                && (subBiz == null ? that.getSubBiz() == null : subBiz.equals(that.getSubBiz()))
                && realtime == that.isRealtime()
                && needEncrypt == that.isNeedEncrypt()
                && (h5ExtraAttr == null ? that.getH5ExtraAttr() == null : h5ExtraAttr.equals(that.getH5ExtraAttr()))
                && (feedLogCtx == null ? that.getFeedLogCtx() == null : feedLogCtx.equals(that.getFeedLogCtx()))
                && Float.floatToIntBits(ratio) == Float.floatToIntBits(that.getRatio());
    }

    @Override
    public int hashCode() {
        // Starts at 1000003. For each field in order it xors in the field's hash, then multiplies
        // by 1000003 before the next field. Booleans add 1231 for true and 1237 for false, nulls
        // add 0, and the ratio adds its raw float bits.
        int h = 1000003;
        h ^= serviceName.hashCode();
        h *= 1000003;
        h ^= container.hashCode();
        h *= 1000003;
        h ^= subBiz == null ? 0 : subBiz.hashCode();
        h *= 1000003;
        h ^= realtime ? 1231 : 1237;
        h *= 1000003;
        h ^= needEncrypt ? 1231 : 1237;
        h *= 1000003;
        h ^= h5ExtraAttr == null ? 0 : h5ExtraAttr.hashCode();
        h *= 1000003;
        h ^= feedLogCtx == null ? 0 : feedLogCtx.hashCode();
        h *= 1000003;
        h ^= Float.floatToIntBits(ratio);
        return h;
    }

    @Override
    public LoggerConfigBuilder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends LoggerConfigBuilder {
        private String serviceName;
        private String container;
        private String subBiz;
        /**
         * The Boolean and Float boxes let null mean "not set", which a primitive false or 0f could
         * not express.
         */
        private Boolean realtime;
        private Boolean needEncrypt;
        private String h5ExtraAttr;
        private JsonObject feedLogCtx;
        private Float ratio;

        Builder() {
        }

        /**
         * Copies all eight values and boxes the flags and the ratio. A builder from toBuilder can
         * therefore be built again with no setter calls.
         */
        private Builder(LoggerConfig source) {
            this.serviceName = source.getServiceName();
            this.container = source.getContainer();
            this.subBiz = source.getSubBiz();
            this.realtime = source.isRealtime();
            this.needEncrypt = source.isNeedEncrypt();
            this.h5ExtraAttr = source.getH5ExtraAttr();
            this.feedLogCtx = source.getFeedLogCtx();
            this.ratio = source.getRatio();
        }

        @Override
        public LoggerConfigBuilder setServiceName(String serviceName) {
            // Rejects null at the setter, so autoBuild's check only catches a service name that
            // was never set. setContainer works the same way.
            if (serviceName == null) {
                throw new NullPointerException("Null serviceName");
            }
            this.serviceName = serviceName;
            return this;
        }

        @Override
        public LoggerConfigBuilder setSubBiz(@Nullable String subBiz) {
            this.subBiz = subBiz;
            return this;
        }

        @Override
        public LoggerConfigBuilder setContainer(String container) {
            if (container == null) {
                throw new NullPointerException("Null container");
            }
            this.container = container;
            return this;
        }

        @Override
        public LoggerConfigBuilder setRealtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public LoggerConfigBuilder setNeedEncrypt(boolean needEncrypt) {
            this.needEncrypt = needEncrypt;
            return this;
        }

        /**
         * Accepts any float, NaN and negative values included. No range is checked here.
         */
        @Override
        public LoggerConfigBuilder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        @Override
        public LoggerConfigBuilder setH5ExtraAttr(@Nullable String h5ExtraAttr) {
            this.h5ExtraAttr = h5ExtraAttr;
            return this;
        }

        @Override
        public LoggerConfigBuilder setFeedLogCtx(@Nullable JsonObject feedLogCtx) {
            this.feedLogCtx = feedLogCtx;
            return this;
        }

        @Override
        public LoggerConfig autoBuild() {
            // Builds the list of unset required names before failing. With only serviceName set,
            // missing becomes " container realtime needEncrypt ratio", and the message reads
            // "Missing required properties: container realtime needEncrypt ratio".
            String missing = "";
            if (serviceName == null) {
                missing += " serviceName";
            }
            if (container == null) {
                missing += " container";
            }
            if (realtime == null) {
                missing += " realtime";
            }
            if (needEncrypt == null) {
                missing += " needEncrypt";
            }
            if (ratio == null) {
                missing += " ratio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // realtime, needEncrypt and ratio are unboxed here without risk of a
            // NullPointerException, because the checks above ruled out null. The optional fields
            // pass through as they are, null included.
            return new AutoValue_LoggerConfig(serviceName, container, subBiz, realtime, needEncrypt, h5ExtraAttr,
                    feedLogCtx, ratio);
        }
    }
}
