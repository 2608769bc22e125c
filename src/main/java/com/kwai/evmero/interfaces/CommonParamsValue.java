/*
 * Holds one immutable set of common event parameters and builds it through a nested builder. The
 * builder collects values through the CommonParams.Builder setters, and autoBuild checks that
 * needEncrypt, realtime, container and sampleRatio were given before it calls the constructor.
 * toBuilder goes the other way, copying a value back into a builder. Every method except the
 * constructors, the getters, setSessionId, setPageName and setSubCategory first asks PatchProxy
 * for a replacement result and returns it when one comes back.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

/**
 * Immutable value implementation of {@link CommonParams}.
 */
public final class CommonParamsValue extends CommonParams {

    public final String sdkName;

    public final String subBiz;

    public final boolean needEncrypt;

    public final boolean realtime;

    public final String h5ExtraAttr;

    public final String container;

    public final float sampleRatio;

    /**
     * Stores the values as given, with no null or range checks. container must be non-null because
     * equals and hashCode dereference it; autoBuild guarantees this, but direct callers must
     * ensure it themselves.
     */
    public CommonParamsValue(
            @Nullable String sdkName,
            @Nullable String subBiz,
            boolean needEncrypt,
            boolean realtime,
            @Nullable String h5ExtraAttr,
            String container,
            float sampleRatio) {
        this.sdkName = sdkName;
        this.subBiz = subBiz;
        this.needEncrypt = needEncrypt;
        this.realtime = realtime;
        this.h5ExtraAttr = h5ExtraAttr;
        this.container = container;
        this.sampleRatio = sampleRatio;
    }

    /**
     * Each getter returns the field in the same constructor position, so getSessionId yields
     * sdkName, isOnline yields needEncrypt and getCategory yields container. The builder setters
     * use the same pairing.
     */
    @Override
    @Nullable
    public String getSessionId() {
        return sdkName;
    }

