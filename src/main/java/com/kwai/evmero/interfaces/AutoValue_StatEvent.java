/*
 * Holds one immutable stat event whose ten properties are fixed at construction. A mutable Builder
 * collects those properties, and its autoBuild reports every missing required property at once
 * before calling the private constructor. Because autoBuild rejects a null eventId, eventType,
 * resultCode, errorCode, status or commonParams, equals and hashCode call methods on those fields
 * with no null checks. The optional duration, message, taskId and taskName may be null and are
 * compared and hashed null-aware. toBuilder goes the other way, seeding a Builder with every
 * property of an existing event.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

/** Value implementation of {@link StatEvent}, in the form the AutoValue processor generates. */
final class AutoValue_StatEvent extends StatEvent {
    /**
     * Required properties; autoBuild makes sure each is non-null before the constructor runs.
     */
    private final String eventId;
    private final String eventType;
    private final Integer resultCode;
    private final Integer errorCode;
    /**
     * Stored as a primitive here, while the Builder keeps an Integer so that "not set" can be told
     * apart from 0.
     */
    private final int status;
    /**
     * duration, message, taskId and taskName are the optional properties; each may be null, and
     * the Builder's copy and setters pass null through unchanged.
     */
    @Nullable
    private final Long duration;
    @Nullable
    private final String message;
    @Nullable
    private final String taskId;
    @Nullable
    private final String taskName;
    private final CommonParams commonParams;

    /**
     * Takes every value as given without checks; it is private, and autoBuild, which has already
     * checked the required values, is its caller.
     */
    private AutoValue_StatEvent(String eventId, String eventType, Integer resultCode, Integer errorCode, int status, @Nullable Long duration, @Nullable String message, @Nullable String taskId, @Nullable String taskName, CommonParams commonParams) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.status = status;
        this.duration = duration;
        this.message = message;
        this.taskId = taskId;
        this.taskName = taskName;
        this.commonParams = commonParams;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getEventType() {
        return eventType;
    }

    @Override
    public Integer getResultCode() {
        return resultCode;
    }

    @Override
    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Nullable
    @Override
    public Long getDuration() {
        return duration;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    @Nullable
    @Override
    public String getTaskId() {
        return taskId;
    }

    @Nullable
    @Override
    public String getTaskName() {
        return taskName;
    }

    @Override
    public CommonParams getCommonParams() {
        return commonParams;
    }

    /**
     * Returns a Builder preloaded with all ten properties, so a caller can change some of them and
     * build a new event while this one stays as it is.
     */
    @Override
    public StatEvent.Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Nulls print as "null" through string concatenation, e.g. an event with no message shows
        // "message=null".
        return "StatEvent{" + "eventId=" + eventId + ", " + "eventType=" + eventType + ", " + "resultCode=" + resultCode + ", " + "errorCode=" + errorCode + ", " + "status=" + status + ", " + "duration=" + duration + ", " + "message=" + message + ", " + "taskId=" + taskId + ", " + "taskName=" + taskName + ", " + "commonParams=" + commonParams + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any StatEvent can compare equal, not only this class, since the other side is read
        // through its getters.
        if (!(o instanceof StatEvent)) {
            return false;
        }
        StatEvent that = (StatEvent) o;
        // The required fields are known non-null and are compared with equals directly; each
        // optional one matches only when both sides are null or both hold equal values.
        return eventId.equals(that.getEventId())
                && eventType.equals(that.getEventType())
                && resultCode.equals(that.getResultCode())
                && errorCode.equals(that.getErrorCode())
                && status == that.getStatus()
                && (duration == null ? that.getDuration() == null : duration.equals(that.getDuration()))
                && (message == null ? that.getMessage() == null : message.equals(that.getMessage()))
                && (taskId == null ? that.getTaskId() == null : taskId.equals(that.getTaskId()))
                && (taskName == null ? that.getTaskName() == null : taskName.equals(that.getTaskName()))
                && commonParams.equals(that.getCommonParams());
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field's hash, in the same field
        // order as equals, with int overflow wrapping silently. The first step turns 1 into
        // 1000003 before eventId's hash is mixed in, and a null optional field mixes in 0.
        int h = 1;
        h *= 1000003;
        h ^= eventId.hashCode();
        h *= 1000003;
        h ^= eventType.hashCode();
        h *= 1000003;
        h ^= resultCode.hashCode();
        h *= 1000003;
        h ^= errorCode.hashCode();
        h *= 1000003;
        // status is already an int, so its value is XORed in directly.
        h ^= status;
        h *= 1000003;
        h ^= duration == null ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= message == null ? 0 : message.hashCode();
        h *= 1000003;
        h ^= taskId == null ? 0 : taskId.hashCode();
        h *= 1000003;
        h ^= taskName == null ? 0 : taskName.hashCode();
        h *= 1000003;
        h ^= commonParams.hashCode();
        return h;
    }

