/*
 * Immutable value object for an exception event with an optional eventId, a required CommonParams
 * and message, and an int type, together with a Builder that collects the values and validates
 * them in autoBuild. toBuilder copies an existing event back into a Builder so it can be modified.
 * equals and hashCode cover all four fields and accept any ExceptionEvent through its accessors.
 * Proxied methods defer to PatchProxy whenever it returns something other than the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public final class ExceptionEventImpl extends ExceptionEvent {
    public final String eventId;
    public final CommonParams commonParams;
    public final String message;
    public final int type;

    /**
     * Performs no checks. equals and hashCode dereference commonParams and message directly, so
     * they depend on autoBuild having rejected null values.
     */
    public ExceptionEventImpl(@Nullable String eventId, CommonParams commonParams, String message, int type) {
        this.eventId = eventId;
        this.commonParams = commonParams;
        this.message = message;
        this.type = type;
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
    public String message() {
        return message;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, ExceptionEventImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "ExceptionEvent{"
            + "eventId=" + eventId
            + ", commonParams=" + commonParams
            + ", message=" + message
            + ", type=" + type
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, ExceptionEventImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof ExceptionEvent) {
            ExceptionEvent that = (ExceptionEvent) o;
            // eventId is compared null-safely because it is optional, while type is compared as a
            // primitive with ==.
            return (this.eventId == null ? that.eventId() == null : this.eventId.equals(that.eventId()))
                && this.commonParams.equals(that.commonParams())
                && this.message.equals(that.message())
                && this.type == that.type();
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ExceptionEventImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Uses the same fold as the other events: multiply by 1000003, then XOR. The int type is
        // XOR-ed in directly without a hashCode call, and a null eventId contributes 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (eventId == null) ? 0 : eventId.hashCode();
        h$ *= 1000003;
        h$ ^= commonParams.hashCode();
        h$ *= 1000003;
        h$ ^= message.hashCode();
        h$ *= 1000003;
        h$ ^= type;
        return h$;
    }

    @Override
    public ExceptionEvent.Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, ExceptionEventImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (ExceptionEvent.Builder) result;
        }
        return new Builder(this);
    }

    public static final class Builder extends ExceptionEvent.Builder {
        public String eventId;
        public CommonParams commonParams;
        public String message;
        /**
         * Held as Integer rather than int so that autoBuild can tell an unset type (null) from a
         * type of 0.
         */
        public Integer type;

        public Builder() {
        }

        public Builder(ExceptionEvent source) {
            this.eventId = source.eventId();
            this.commonParams = source.commonParams();
            this.message = source.message();
            // The primitive type is autoboxed here, so a copied builder always has type set.
            this.type = source.type();
        }

        @Override
        public ExceptionEvent.Builder setEventId(@Nullable String eventId) {
            // Unlike the other setters, this one accepts null, matching the optional eventId.
            this.eventId = eventId;
            return this;
        }

        @Override
        public ExceptionEvent.Builder setCommonParams(CommonParams commonParams) {
            Object result = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (ExceptionEvent.Builder) result;
            }
            this.commonParams = Objects.requireNonNull(commonParams, "Null commonParams");
            return this;
        }

        @Override
        public ExceptionEvent.Builder setMessage(String message) {
            Object result = PatchProxy.applyOneRefs(message, this, Builder.class, "2");
            if (result != PatchProxyResult.class) {
                return (ExceptionEvent.Builder) result;
            }
            this.message = Objects.requireNonNull(message, "Null message");
            return this;
        }

        @Override
        public ExceptionEvent.Builder setType(int type) {
            // isSupport is checked before applyOneRefs, which receives the int boxed as its
            // argument.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(type, this, Builder.class, "3");
                if (result != PatchProxyResult.class) {
                    return (ExceptionEvent.Builder) result;
                }
            }
            this.type = type;
            return this;
        }

        @Override
        public ExceptionEvent autoBuild() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (ExceptionEvent) result;
            }
            // Absent required fields are listed in the order commonParams, message, type. For
            // example, a fresh Builder with only setMessage called fails with "Missing required
            // properties: commonParams type". eventId is not checked and may stay null.
            String missing = "";
            if (this.commonParams == null) {
                missing += " commonParams";
            }
            if (this.message == null) {
                missing += " message";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // this.type is unboxed to int here; the check above has already ensured it is
            // non-null.
            return new ExceptionEventImpl(
                this.eventId,
                this.commonParams,
                this.message,
                this.type);
        }
    }
}
