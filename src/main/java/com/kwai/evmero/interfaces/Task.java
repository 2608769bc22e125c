/*
 * Holds one task event as an immutable value of ten fields, built through the nested Builder.
 * Setters fill boxed fields, and build() checks that the six required values are present before it
 * calls the public constructor. toBuilder() goes the other way by copying every getter into a new
 * Builder. equals and hashCode cover the same ten fields in the same order, and equals accepts any
 * EventBuilder. Most non-trivial methods first ask PatchProxy, and any result other than the
 * PatchProxyResult.class sentinel replaces the method's own result.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

/**
 * params, sessionId and content may be null. The builder requires the other seven values, but the
 * public constructor takes any values without checking them.
 */
public final class Task extends EventBuilder {
    public final String action;
    /**
     * Exposed through details() and set by the builder's details(), and toString() labels it
     * "details".
     */
    public final String content;
    public final CommonParams commonParams;
    /**
     * Exposed through eventId(), and equals, hashCode and toString dereference it without a null
     * check, so it must be non-null.
     */
    public final String event_id;
    public final int operationDirection;
    public final int operationType;
    public final String params;
    public final String sessionId;
    public final int status;
    public final int type;

    /**
     * Integer fields are used instead of int so that null can mean "never set", which build()
     * checks before it unboxes them.
     */
    public static final class Builder extends EventBuilder.TaskBuilder {
        public String action;
        public String content;
        public CommonParams commonParams;
        public String event_id;
        public Integer operationDirection;
        public Integer operationType;
        public String params;
        public String sessionId;
        public Integer status;
        public Integer type;

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder action(String str) {
            // A non-sentinel value from PatchProxy is returned in place of this builder, so the
            // body below is skipped.
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return (TaskBuilder) applyOneRefs;
            }
            // Rejects null with a NullPointerException whose message is "Null action", so action
            // can only be left unset, never cleared.
            Objects.requireNonNull(str, "Null action");
            this.action = str;
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public EventBuilder build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "9");
            if (apply != PatchProxyResult.class) {
                return (EventBuilder) apply;
            }
            // Collects the name of each missing required field, each with a leading space; for
            // example, with only type and commonParams unset, str becomes " type commonParams".
            String str = this.event_id == null ? " eventId" : "";
            if (this.action == null) {
                str = str + " action";
            }
            if (this.type == null) {
                str = str + " type";
            }
            if (this.status == null) {
                str = str + " status";
            }
            if (this.operationType == null) {
                str = str + " operationType";
            }
            if (this.operationDirection == null) {
                str = str + " operationDirection";
            }
            if (this.commonParams == null) {
                str = str + " commonParams";
            }
            // An empty string means all six required fields are set, so the intValue() calls below
            // cannot throw.
            if (str.isEmpty()) {
                // The constructor takes event_id, action, params, type, status, operationType,
                // operationDirection, sessionId, content, commonParams, in that order.
                return new Task(this.event_id, this.action, this.params, this.type.intValue(), this.status.intValue(), this.operationType.intValue(), this.operationDirection.intValue(), this.sessionId, this.content, this.commonParams);
            }
            // Continuing the example above, the message reads "Missing required properties: type
            // commonParams".
            throw new IllegalStateException("Missing required properties:" + str);
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public CommonParams commonParams() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "8");
            if (apply != PatchProxyResult.class) {
                return (CommonParams) apply;
            }
            CommonParams commonParams = this.commonParams;
            if (commonParams != null) {
                return commonParams;
            }
            throw new IllegalStateException("Property \"commonParams\" has not been set");
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder params(@Nullable String str) {
            this.params = str;
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder sessionId(@Nullable String str) {
            this.sessionId = str;
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder status(int i) {
            // The int setters ask PatchProxy only when isSupport() is true. After that, storing a
            // non-null Integer marks the field as set for build().
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "4");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (TaskBuilder) applyOneRefs;
                }
            }
            this.status = Integer.valueOf(i);
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder type(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "3");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (TaskBuilder) applyOneRefs;
                }
            }
            this.type = Integer.valueOf(i);
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder operationDirection(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "6");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (TaskBuilder) applyOneRefs;
                }
            }
            this.operationDirection = Integer.valueOf(i);
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder operationType(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "5");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (TaskBuilder) applyOneRefs;
                }
            }
            this.operationType = Integer.valueOf(i);
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder commonParams(CommonParams commonParams) {
            Object applyOneRefs = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "7");
            if (applyOneRefs != PatchProxyResult.class) {
                return (TaskBuilder) applyOneRefs;
            }
            Objects.requireNonNull(commonParams, "Null commonParams");
            this.commonParams = commonParams;
            return this;
        }

        /**
         * Writes the content field, so details and content are one value under two names.
         */
        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder details(@Nullable String str) {
            this.content = str;
            return this;
        }

        @Override // com.kwai.evmero.interfaces.EventBuilder.TaskBuilder
        public TaskBuilder eventId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (TaskBuilder) applyOneRefs;
            }
            Objects.requireNonNull(str, "Null eventId");
            this.event_id = str;
            return this;
        }

        public Builder() {
        }

        /**
         * Copies all ten values from any EventBuilder. The int getters are boxed, so every
         * required int counts as set, while a null eventId, action or commonParams from the source
         * is still reported by build().
         */
        public Builder(EventBuilder eventBuilder) {
            this.event_id = eventBuilder.eventId();
            this.action = eventBuilder.action();
            this.params = eventBuilder.params();
            this.type = Integer.valueOf(eventBuilder.type());
            this.status = Integer.valueOf(eventBuilder.status());
            this.operationType = Integer.valueOf(eventBuilder.operationType());
            this.operationDirection = Integer.valueOf(eventBuilder.operationDirection());
            this.sessionId = eventBuilder.sessionId();
            this.content = eventBuilder.details();
            this.commonParams = eventBuilder.commonParams();
        }
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public String action() {
        return this.action;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public CommonParams commonParams() {
        return this.commonParams;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public String eventId() {
        return this.event_id;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    @Nullable
    public String params() {
        return this.params;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    @Nullable
    public String sessionId() {
        return this.sessionId;
    }

    /**
     * event_id, action and commonParams are dereferenced directly, and the nullable fields are
     * compared null-safely.
     */
    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, Task.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Compares through the other object's getters, so a Task can equal a different
        // EventBuilder subclass that holds the same values.
        if (!(obj instanceof EventBuilder)) {
            return false;
        }
        EventBuilder eventBuilder = (EventBuilder) obj;
        return this.event_id.equals(eventBuilder.eventId()) && this.action.equals(eventBuilder.action()) && (this.params != null ? this.params.equals(eventBuilder.params()) : eventBuilder.params() == null) && this.type == eventBuilder.type() && this.status == eventBuilder.status() && this.operationType == eventBuilder.operationType() && this.operationDirection == eventBuilder.operationDirection() && (this.sessionId != null ? this.sessionId.equals(eventBuilder.sessionId()) : eventBuilder.sessionId() == null) && (this.content != null ? this.content.equals(eventBuilder.details()) : eventBuilder.details() == null) && this.commonParams.equals(eventBuilder.commonParams());
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public int operationDirection() {
        return this.operationDirection;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public int operationType() {
        return this.operationType;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public int status() {
        return this.status;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public int type() {
        return this.type;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, Task.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return ((((((((((((((((((this.event_id.hashCode() ^ 1000003) * 1000003) ^ this.action.hashCode()) * 1000003) ^ (this.params == null ? 0 : this.params.hashCode())) * 1000003) ^ this.type) * 1000003) ^ this.status) * 1000003) ^ this.operationType) * 1000003) ^ this.operationDirection) * 1000003) ^ (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 1000003) ^ (this.content != null ? this.content.hashCode() : 0)) * 1000003) ^ this.commonParams.hashCode();
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    public EventBuilder.TaskBuilder toBuilder() {
        Object apply = PatchProxy.apply(null, this, Task.class, "4");
        if (apply != PatchProxyResult.class) {
            return (EventBuilder.TaskBuilder) apply;
        }
        return new Builder(this);
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, Task.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return "Task{eventId=" + this.event_id + ", action=" + this.action + ", params=" + this.params + ", type=" + this.type + ", status=" + this.status + ", operationType=" + this.operationType + ", operationDirection=" + this.operationDirection + ", sessionId=" + this.sessionId + ", details=" + this.content + ", commonParams=" + this.commonParams + "}";
    }

    /**
     * Argument order matches the build() call, and the values are stored as given, with no null or
     * range checks.
     */
    public Task(String str, String str2, @Nullable String str3, int i, int i2, int i3, int i4, @Nullable String str4, @Nullable String str5, CommonParams commonParams) {
        this.event_id = str;
        this.action = str2;
        this.params = str3;
        this.type = i;
        this.status = i2;
        this.operationType = i3;
        this.operationDirection = i4;
        this.sessionId = str4;
        this.content = str5;
        this.commonParams = commonParams;
    }

    @Override // com.kwai.evmero.interfaces.EventBuilder
    @Nullable
    public String details() {
        return this.content;
    }
}
