package com.kwai.evmero.interfaces;

import androidx.annotation.Nullable;

/**
 * A custom statistics event: a key and its value under common parameters. Start from
 * {@link #builder()}; commonParams, key and value are required.
 */
public abstract class CustomStatEvent {

    public abstract static class Builder {
        public abstract Builder setEventId(@Nullable String eventId);

        public abstract Builder setCommonParams(CommonParams commonParams);

        public abstract Builder setKey(String key);

        public abstract Builder setValue(String value);

        public abstract CustomStatEvent build();

        /** Same as setCommonParams. */
        public Builder c(CommonParams commonParams) {
            return setCommonParams(commonParams);
        }

        /** Same as setEventId. */
        public Builder d(@Nullable String eventId) {
            return setEventId(eventId);
        }

        /** Same as setKey. */
        public Builder e(String key) {
            return setKey(key);
        }

        /** Same as setValue, with null sent as an empty value. */
        public Builder f(@Nullable String value) {
            return setValue(value == null ? "" : value);
        }

        /** Same as build. */
        public CustomStatEvent b() {
            return build();
        }
    }

    /** A builder whose commonParams default to CommonParams.builder().build(). */
    public static Builder builder() {
        return new CustomStatEventValue.CustomStatEventValueBuilder()
                .setCommonParams(CommonParams.builder().build());
    }

    public abstract Builder toBuilder();

    @Nullable
    public abstract String eventId();

    public abstract CommonParams commonParams();

    public abstract String key();

    public abstract String value();
}
