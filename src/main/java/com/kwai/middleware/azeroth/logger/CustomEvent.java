/*
 * Holds an immutable key/value event. The builder collects an optional event id, biz and logger
 * config, plus the required key and value, and build() copies them into the event once both are
 * present. The alias setters write the same fields as their set- counterparts, so whichever call
 * comes last decides the value.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/** A key/value event of a business, reported under its logger config (sdk, realtime, sample ratio). */
public final class CustomEvent {

    @Nullable private final String mEventId;
    private final String mKey;
    private final String mValue;
    @Nullable private final String mBiz;
    @Nullable private final LoggerConfig mCommonParams;

    /**
     * Copies the builder's fields as they are. build() is the only caller and checks first, so key
     * and value are never null here.
     */
    private CustomEvent(Builder b) {
        mEventId = b.eventId;
        mKey = b.key;
        mValue = b.value;
        mBiz = b.biz;
        mCommonParams = b.commonParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable public String eventId() { return mEventId; }
    public String key() { return mKey; }
    public String value() { return mValue; }
    @Nullable public String biz() { return mBiz; }
    @Nullable public LoggerConfig commonParams() { return mCommonParams; }

    @Override
    public String toString() {
        // Leaves out the event id and logger config, so two events that differ only there print
        // the same.
        return "CustomEvent{key=" + mKey + ", value=" + mValue + ", biz=" + mBiz + "}";
    }

    public static final class Builder {
        private String eventId;
        private String key;
        private String value;
        private String biz;
        private LoggerConfig commonParams;

        public Builder setEventId(@Nullable String v) { eventId = v; return this; }
        public Builder setKey(String v) { key = v; return this; }
        public Builder setValue(String v) { value = v; return this; }
        public Builder setBiz(@Nullable String v) { biz = v; return this; }
        public Builder setLoggerConfig(@Nullable LoggerConfig v) { commonParams = v; return this; }
        /** The message logger's names: the event is the key, the log the value, the biz category the biz. */
        public Builder setEvent(String v) { return setKey(v); }
        public Builder setLog(String v) { return setValue(v); }
        public Builder setBizCategory(@Nullable String v) { return setBiz(v); }

        /** Key and value are required. */
        public CustomEvent build() {
            // Only null fails this check; setValue("") still builds an event, with an empty value.
            if (key == null || value == null) {
                throw new IllegalStateException("CustomEvent needs key and value");
            }
            return new CustomEvent(this);
        }
    }
}
