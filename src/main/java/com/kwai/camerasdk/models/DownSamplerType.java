/*
 * Protobuf enum whose one known value, kDownSamplerTypeUnknow, has wire number 0, alongside the
 * UNRECOGNIZED marker at -1. forNumber decodes 0 and nothing else, and the value map, the verifier
 * and the deprecated valueOf delegate to it. getNumber encodes the known constant and throws for
 * the marker.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DownSamplerType implements Internal.EnumLite {
    kDownSamplerTypeUnknow(0),
    UNRECOGNIZED(-1);

    public static final int kDownSamplerTypeUnknow_VALUE = 0;
    public static final Internal.EnumLiteMap<DownSamplerType> internalValueMap = new Internal.EnumLiteMap<DownSamplerType>() {
        @Override
        public DownSamplerType findValueByNumber(int number) {
            return DownSamplerType.forNumber(number);
        }
    };
    /**
     * Set once per constant by the constructor; the -1 on UNRECOGNIZED is a placeholder that
     * getNumber never returns.
     */
    public final int value;

    DownSamplerType(int value) {
        this.value = value;
    }

    @Deprecated
    public static DownSamplerType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DownSamplerType forNumber(int number) {
        switch (number) {
            case 0:
                return kDownSamplerTypeUnknow;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DownSamplerType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // A number is in range only when forNumber finds a constant for it, so isInRange(0) is
            // true and isInRange(1) is false.
            return DownSamplerType.forNumber(number) != null;
        }
    }
}
