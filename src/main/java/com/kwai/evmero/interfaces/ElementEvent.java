/*
 * Immutable value object for an element event with two required strings, two optional strings and
 * a required CommonParams, plus a Builder that assembles one. Callers fill a Builder through its
 * setters, or copy an existing event with toBuilder, and autoBuild then checks the required fields
 * and creates the instance. equals and hashCode compare by value over all five fields, and equals
 * accepts any ElementShowEvent2 by reading it through the abstract accessors. Each proxied method
 * first lets PatchProxy supply the result and runs its own body only when the
 * PatchProxyResult.class sentinel comes back.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

/**
 * The accessors map onto the fields crosswise: getEventName returns eventId, getEventId returns
 * action, getExtraParams returns params and getElementPackage returns details. equals and the
 * Builder copy constructor use the same pairing, so changing one mapping means changing all three.
 */
public final class ElementEvent extends ElementShowEvent2 {
    public final String eventId;
    public final String action;
    @Nullable
    public final String params;
    @Nullable
    public final String details;
    public final CommonParams commonParams;

    /**
     * There are no null checks here. equals and hashCode dereference eventId, action and
     * commonParams directly, so they rely on autoBuild having rejected null values for them.
     */
    public ElementEvent(
        String eventId,
        String action,
        @Nullable String params,
        @Nullable String details,
        CommonParams commonParams) {

        this.eventId = eventId;
        this.action = action;
        this.params = params;
        this.details = details;
        this.commonParams = commonParams;
    }

    @Override
    public String getEventName() {
        return eventId;
    }

    @Override
    public String getEventId() {
        return action;
    }

    @Override
    public CommonParams getCommonParams() {
        return commonParams;
    }

    @Override
    @Nullable
    public String getExtraParams() {
        return params;
    }

    @Override
    @Nullable
    public String getElementPackage() {
        return details;
    }

    @Override
    public String toString() {
        // A result other than the PatchProxyResult.class sentinel replaces the built string; the
        // same check opens the other proxied methods.
        Object result = PatchProxy.apply(null, this, ElementEvent.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "Element{"
            + "eventId=" + eventId
            + ", action=" + action
            + ", params=" + params
            + ", details=" + details
            + ", commonParams=" + commonParams
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, ElementEvent.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (o == this) {
            return true;
        }
        // The comparison goes through the ElementShowEvent2 accessors, so an instance of another
        // subclass with equal values counts as equal. params and details are compared null-safely.
        if (o instanceof ElementShowEvent2) {
            ElementShowEvent2 that = (ElementShowEvent2) o;
            return this.eventId.equals(that.getEventName())
                && this.action.equals(that.getEventId())
                && (this.params == null ? that.getExtraParams() == null : this.params.equals(that.getExtraParams()))
                && (this.details == null ? that.getElementPackage() == null : this.details.equals(that.getElementPackage()))
                && this.commonParams.equals(that.getCommonParams());
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ElementEvent.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, in the same
        // order as equals. For example, the first step gives 1 * 1000003 = 1000003 before
        // eventId's hash is XOR-ed in. Null optional fields contribute 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= eventId.hashCode();
        h$ *= 1000003;
        h$ ^= action.hashCode();
        h$ *= 1000003;
        h$ ^= (params == null) ? 0 : params.hashCode();
        h$ *= 1000003;
        h$ ^= (details == null) ? 0 : details.hashCode();
        h$ *= 1000003;
        h$ ^= commonParams.hashCode();
        return h$;
    }

    @Override
    public ElementShowEvent2.Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, ElementEvent.class, "4");
        if (result != PatchProxyResult.class) {
            return (ElementShowEvent2.Builder) result;
        }
        // The new Builder copies the current values, so setters can change some of them before
        // autoBuild makes a new event; this instance is left unchanged.
        return new Builder(this);
    }

    public static final class Builder extends ElementShowEvent2.Builder {
        public String eventId;
        public String action;
        @Nullable
        public String params;
        @Nullable
        public String details;
        public CommonParams commonParams;

        public Builder() {
        }

        /**
         * Copies the values without validation, reading through the same crosswise accessors that
         * equals uses.
         */
        public Builder(ElementShowEvent2 source) {
            this.eventId = source.getEventName();
            this.action = source.getEventId();
            this.params = source.getExtraParams();
            this.details = source.getElementPackage();
            this.commonParams = source.getCommonParams();
        }

        @Override
        public ElementShowEvent2.Builder setEventName(String eventId) {
            Object result = PatchProxy.applyOneRefs(eventId, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (ElementShowEvent2.Builder) result;
            }
            // A null argument throws NullPointerException with this message, so a required field
            // cannot be reset to null through its setter.
            this.eventId = Objects.requireNonNull(eventId, "Null eventId");
            return this;
        }

        @Override
        public ElementShowEvent2.Builder setEventId(String action) {
            Object result = PatchProxy.applyOneRefs(action, this, Builder.class, "2");
            if (result != PatchProxyResult.class) {
                return (ElementShowEvent2.Builder) result;
            }
            this.action = Objects.requireNonNull(action, "Null action");
            return this;
        }

        @Override
        public ElementShowEvent2.Builder setCommonParams(CommonParams commonParams) {
            Object result = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (ElementShowEvent2.Builder) result;
            }
            this.commonParams = Objects.requireNonNull(commonParams, "Null commonParams");
            return this;
        }

        @Override
        public CommonParams getCommonParamsBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (CommonParams) result;
            }
            // Returns the stored CommonParams itself, and throws IllegalStateException rather than
            // returning null when it was never set.
            if (this.commonParams == null) {
                throw new IllegalStateException("Property \"commonParams\" has not been set");
            }
            return this.commonParams;
        }

        @Override
        public ElementShowEvent2.Builder setExtraParams(@Nullable String params) {
            this.params = params;
            return this;
        }

        @Override
        public ElementShowEvent2.Builder setElementPackage(@Nullable String details) {
            this.details = details;
            return this;
        }

        @Override
        public ElementShowEvent2 autoBuild() {
            Object result = PatchProxy.apply(null, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (ElementShowEvent2) result;
            }
            // Each absent required field appends a space and its name. With eventId and
            // commonParams unset, the exception reads "Missing required properties: eventId
            // commonParams". params and details may stay null.
            String missing = "";
            if (this.eventId == null) {
                missing += " eventId";
            }
            if (this.action == null) {
                missing += " action";
            }
            if (this.commonParams == null) {
                missing += " commonParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ElementEvent(
                this.eventId,
                this.action,
                this.params,
                this.details,
                this.commonParams);
        }
    }
}