    /**
     * Each property starts as null, meaning not set; status is an Integer here for that reason,
     * although the event stores an int.
     */
    static final class Builder extends StatEvent.Builder {
        @Nullable
        private String eventId;
        @Nullable
        private String eventType;
        @Nullable
        private Integer resultCode;
        @Nullable
        private Integer errorCode;
        @Nullable
        private Integer status;
        @Nullable
        private Long duration;
        @Nullable
        private String message;
        @Nullable
        private String taskId;
        @Nullable
        private String taskName;
        @Nullable
        private CommonParams commonParams;

        Builder() {
        }

        /**
         * Reads every property through the source's getters, boxing status to an Integer. A
         * builder made by toBuilder therefore passes autoBuild's checks as it stands, and since
         * the required setters reject null, it stays buildable.
         */
        private Builder(StatEvent source) {
            this.eventId = source.getEventId();
            this.eventType = source.getEventType();
            this.resultCode = source.getResultCode();
            this.errorCode = source.getErrorCode();
            this.status = source.getStatus();
            this.duration = source.getDuration();
            this.message = source.getMessage();
            this.taskId = source.getTaskId();
            this.taskName = source.getTaskName();
            this.commonParams = source.getCommonParams();
        }

        @Override
        public StatEvent.Builder setEventId(String eventId) {
            // Rejects null at once with a NullPointerException naming the property, instead of
            // leaving the gap for autoBuild to find; the other required setters do the same.
            if (eventId == null) {
                throw new NullPointerException("Null eventId");
            }
            this.eventId = eventId;
            return this;
        }

        @Override
        public StatEvent.Builder setEventType(String eventType) {
            if (eventType == null) {
                throw new NullPointerException("Null eventType");
            }
            this.eventType = eventType;
            return this;
        }

        @Override
        public StatEvent.Builder setResultCode(Integer resultCode) {
            if (resultCode == null) {
                throw new NullPointerException("Null resultCode");
            }
            this.resultCode = resultCode;
            return this;
        }

        @Override
        public StatEvent.Builder setErrorCode(Integer errorCode) {
            if (errorCode == null) {
                throw new NullPointerException("Null errorCode");
            }
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Takes a primitive, so once called, status cannot become unset again; the optional
         * setters below accept null and clear a value set earlier.
         */
        @Override
        public StatEvent.Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public StatEvent.Builder setDuration(@Nullable Long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public StatEvent.Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @Override
        public StatEvent.Builder setTaskId(@Nullable String taskId) {
            this.taskId = taskId;
            return this;
        }

        @Override
        public StatEvent.Builder setTaskName(@Nullable String taskName) {
            this.taskName = taskName;
            return this;
        }

        @Override
        public StatEvent.Builder setCommonParams(CommonParams commonParams) {
            if (commonParams == null) {
                throw new NullPointerException("Null commonParams");
            }
            this.commonParams = commonParams;
            return this;
        }

        /**
         * Unlike the event's getter, this one and getEventType throw IllegalStateException while
         * the property is unset, so they can be read only after the setter or a toBuilder copy.
         */
        @Override
        public String getEventId() {
            if (eventId == null) {
                throw new IllegalStateException("Property \"eventId\" has not been set");
            }
            return eventId;
        }

        @Override
        public String getEventType() {
            if (eventType == null) {
                throw new IllegalStateException("Property \"eventType\" has not been set");
            }
            return eventType;
        }

        @Override
        public StatEvent autoBuild() {
            // Collects the name of each missing required property in field order. For example,
            // with only eventId and commonParams set, the message becomes "Missing required
            // properties: eventType resultCode errorCode status".
            String missing = "";
            if (eventId == null) {
                missing += " eventId";
            }
            if (eventType == null) {
                missing += " eventType";
            }
            if (resultCode == null) {
                missing += " resultCode";
            }
            if (errorCode == null) {
                missing += " errorCode";
            }
            if (status == null) {
                missing += " status";
            }
            if (commonParams == null) {
                missing += " commonParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Reached only when every required property is set, so unboxing status here cannot
            // meet a null.
            return new AutoValue_StatEvent(eventId, eventType, resultCode, errorCode, status, duration, message, taskId, taskName, commonParams);
        }
    }
}