    @Override
    @Nullable
    public String getPageName() {
        return subBiz;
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
    @Nullable
    public String getSubCategory() {
        return h5ExtraAttr;
    }

    @Override
    public String getCategory() {
        return container;
    }

    @Override
    @FloatRange(from = 0.0, to = 1.0)
    public float getSampleRate() {
        return sampleRatio;
    }

    @Override
    public String toString() {
        // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // object replaces the whole method body. The same check opens every other patched method
        // below.
        Object proxy = PatchProxy.apply(null, this, CommonParamsValue.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return "CommonParams{"
                + "sdkName=" + sdkName + ", "
                + "subBiz=" + subBiz + ", "
                + "needEncrypt=" + needEncrypt + ", "
                + "realtime=" + realtime + ", "
                + "h5ExtraAttr=" + h5ExtraAttr + ", "
                + "container=" + container + ", "
                + "sampleRatio=" + sampleRatio
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object proxy = PatchProxy.applyOneRefs(o, this, CommonParamsValue.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (boolean) proxy;
        }
        if (o == this) {
            return true;
        }
        // Accepts any CommonParams, not only this class, and compares through its getters, so
        // another implementation holding the same values counts as equal.
        if (o instanceof CommonParams) {
            CommonParams that = (CommonParams) o;
            // Nullable fields treat null and null as equal, while container is dereferenced
            // directly. floatToIntBits makes NaN equal to NaN, and 0.0f and -0.0f differ.
            return ((this.sdkName == null) ? (that.getSessionId() == null) : this.sdkName.equals(that.getSessionId()))
                    && ((this.subBiz == null) ? (that.getPageName() == null) : this.subBiz.equals(that.getPageName()))
                    && (this.needEncrypt == that.isOnline())
                    && (this.realtime == that.isDebug())
                    && ((this.h5ExtraAttr == null) ? (that.getSubCategory() == null) : this.h5ExtraAttr.equals(that.getSubCategory()))
                    && (this.container.equals(that.getCategory()))
                    && (Float.floatToIntBits(this.sampleRatio) == Float.floatToIntBits(that.getSampleRate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, CommonParamsValue.class, "3");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // the field's hash. Null strings add 0, booleans add 1231 for true and 1237 for false, and
        // the float adds its floatToIntBits, matching the bitwise comparison in equals. The int
        // arithmetic wraps on overflow.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (sdkName == null) ? 0 : sdkName.hashCode();
        h$ *= 1000003;
        h$ ^= (subBiz == null) ? 0 : subBiz.hashCode();
        h$ *= 1000003;
        h$ ^= needEncrypt ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= realtime ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (h5ExtraAttr == null) ? 0 : h5ExtraAttr.hashCode();
        h$ *= 1000003;
        h$ ^= container.hashCode();
        h$ *= 1000003;
        h$ ^= Float.floatToIntBits(sampleRatio);
        return h$;
    }

    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, CommonParamsValue.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // The builder reads this value through its getters, so later edits to the builder never
        // change this instance.
        return new CommonParamsValueBuilder(this);
    }

    /**
     * Every field starts null, and null marks an unset property. The boxed Boolean and Float types
     * let autoBuild tell an unset flag or rate apart from false or 0.
     */
    public static final class CommonParamsValueBuilder extends CommonParams.Builder {
        public String sdkName;
        public String subBiz;
        public Boolean needEncrypt;
        public Boolean realtime;
        public String h5ExtraAttr;
        public String container;
        public Float sampleRatio;

        public CommonParamsValueBuilder() {
        }

        /**
         * Copies through the CommonParams getters, so the source may be any implementation. The
         * two flags and the rate always come out set here.
         */
        public CommonParamsValueBuilder(CommonParams source) {
            this.sdkName = source.getSessionId();
            this.subBiz = source.getPageName();
            this.needEncrypt = source.isOnline();
            this.realtime = source.isDebug();
            this.h5ExtraAttr = source.getSubCategory();
            this.container = source.getCategory();
            this.sampleRatio = source.getSampleRate();
        }

        @Override
        public Builder setSessionId(@Nullable String sessionId) {
            this.sdkName = sessionId;
            return this;
        }

        @Override
        public Builder setPageName(@Nullable String pageName) {
            this.subBiz = pageName;
            return this;
        }

        @Override
        public Builder setOnline(boolean online) {
            // Unlike setCategory, this setter consults PatchProxy only after PatchProxy.isSupport
            // returns true for the builder class.
            if (PatchProxy.isSupport(CommonParamsValueBuilder.class)) {
                Object proxy = PatchProxy.applyOneRefs(online, this, CommonParamsValueBuilder.class, "1");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            this.needEncrypt = online;
            return this;
        }

        @Override
        public Builder setDebug(boolean debug) {
            if (PatchProxy.isSupport(CommonParamsValueBuilder.class)) {
                Object proxy = PatchProxy.applyOneRefs(debug, this, CommonParamsValueBuilder.class, "2");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            this.realtime = debug;
            return this;
        }

        @Override
        public Builder setSubCategory(@Nullable String subCategory) {
            this.h5ExtraAttr = subCategory;
            return this;
        }

        @Override
        public Builder setCategory(String category) {
            Object proxy = PatchProxy.applyOneRefs(category, this, CommonParamsValueBuilder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Rejects null with a NullPointerException at set time, so a null container cannot
            // enter through this setter.
            Objects.requireNonNull(category, "Null container");
            this.container = category;
            return this;
        }

        @Override
        public Builder setSampleRate(float sampleRate) {
            if (PatchProxy.isSupport(CommonParamsValueBuilder.class)) {
                Object proxy = PatchProxy.applyOneRefs(sampleRate, this, CommonParamsValueBuilder.class, "4");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            // Stored as given; the 0 to 1 range is only an annotation on getSampleRate, and
            // nothing here enforces it.
            this.sampleRatio = sampleRate;
            return this;
        }

        @Override
        public CommonParams autoBuild() {
            Object proxy = PatchProxy.apply(null, this, CommonParamsValueBuilder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (CommonParams) proxy;
            }
            // Appends the name of each unset required property in a fixed order; with needEncrypt
            // and sampleRatio unset, for example, the exception reads Missing required properties:
            // needEncrypt sampleRatio. The nullable strings are never reported.
            String missing = "";
            if (this.needEncrypt == null) {
                missing += " needEncrypt";
            }
            if (this.realtime == null) {
                missing += " realtime";
            }
            if (this.container == null) {
                missing += " container";
            }
            if (this.sampleRatio == null) {
                missing += " sampleRatio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The checks above ensure needEncrypt, realtime and sampleRatio are non-null, so
            // unboxing them for the primitive constructor parameters cannot throw.
            return new CommonParamsValue(
                    this.sdkName,
                    this.subBiz,
                    this.needEncrypt,
                    this.realtime,
                    this.h5ExtraAttr,
                    this.container,
                    this.sampleRatio);
        }
    }

}
