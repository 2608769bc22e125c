/*
 * A protobuf-lite enum of audio codecs, with kFdkAac as wire number 0 and UNRECOGNIZED (-1) for
 * numbers outside the known set. The value map and the Verifier both call forNumber, so the switch
 * there alone decides which numbers the runtime resolves and accepts.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AudioCodecType implements Internal.EnumLite {
    kFdkAac(0),
    UNRECOGNIZED(-1);

    public static final int kFdkAac_VALUE = 0;
    public static final Internal.EnumLiteMap<AudioCodecType> internalValueMap = new Internal.EnumLiteMap<AudioCodecType>() {
        @Override
        public AudioCodecType findValueByNumber(int number) {
            return AudioCodecType.forNumber(number);
        }
    };
    public final int value;

    AudioCodecType(int value) {
        this.value = value;
    }

    /**
     * This deprecated int overload sits beside the enum's implicit valueOf(String). It behaves
     * exactly like forNumber, returning null for unknown numbers.
     */
    @Deprecated
    public static AudioCodecType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static AudioCodecType forNumber(int number) {
        switch (number) {
            case 0:
                return kFdkAac;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AudioCodecType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Only the UNRECOGNIZED constant throws here; kFdkAac returns 0.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return AudioCodecType.forNumber(number) != null;
        }
    }
}
