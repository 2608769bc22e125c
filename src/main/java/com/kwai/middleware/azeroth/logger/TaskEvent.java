/*
 * Holds an immutable task event whose builder offers two names for each field, a short one and a
 * set- form, plus message-logger aliases. All of them write the same fields, so the last call for
 * a field wins. build() turns a missing action into an empty string, and the constructor copies
 * every field as set. The event carries its own ratio next to the logger config, and the two are
 * independent: setting one does not change the other.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/**
 * A task event for the logger: what ran (action, type), how it ended (status) and its
 * parameters, with the logger config (sdk, realtime, sample ratio) it is reported under.
 */
public final class TaskEvent {

    @Nullable private final String mEventId;
    private final String mAction;
    @Nullable private final String mType;
    @Nullable private final String mStatus;
    @Nullable private final String mOperationType;
    @Nullable private final String mOperationDirection;
    @Nullable private final String mSessionId;
    @Nullable private final String mParams;
    @Nullable private final String mDetails;
    @Nullable private final String mContentPackage;
    @Nullable private final String mExtraMessage;
    private final float mRatio;
    @Nullable private final LoggerConfig mCommonParams;

    /**
     * Called only from build(), after the action default, so mAction is never null; every other
     * field except ratio may be null.
     */
    private TaskEvent(Builder b) {
        mEventId = b.eventId;
        mAction = b.action;
        mType = b.type;
        mStatus = b.status;
        mOperationType = b.operationType;
        mOperationDirection = b.operationDirection;
        mSessionId = b.sessionId;
        mParams = b.params;
        mDetails = b.details;
        mContentPackage = b.contentPackage;
        mExtraMessage = b.extraMessage;
        mRatio = b.ratio;
        mCommonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A builder whose event id is already set. */
    public static Builder builder(@Nullable String eventId) {
        // Same as builder().eventId(eventId). A later eventId or setEventId call on the result
        // replaces this id, and passing null leaves it unset.
        return new Builder().eventId(eventId);
    }

    @Nullable public String eventId() { return mEventId; }
    public String action() { return mAction; }
    @Nullable public String type() { return mType; }
    @Nullable public String status() { return mStatus; }
    @Nullable public String operationType() { return mOperationType; }
    @Nullable public String operationDirection() { return mOperationDirection; }
    @Nullable public String sessionId() { return mSessionId; }
    @Nullable public String params() { return mParams; }
    @Nullable public String details() { return mDetails; }
    @Nullable public String contentPackage() { return mContentPackage; }
    @Nullable public String extraMessage() { return mExtraMessage; }
    public float ratio() { return mRatio; }
    @Nullable public LoggerConfig commonParams() { return mCommonParams; }

    @Override
    public String toString() {
        // Prints only the action, type and status; the ids, parameters, ratio and config are left
        // out.
        return "TaskEvent{action=" + mAction + ", type=" + mType + ", status=" + mStatus + "}";
    }

    /** Builds a task event (a missing action becomes ""). Setters come in both short and set- forms. */
    public static final class Builder {
        @Nullable String eventId;
        String action;
        @Nullable String type;
        @Nullable String status;
        /**
         * Set by operationType, setOperationType or setBehaviorType, which all write this one
         * field.
         */
        @Nullable String operationType;
        @Nullable String operationDirection;
        @Nullable String sessionId;
        @Nullable String params;
        @Nullable String details;
        @Nullable String contentPackage;
        @Nullable String extraMessage;
        /**
         * Starts at 1, so an event built without ratio() or setRatio() carries a ratio of 1.
         */
        float ratio = 1f;
        @Nullable LoggerConfig commonParams;

        public Builder eventId(@Nullable String v) { eventId = v; return this; }
        public Builder action(String v) { action = v; return this; }
        public Builder type(@Nullable String v) { type = v; return this; }
        public Builder status(@Nullable String v) { status = v; return this; }
        public Builder operationType(@Nullable String v) { operationType = v; return this; }
        public Builder operationDirection(@Nullable String v) { operationDirection = v; return this; }
        public Builder sessionId(@Nullable String v) { sessionId = v; return this; }
        public Builder params(@Nullable String v) { params = v; return this; }
        public Builder details(@Nullable String v) { details = v; return this; }
        public Builder contentPackage(@Nullable String v) { contentPackage = v; return this; }
        public Builder extraMessage(@Nullable String v) { extraMessage = v; return this; }
        public Builder ratio(float v) { ratio = v; return this; }
        public Builder commonParams(@Nullable LoggerConfig v) { commonParams = v; return this; }

        /**
         * The set- forms below forward to the short setters and return the same builder, so a
         * chain may mix both styles.
         */
        public Builder setEventId(@Nullable String v) { return eventId(v); }
        public Builder setAction(String v) { return action(v); }
        public Builder setType(@Nullable String v) { return type(v); }
        public Builder setStatus(@Nullable String v) { return status(v); }
        public Builder setOperationType(@Nullable String v) { return operationType(v); }
        public Builder setOperationDirection(@Nullable String v) { return operationDirection(v); }
        public Builder setSessionId(@Nullable String v) { return sessionId(v); }
        public Builder setParams(@Nullable String v) { return params(v); }
        public Builder setDetails(@Nullable String v) { return details(v); }
        public Builder setContentPackage(@Nullable String v) { return contentPackage(v); }
        public Builder setExtraMessage(@Nullable String v) { return extraMessage(v); }
        public Builder setRatio(float v) { return ratio(v); }
        /**
         * setLoggerConfig and setCommonParams both write commonParams; for example,
         * setLoggerConfig(a).setCommonParams(b) leaves b.
         */
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { return commonParams(v); }
        public Builder setCommonParams(@Nullable LoggerConfig v) { return commonParams(v); }
        /** The message logger's names: behaviour type is the operation type, biz sub-category the action, log the parameters. */
        public Builder setBehaviorType(@Nullable String v) { return operationType(v); }
        /**
         * setBizSubCategory shares the action field with action and setAction, so
         * setAction("x").setBizSubCategory("y") builds with the action "y".
         */
        public Builder setBizSubCategory(String v) { return action(v); }
        /**
         * setLog writes params, replacing anything set through params or setParams, and the
         * reverse also holds.
         */
        public Builder setLog(@Nullable String v) { return params(v); }

        public TaskEvent build() {
            // The default is stored back into the builder, so a builder reused after build() keeps
            // the empty action. An empty string set by the caller is kept as well.
            if (action == null) {
                action = "";
            }
            return new TaskEvent(this);
        }
    }
}
