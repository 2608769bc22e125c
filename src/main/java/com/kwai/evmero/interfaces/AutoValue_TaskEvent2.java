/*
 * Holds one immutable task event of ten properties, plus a mutable Builder that gathers them. The
 * Builder rejects null for required object properties as they are set, and its autoBuild lists
 * every required property still missing before calling the private constructor. sdkName,
 * commonParams, eventId, priority, retryCount, status and mode are required, while category,
 * sessionId and bizId may be null. toBuilder copies the properties into a new Builder and also
 * hands over the extra field, which equals, hashCode and toString here do not read.
 */
package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

/** Value implementation of {@link TaskEvent2}, in the form the AutoValue processor generates. */
final class AutoValue_TaskEvent2 extends TaskEvent2 {
    /**
     * Non-null once built, since autoBuild checks it before the constructor runs.
     */
    private final String sdkName;
    private final CommonParams commonParams;
    @Nullable
    private final String category;
    private final String eventId;
    /**
     * priority, retryCount, status and mode are primitives here; the Builder holds them as Integer
     * so that an unset value is null rather than 0.
     */
    private final int priority;
    private final int retryCount;
    @Nullable
    private final String sessionId;
    @Nullable
    private final String bizId;
    private final int status;
    private final int mode;

    /**
     * Stores each value as given; autoBuild, which has checked the required ones first, is its
     * caller.
     */
    private AutoValue_TaskEvent2(String sdkName, CommonParams commonParams, @Nullable String category, String eventId, int priority, int retryCount, @Nullable String sessionId, @Nullable String bizId, int status, int mode) {
        this.sdkName = sdkName;
        this.commonParams = commonParams;
        this.category = category;
        this.eventId = eventId;
        this.priority = priority;
        this.retryCount = retryCount;
        this.sessionId = sessionId;
        this.bizId = bizId;
        this.status = status;
        this.mode = mode;
    }

    @Override
    public String getSdkName() {
        return sdkName;
    }

    @Override
    public CommonParams getCommonParams() {
        return commonParams;
    }

