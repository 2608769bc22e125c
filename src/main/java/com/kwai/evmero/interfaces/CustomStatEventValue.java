/*
 * Holds one immutable custom statistic event and builds it through a nested builder; the event
 * carries an optional eventId plus a CommonParams, a key and a value. The setters for the three
 * required properties reject null at once, and build lists whichever of them are still unset
 * before constructing the value. toBuilder copies a value back into a builder for editing. Every
 * method except the constructors, the getters and setEventId first asks PatchProxy for a
 * replacement result.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public final class CustomStatEventValue extends CustomStatEvent {

    public final String eventId;

    public final CommonParams commonParams;

    public final String key;

    public final String value;

    /**
     * Stores the arguments unchecked. commonParams, key and value must be non-null because equals
     * and hashCode dereference them; build guarantees this.
     */
    public CustomStatEventValue(
            @Nullable String eventId,
            CommonParams commonParams,
            String key,
            String value) {
        this.eventId = eventId;
        this.commonParams = commonParams;
        this.key = key;
        this.value = value;
    }

    @Override
    @Nullable
    public String eventId() {
        return eventId;
    }

    @Override
    public CommonParams commonParams() {
        return commonParams;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public String toString() {
        Object proxy = PatchProxy.apply(null, this, CustomStatEventValue.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (String) proxy;
        }
        return "CustomStatEvent{"
                + "eventId=" + eventId + ", "
                + "commonParams=" + commonParams + ", "
                + "key=" + key + ", "
                + "value=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object proxy = PatchProxy.applyOneRefs(o, this, CustomStatEventValue.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (boolean) proxy;
        }
        if (o == this) {
            return true;
        }
        // Matches any CustomStatEvent through its accessors. The nested commonParams is compared
        // by its own equals, which for CommonParamsValue goes field by field.
        if (o instanceof CustomStatEvent) {
            CustomStatEvent that = (CustomStatEvent) o;
            return ((this.eventId == null) ? (that.eventId() == null) : this.eventId.equals(that.eventId()))
                    && (this.commonParams.equals(that.commonParams()))
                    && (this.key.equals(that.key()))
                    && (this.value.equals(that.value()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, CustomStatEventValue.class, "3");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // Uses the same scheme as CommonParamsValue: multiply by 1000003, then XOR in each field's
        // hash, with a null eventId adding 0. commonParams contributes its own hashCode, so equal
        // parameter sets give equal event hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (eventId == null) ? 0 : eventId.hashCode();
        h$ *= 1000003;
        h$ ^= commonParams.hashCode();
        h$ *= 1000003;
        h$ ^= key.hashCode();
        h$ *= 1000003;
        h$ ^= value.hashCode();
        return h$;
    }

    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, CustomStatEventValue.class, "4");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return new CustomStatEventValueBuilder(this);
    }

    /**
     * Fields start null, meaning unset; only eventId may still be null when build runs.
     */
    public static final class CustomStatEventValueBuilder extends CustomStatEvent.Builder {
        public String eventId;
        public CommonParams commonParams;
        public String key;
        public String value;

        public CustomStatEventValueBuilder() {
        }

        /**
         * Reads through the source's accessors, so any CustomStatEvent can be copied. The
         * CommonParams reference is shared, not duplicated.
         */
        public CustomStatEventValueBuilder(CustomStatEvent source) {
            this.eventId = source.eventId();
            this.commonParams = source.commonParams();
            this.key = source.key();
            this.value = source.value();
        }

        @Override
        public Builder setEventId(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public Builder setCommonParams(CommonParams commonParams) {
            Object proxy = PatchProxy.applyOneRefs(commonParams, this, CustomStatEventValueBuilder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Because of this check, a null commonParams reaches build's missing check only if
            // this setter was never called and the copied source supplied null.
            Objects.requireNonNull(commonParams, "Null commonParams");
            this.commonParams = commonParams;
            return this;
        }

        @Override
        public Builder setKey(String key) {
            Object proxy = PatchProxy.applyOneRefs(key, this, CustomStatEventValueBuilder.class, "2");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public Builder setValue(String value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, CustomStatEventValueBuilder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            Objects.requireNonNull(value, "Null value");
            this.value = value;
            return this;
        }

        @Override
        public CustomStatEvent build() {
            Object proxy = PatchProxy.apply(null, this, CustomStatEventValueBuilder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (CustomStatEvent) proxy;
            }
            // Collects the name of each unset required property in order; with key and value
            // unset, for example, the message reads Missing required properties: key value.
            String missing = "";
            if (this.commonParams == null) {
                missing += " commonParams";
            }
            if (this.key == null) {
                missing += " key";
            }
            if (this.value == null) {
                missing += " value";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CustomStatEventValue(
                    this.eventId,
                    this.commonParams,
                    this.key,
                    this.value);
        }
    }

}
