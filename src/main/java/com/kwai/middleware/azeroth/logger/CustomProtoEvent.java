/*
 * Holds an immutable event with a typed payload. The builder gathers the message type, the payload
 * text and an optional event id and logger config, and build() refuses to produce an event unless
 * both type and payload are set. The short setters forward to the long ones, so both kinds share
 * one set of fields.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/** An event whose payload is a serialized message of the given type, reported under its logger config. */
public final class CustomProtoEvent {

    @Nullable private final String mEventId;
    private final String mType;
    private final String mPayload;
    @Nullable private final LoggerConfig mCommonParams;

    private CustomProtoEvent(Builder b) {
        mEventId = b.eventId;
        mType = b.type;
        mPayload = b.payload;
        mCommonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable public String eventId() { return mEventId; }
    public String type() { return mType; }
    public String payload() { return mPayload; }
    @Nullable public LoggerConfig commonParams() { return mCommonParams; }

    @Override
    public String toString() {
        // Prints only the type; the payload, event id and config are left out.
        return "CustomProtoEvent{type=" + mType + "}";
    }

    public static final class Builder {
        private String eventId;
        private String type;
        private String payload;
        private LoggerConfig commonParams;

        public Builder setEventId(@Nullable String v) { eventId = v; return this; }
        public Builder setType(String v) { type = v; return this; }
        public Builder setPayload(String v) { payload = v; return this; }
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { commonParams = v; return this; }

        /** Short names: c the logger config, g the type, f the serialized message (kept Base64-encoded), b builds. */
        public Builder c(@Nullable LoggerConfig v) { return setLoggerConfig(v); }
        public Builder g(String v) { return setType(v); }
        /**
         * NO_WRAP keeps the encoded text on one line with no trailing newline; for example, 3
         * input bytes become 4 characters.
         */
        public Builder f(byte[] v) { return setPayload(android.util.Base64.encodeToString(v, android.util.Base64.NO_WRAP)); }
        public CustomProtoEvent b() { return build(); }

        /** Type and payload are required. */
        public CustomProtoEvent build() {
            // Only null is refused, so an empty payload passes, such as the empty string from
            // f(new byte[0]).
            if (type == null || payload == null) {
                throw new IllegalStateException("CustomProtoEvent needs type and payload");
            }
            return new CustomProtoEvent(this);
        }
    }
}
