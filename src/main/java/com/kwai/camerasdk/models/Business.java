/*
 * A protobuf-lite enum with two business values, kBusinessUnknown as 0 and kVideoRecord as 1, plus
 * UNRECOGNIZED (-1) for other numbers. The _VALUE constants, the constructor arguments and the
 * switch in forNumber repeat the same numbers, and all three have to change together when a value
 * is added.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum Business implements Internal.EnumLite {
    kBusinessUnknown(0),
    kVideoRecord(1),
    UNRECOGNIZED(-1);

    public static final int kBusinessUnknown_VALUE = 0;
    public static final int kVideoRecord_VALUE = 1;
    public static final Internal.EnumLiteMap<Business> internalValueMap = new Internal.EnumLiteMap<Business>() {
        @Override
        public Business findValueByNumber(int number) {
            return Business.forNumber(number);
        }
    };
    public final int value;

    Business(int value) {
        this.value = value;
    }

    @Deprecated
    public static Business valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static Business forNumber(int number) {
        // 0 maps to the kBusinessUnknown constant rather than to null, while any other number
        // outside 0 and 1 (for example 2 or -1) returns null.
        switch (number) {
            case 0:
                return kBusinessUnknown;
            case 1:
                return kVideoRecord;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Business> internalGetValueMap() {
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
            // This accepts 0 and 1 only.
            return Business.forNumber(number) != null;
        }
    }
}
