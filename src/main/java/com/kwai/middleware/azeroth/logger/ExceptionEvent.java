/*
 * Holds an immutable exception event whose builder never fails. Each field is optional, and the
 * fields are copied into the event unchanged except for the message default.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/**
 * An exception event for the logger: the message, its type name, and the logger config it is
 * reported under.
 */
public final class ExceptionEvent {

    @Nullable private final String mEventId;
    private final String mMessage;
    @Nullable private final String mType;
    @Nullable private final LoggerConfig mCommonParams;

    /**
     * Only build() calls this, after the message default has been applied, so mMessage is never
     * null.
     */
    private ExceptionEvent(Builder b) {
        mEventId = b.eventId;
        mMessage = b.message;
        mType = b.type;
        mCommonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable public String eventId() { return mEventId; }
    public String message() { return mMessage; }
    @Nullable public String type() { return mType; }
    @Nullable public LoggerConfig commonParams() { return mCommonParams; }

    @Override
    public String toString() {
        // Includes the message; a null type prints as "null", while a missing message prints as an
        // empty string.
        return "ExceptionEvent{type=" + mType + ", message=" + mMessage + "}";
    }

    /** Builds an exception event (a missing message becomes ""). */
    public static final class Builder {
        @Nullable String eventId;
        String message;
        @Nullable String type;
        @Nullable LoggerConfig commonParams;

        public Builder setEventId(@Nullable String v) { eventId = v; return this; }
        public Builder setMessage(String v) { message = v; return this; }
        public Builder setType(@Nullable String v) { type = v; return this; }
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { commonParams = v; return this; }

        public ExceptionEvent build() {
            // The default is stored back into the builder, so reusing it after build() keeps the
            // empty message until setMessage is called again.
            if (message == null) {
                message = "";
            }
            return new ExceptionEvent(this);
        }
    }
}