    @Nullable
    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Nullable
    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    @Override
    public String getBizId() {
        return bizId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /**
     * The returned builder can be changed and built into a new event without touching this one.
     */
    @Override
    public TaskEventBuilder toBuilder() {
        // extra is a plain field of TaskEvent2, not a property, so the copy sets it by hand.
        return new Builder(this).setExtra(extra);
    }

    @Override
    public String toString() {
        // extra does not appear in the text, and a null optional property prints as "null".
        return "TaskEvent2{" + "sdkName=" + sdkName + ", " + "commonParams=" + commonParams + ", " + "category=" + category + ", " + "eventId=" + eventId + ", " + "priority=" + priority + ", " + "retryCount=" + retryCount + ", " + "sessionId=" + sessionId + ", " + "bizId=" + bizId + ", " + "status=" + status + ", " + "mode=" + mode + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TaskEvent2 can compare equal, as the other side is read through its getters.
        if (!(o instanceof TaskEvent2)) {
            return false;
        }
        TaskEvent2 that = (TaskEvent2) o;
        // Two events that differ only in extra compare equal, because extra is not among the
        // compared properties. Optional properties match when both are null or both hold equal
        // values.
        return sdkName.equals(that.getSdkName())
                && commonParams.equals(that.getCommonParams())
                && (category == null ? that.getCategory() == null : category.equals(that.getCategory()))
                && eventId.equals(that.getEventId())
                && priority == that.getPriority()
                && retryCount == that.getRetryCount()
                && (sessionId == null ? that.getSessionId() == null : sessionId.equals(that.getSessionId()))
                && (bizId == null ? that.getBizId() == null : bizId.equals(that.getBizId()))
                && status == that.getStatus()
                && mode == that.getMode();
    }

    @Override
    public int hashCode() {
        // Starts from 1000003 and multiplies again before the first field, so the first XOR works
        // on 1000003 squared, wrapped to int. Each later field is multiplied in and then XORed;
        // null optional fields add 0, and primitives are XORed in directly.
        int h = 1000003;
        h *= 1000003;
        h ^= sdkName.hashCode();
        h *= 1000003;
        h ^= commonParams.hashCode();
        h *= 1000003;
        h ^= category == null ? 0 : category.hashCode();
        h *= 1000003;
        h ^= eventId.hashCode();
        h *= 1000003;
        h ^= priority;
        h *= 1000003;
        h ^= retryCount;
        h *= 1000003;
        h ^= sessionId == null ? 0 : sessionId.hashCode();
        h *= 1000003;
        h ^= bizId == null ? 0 : bizId.hashCode();
        h *= 1000003;
        h ^= status;
        h *= 1000003;
        h ^= mode;
        return h;
    }

    /**
     * Each property is null until set; the four int properties are boxed so that autoBuild can see
     * which were never set.
     */
    static final class Builder extends TaskEvent2.TaskEventBuilder {
        @Nullable
        private String sdkName;
        @Nullable
        private CommonParams commonParams;
        @Nullable
        private String category;
        @Nullable
        private String eventId;
        @Nullable
        private Integer priority;
        @Nullable
        private Integer retryCount;
        @Nullable
        private String sessionId;
        @Nullable
        private String bizId;
        @Nullable
        private Integer status;
        @Nullable
        private Integer mode;

        Builder() {
        }

        /**
         * Copies through the source's getters, boxing the four ints, so a builder made from a
         * built event passes autoBuild as it stands. extra is not read here; toBuilder sets it
         * separately.
         */
        private Builder(TaskEvent2 source) {
            this.sdkName = source.getSdkName();
            this.commonParams = source.getCommonParams();
            this.category = source.getCategory();
            this.eventId = source.getEventId();
            this.priority = source.getPriority();
            this.retryCount = source.getRetryCount();
            this.sessionId = source.getSessionId();
            this.bizId = source.getBizId();
            this.status = source.getStatus();
            this.mode = source.getMode();
        }

        /**
         * The required object setters throw a NullPointerException naming the property as soon as
         * null is passed.
         */
        @Override
        public TaskEvent2.TaskEventBuilder setSdkName(String sdkName) {
            if (sdkName == null) {
                throw new NullPointerException("Null sdkName");
            }
            this.sdkName = sdkName;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setCommonParams(CommonParams commonParams) {
            if (commonParams == null) {
                throw new NullPointerException("Null commonParams");
            }
            this.commonParams = commonParams;
            return this;
        }

        /**
         * category, sessionId and bizId take null, which clears a value set earlier.
         */
        @Override
        public TaskEvent2.TaskEventBuilder setCategory(@Nullable String category) {
            this.category = category;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setEventId(String eventId) {
            if (eventId == null) {
                throw new NullPointerException("Null eventId");
            }
            this.eventId = eventId;
            return this;
        }

        /**
         * An int parameter means a value, once set, cannot return to unset; 0 counts as set.
         */
        @Override
        public TaskEvent2.TaskEventBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setBizId(@Nullable String bizId) {
            this.bizId = bizId;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public TaskEvent2.TaskEventBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Throws IllegalStateException while commonParams is unset, instead of returning null.
         */
        @Override
        public CommonParams getCommonParams() {
            if (commonParams == null) {
                throw new IllegalStateException("Property \"commonParams\" has not been set");
            }
            return commonParams;
        }

        @Override
        public TaskEvent2 autoBuild() {
            // For example, a builder with only sdkName and eventId set fails with "Missing
            // required properties: commonParams priority retryCount status mode".
            String missing = "";
            if (sdkName == null) {
                missing += " sdkName";
            }
            if (commonParams == null) {
                missing += " commonParams";
            }
            if (eventId == null) {
                missing += " eventId";
            }
            if (priority == null) {
                missing += " priority";
            }
            if (retryCount == null) {
                missing += " retryCount";
            }
            if (status == null) {
                missing += " status";
            }
            if (mode == null) {
                missing += " mode";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The four boxed ints are unboxed here, which is why they must all be non-null first.
            return new AutoValue_TaskEvent2(sdkName, commonParams, category, eventId, priority, retryCount, sessionId, bizId, status, mode);
        }
    }
}
