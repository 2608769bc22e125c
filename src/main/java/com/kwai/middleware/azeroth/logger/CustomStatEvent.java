package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

/**
 * A custom statistics event: a key and its value (usually JSON), with the logger settings
 * ({@link LoggerConfig}) that say which SDK sends it and at what sample ratio. The builder takes
 * its values under the long names and under the short ones (d = common params, f = key,
 * h = value, c = build).
 */
public class CustomStatEvent {
    @Nullable
    private final String mEventId;
    private final LoggerConfig mCommonParams;
    private final String mKey;
    private final String mValue;
    @Nullable
    private final String mBiz;

    /** For a subclass that answers every getter itself. */
    protected CustomStatEvent() {
        this(new Builder());
    }

    protected CustomStatEvent(Builder builder) {
        mEventId = builder.mEventId;
        mCommonParams = builder.mCommonParams;
        mKey = builder.mKey;
        mValue = builder.mValue;
        mBiz = builder.mBiz;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String eventId() {
        return mEventId;
    }

    public LoggerConfig commonParams() {
        return mCommonParams;
    }

    public String key() {
        return mKey;
    }

    public String value() {
        return mValue;
    }

    @Nullable
    public String biz() {
        return mBiz;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.mEventId = mEventId;
        b.mCommonParams = mCommonParams;
        b.mKey = mKey;
        b.mValue = mValue;
        b.mBiz = mBiz;
        return b;
    }

    @Override
    public String toString() {
        return "CustomStatEvent{eventId=" + mEventId + ", key=" + mKey + ", value=" + mValue + "}";
    }

    public static class Builder {
        String mEventId;
        LoggerConfig mCommonParams;
        String mKey;
        String mValue;
        String mBiz;

        public Builder setEventId(@Nullable String eventId) {
            mEventId = eventId;
            return this;
        }

        public Builder setLoggerConfig(LoggerConfig config) {
            mCommonParams = config;
            return this;
        }

        public Builder commonParams(LoggerConfig config) {
            return setLoggerConfig(config);
        }

        /** Common params given as sdk name and sample ratio. */
        public Builder commonParams(CommonParams params) {
            return setLoggerConfig(params.toLoggerConfig());
        }

        public Builder d(LoggerConfig config) {
            return setLoggerConfig(config);
        }

        public Builder setKey(String key) {
            mKey = key;
            return this;
        }

        public Builder key(String key) {
            return setKey(key);
        }

        public Builder f(String key) {
            return setKey(key);
        }

        public Builder setValue(String value) {
            mValue = value;
            return this;
        }

        public Builder value(String value) {
            return setValue(value);
        }

        /** A JSON value, kept as its JSON text. */
        public Builder value(com.google.gson.JsonObject value) {
            return setValue(value.toString());
        }

        public Builder h(String value) {
            return setValue(value);
        }

        public Builder setBiz(@Nullable String biz) {
            mBiz = biz;
            return this;
        }

        /** Key and common params are required. */
        public CustomStatEvent build() {
            if (mKey == null) {
                throw new IllegalStateException("Missing required properties: key");
            }
            if (mCommonParams == null) {
                throw new IllegalStateException("Missing required properties: commonParams");
            }
            if (mValue == null) {
                mValue = "";
            }
            return new CustomStatEvent(this);
        }

        public CustomStatEvent c() {
            return build();
        }
    }
}
