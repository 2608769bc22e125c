/*
 * A protobuf-lite enum of audio profiles: kAacLow is wire number 0 and UNRECOGNIZED (-1) marks an
 * unknown profile. The runtime looks values up through internalValueMap or the Verifier, and both
 * end in forNumber.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AudioProfile implements Internal.EnumLite {
    kAacLow(0),
    UNRECOGNIZED(-1);

    public static final int kAacLow_VALUE = 0;
    public static final Internal.EnumLiteMap<AudioProfile> internalValueMap = new Internal.EnumLiteMap<AudioProfile>() {
        @Override
        public AudioProfile findValueByNumber(int number) {
            return AudioProfile.forNumber(number);
        }
    };
    public final int value;

    AudioProfile(int value) {
        this.value = value;
    }

    @Deprecated
    public static AudioProfile valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static AudioProfile forNumber(int number) {
        // Every number other than 0 gives null. For example, forNumber(1) and forNumber(-1) both
        // return null, so a lookup never produces UNRECOGNIZED.
        switch (number) {
            case 0:
                return kAacLow;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AudioProfile> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // getNumber is final and throws for UNRECOGNIZED, so callers have to rule out that
        // constant before asking for a wire number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return AudioProfile.forNumber(number) != null;
        }
    }
}
