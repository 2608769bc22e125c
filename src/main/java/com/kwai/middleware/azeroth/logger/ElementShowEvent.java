/*
 * Holds an immutable element-show event put together by its builder, in which every field but the
 * action may stay null. The message-logger alias setters write the same fields as the plain ones,
 * so setBizSubCategory and setAction overwrite each other, as do setLog and setParams. build()
 * fills in the action default before copying the fields.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/**
 * An element-show event for the logger: the element's action and type, its parameters and
 * content package, with the logger config it is reported under.
 */
public final class ElementShowEvent {

    @Nullable private final String mEventId;
    private final String mAction;
    @Nullable private final String mType;
    @Nullable private final String mParams;
    @Nullable private final String mDetails;
    @Nullable private final String mContentPackage;
    @Nullable private final LoggerConfig mCommonParams;

    /**
     * Runs only from build(), after the action default has been applied, so mAction is never null.
     */
    private ElementShowEvent(Builder b) {
        mEventId = b.eventId;
        mAction = b.action;
        mType = b.type;
        mParams = b.params;
        mDetails = b.details;
        mContentPackage = b.contentPackage;
        mCommonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A builder whose event id is already set. */
    public static Builder builder(@Nullable String eventId) {
        // Same as builder() followed by setEventId, so a later setEventId call on the result
        // replaces this id.
        return new Builder().setEventId(eventId);
    }

    @Nullable public String eventId() { return mEventId; }
    public String action() { return mAction; }
    @Nullable public String type() { return mType; }
    @Nullable public String params() { return mParams; }
    @Nullable public String details() { return mDetails; }
    @Nullable public String contentPackage() { return mContentPackage; }
    @Nullable public LoggerConfig commonParams() { return mCommonParams; }

    @Override
    public String toString() {
        // Only the event id and action appear; the type, parameters, details and content package
        // are left out.
        return "ElementShowEvent{eventId=" + mEventId + ", action=" + mAction + "}";
    }

    /** Builds an element-show event (a missing action becomes ""). */
    public static final class Builder {
        @Nullable String eventId;
        String action;
        @Nullable String type;
        @Nullable String params;
        @Nullable String details;
        @Nullable String contentPackage;
        @Nullable LoggerConfig commonParams;

        public Builder setEventId(@Nullable String v) { eventId = v; return this; }
        public Builder setAction(String v) { action = v; return this; }
        public Builder setType(@Nullable String v) { type = v; return this; }
        public Builder setParams(@Nullable String v) { params = v; return this; }
        public Builder setDetails(@Nullable String v) { details = v; return this; }
        public Builder setContentPackage(@Nullable String v) { contentPackage = v; return this; }
        /** The message logger's names: the biz sub-category is the action, the log the parameters. */
        public Builder setBizSubCategory(String v) { return setAction(v); }
        public Builder setLog(@Nullable String v) { return setParams(v); }
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { commonParams = v; return this; }

        public ElementShowEvent build() {
            // The default is written into the builder itself, so a builder reused after build()
            // keeps the empty action until setAction is called again.
            if (action == null) {
                action = "";
            }
            return new ElementShowEvent(this);
        }
    }
}
