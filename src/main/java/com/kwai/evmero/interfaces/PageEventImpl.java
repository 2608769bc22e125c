/*
 * Immutable value object for a page event with ten fields. eventId, params, details and
 * createDuration are optional, while name, identity, actionType, status, pageType and commonParams
 * are required. A Builder collects the values through setters whose names differ from the fields
 * they fill, and autoBuild validates the required ones before constructing the event; toBuilder
 * copies an event back into a Builder. equals and hashCode compare by value over all ten fields
 * and accept any StatEvent through its accessors. Proxied methods return PatchProxy's result,
 * skipping their body, whenever it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

public final class PageEventImpl extends StatEvent {
    public final String eventId;
    public final String name;
    public final String identity;
    @Nullable
    public final String params;
    @Nullable
    public final String details;
    /**
     * actionType is a boxed Integer in the event, but autoBuild requires it, so it is never null
     * in a built instance. equals compares it with equals, that is, by value rather than by
     * identity.
     */
    public final Integer actionType;
    public final Integer status;
    /**
     * pageType is stored as a primitive here but as an Integer in the Builder, where null marks it
     * as unset.
     */
    public final int pageType;
    @Nullable
    public final Long createDuration;
    public final CommonParams commonParams;

    /**
     * No validation happens here. equals and hashCode dereference the required reference fields
     * directly, so instances are expected to come from autoBuild.
     */
    public PageEventImpl(
        @Nullable String eventId,
        String name,
        String identity,
        @Nullable String params,
        @Nullable String details,
        Integer actionType,
        Integer status,
        int pageType,
        @Nullable Long createDuration,
        CommonParams commonParams) {

        this.eventId = eventId;
        this.name = name;
        this.identity = identity;
        this.params = params;
        this.details = details;
        this.actionType = actionType;
        this.status = status;
        this.pageType = pageType;
        this.createDuration = createDuration;
        this.commonParams = commonParams;
    }

    @Override
    @Nullable
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    @Nullable
    public String getParams() {
        return params;
    }

    @Override
    @Nullable
    public String getDetails() {
        return details;
    }

    @Override
    public Integer getActionType() {
        return actionType;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    @Override
    @Nullable
    public Long getCreateDuration() {
        return createDuration;
    }

    @Override
    public CommonParams getCommonParams() {
        return commonParams;
    }

    @Override
    public String toString() {
        // Lists all ten fields; string concatenation prints a null optional as null.
        Object result = PatchProxy.apply(null, this, PageEventImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "Page{"
            + "eventId=" + eventId
            + ", name=" + name
            + ", identity=" + identity
            + ", params=" + params
            + ", details=" + details
            + ", actionType=" + actionType
            + ", status=" + status
            + ", pageType=" + pageType
            + ", createDuration=" + createDuration
            + ", commonParams=" + commonParams
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, PageEventImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (o == this) {
            return true;
        }
        // Fields are read through the StatEvent accessors, so a different StatEvent implementation
        // with the same values is equal. The four optional fields are compared null-safely, and
        // pageType is compared with ==.
        if (o instanceof StatEvent) {
            StatEvent that = (StatEvent) o;
            return (this.eventId == null ? that.getEventId() == null : this.eventId.equals(that.getEventId()))
                && this.name.equals(that.getName())
                && this.identity.equals(that.getIdentity())
                && (this.params == null ? that.getParams() == null : this.params.equals(that.getParams()))
                && (this.details == null ? that.getDetails() == null : this.details.equals(that.getDetails()))
                && this.actionType.equals(that.getActionType())
                && this.status.equals(that.getStatus())
                && this.pageType == that.getPageType()
                && (this.createDuration == null ? that.getCreateDuration() == null : this.createDuration.equals(that.getCreateDuration()))
                && this.commonParams.equals(that.getCommonParams());
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, PageEventImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Folds the fields in equals order: multiply by 1000003, then XOR the field's hash. Null
        // optional fields contribute 0, and pageType is XOR-ed as a raw int. For example, a null
        // eventId leaves h$ at 1000003 after the first two steps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (eventId == null) ? 0 : eventId.hashCode();
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= identity.hashCode();
        h$ *= 1000003;
        h$ ^= (params == null) ? 0 : params.hashCode();
        h$ *= 1000003;
        h$ ^= (details == null) ? 0 : details.hashCode();
        h$ *= 1000003;
        h$ ^= actionType.hashCode();
        h$ *= 1000003;
        h$ ^= status.hashCode();
        h$ *= 1000003;
        h$ ^= pageType;
        h$ *= 1000003;
        h$ ^= (createDuration == null) ? 0 : createDuration.hashCode();
        h$ *= 1000003;
        h$ ^= commonParams.hashCode();
        return h$;
    }

    public static final class Builder extends StatEvent.Builder {
        public String eventId;
        public String name;
        public String identity;
        @Nullable
        public String params;
        @Nullable
        public String details;
        public Integer actionType;
        public Integer status;
        public Integer pageType;
        @Nullable
        public Long createDuration;
        public CommonParams commonParams;

        public Builder() {
        }

        /**
         * Copies all values without validation; pageType is autoboxed, so a copied builder always
         * has it set.
         */
        public Builder(StatEvent source) {
            this.eventId = source.getEventId();
            this.name = source.getName();
            this.identity = source.getIdentity();
            this.params = source.getParams();
            this.details = source.getDetails();
            this.actionType = source.getActionType();
            this.status = source.getStatus();
            this.pageType = source.getPageType();
            this.createDuration = source.getCreateDuration();
            this.commonParams = source.getCommonParams();
        }

        /**
         * Fills eventId and accepts null, since eventId is optional.
         */
        @Override
        public StatEvent.Builder setTaskName(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * Fills name; a null argument throws NullPointerException.
         */
        @Override
        public StatEvent.Builder setEventType(String name) {
            Object result = PatchProxy.applyOneRefs(name, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (StatEvent.Builder) result;
            }
            this.name = Objects.requireNonNull(name, "Null name");
            return this;
        }

        /**
         * Fills identity, not eventId; a null argument is rejected with NullPointerException.
         */
        @Override
        public StatEvent.Builder setEventId(String identity) {
            Object result = PatchProxy.applyOneRefs(identity, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (StatEvent.Builder) result;
            }
            this.identity = Objects.requireNonNull(identity, "Null identity");
            return this;
        }

        /**
         * Unlike the event's getter, this throws IllegalStateException instead of returning null
         * when name has not been set yet.
         */
        @Override
        public String getName() {
            Object result = PatchProxy.apply(null, this, Builder.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (this.name == null) {
                throw new IllegalStateException("Property \"name\" has not been set");
            }
            return this.name;
        }

        /**
         * Follows the same rule for identity, throwing IllegalStateException until setEventId has
         * supplied a value.
         */
        @Override
        public String getIdentity() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            if (this.identity == null) {
                throw new IllegalStateException("Property \"identity\" has not been set");
            }
            return this.identity;
        }

        /**
         * setResultCode fills actionType and rejects null.
         */
        @Override
        public StatEvent.Builder setResultCode(Integer actionType) {
            Object result = PatchProxy.applyOneRefs(actionType, this, Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (StatEvent.Builder) result;
            }
            this.actionType = Objects.requireNonNull(actionType, "Null actionType");
            return this;
        }

        /**
         * setErrorCode fills status and rejects null with NullPointerException.
         */
        @Override
        public StatEvent.Builder setErrorCode(Integer status) {
            Object result = PatchProxy.applyOneRefs(status, this, Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (StatEvent.Builder) result;
            }
            this.status = Objects.requireNonNull(status, "Null status");
            return this;
        }

        /**
         * Fills pageType. The int is autoboxed, so once this has been called, autoBuild's pageType
         * check passes. isSupport is checked before applyOneRefs, which receives the value boxed.
         */
        @Override
        public StatEvent.Builder setStatus(int pageType) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(pageType, this, Builder.class, "7");
                if (result != PatchProxyResult.class) {
                    return (StatEvent.Builder) result;
                }
            }
            this.pageType = pageType;
            return this;
        }

        /**
         * Rejects null, so commonParams stays unset rather than null until a real value arrives.
         */
        @Override
        public StatEvent.Builder setCommonParams(CommonParams commonParams) {
            Object result = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (StatEvent.Builder) result;
            }
            this.commonParams = Objects.requireNonNull(commonParams, "Null commonParams");
            return this;
        }

        /**
         * setMessage fills params and setTaskId below fills details; both accept null.
         */
        @Override
        public StatEvent.Builder setMessage(@Nullable String params) {
            this.params = params;
            return this;
        }

        @Override
        public StatEvent.Builder setTaskId(@Nullable String details) {
            this.details = details;
            return this;
        }

        /**
         * Fills the optional createDuration. A null value is kept, and it later hashes as 0.
         */
        @Override
        public StatEvent.Builder setDuration(@Nullable Long createDuration) {
            this.createDuration = createDuration;
            return this;
        }

        @Override
        public StatEvent autoBuild() {
            Object result = PatchProxy.apply(null, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (StatEvent) result;
            }
            // Checks the six required fields in a fixed order and appends each missing name after
            // a space. For example, a Builder where only name and identity were set fails with
            // "Missing required properties: actionType status pageType commonParams". eventId,
            // params, details and createDuration are not checked.
            String missing = "";
            if (this.name == null) {
                missing += " name";
            }
            if (this.identity == null) {
                missing += " identity";
            }
            if (this.actionType == null) {
                missing += " actionType";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (this.pageType == null) {
                missing += " pageType";
            }
            if (this.commonParams == null) {
                missing += " commonParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // pageType is unboxed to int here, after the check above has ensured it is non-null.
            return new PageEventImpl(
                this.eventId,
                this.name,
                this.identity,
                this.params,
                this.details,
                this.actionType,
                this.status,
                this.pageType,
                this.createDuration,
                this.commonParams);
        }
    }

    /**
     * Returns a new Builder filled from this event. The event itself stays unchanged, and
     * autoBuild on the copy yields a separate instance.
     */
    @Override
    public StatEvent.Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, PageEventImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (StatEvent.Builder) result;
        }
        return new Builder(this);
    }
}
