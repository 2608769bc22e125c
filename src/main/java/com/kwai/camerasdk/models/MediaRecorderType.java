/*
 * Maps wire numbers to recorder kinds: kMain for 0 and kRaw for 1. forNumber holds the mapping.
 * valueOf, internalValueMap and Verifier.isInRange call it, so any change to the switch reaches
 * all of them. getNumber gives 0 or 1 and throws for UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum MediaRecorderType implements Internal.EnumLite {
    kMain(0),
    kRaw(1),
    UNRECOGNIZED(-1);

    public static final int kMain_VALUE = 0;
    public static final int kRaw_VALUE = 1;
    public static final Internal.EnumLiteMap<MediaRecorderType> internalValueMap = new Internal.EnumLiteMap<MediaRecorderType>() {
        @Override
        public MediaRecorderType findValueByNumber(int number) {
            return MediaRecorderType.forNumber(number);
        }
    };
    public final int value;

    MediaRecorderType(int value) {
        this.value = value;
    }

    @Deprecated
    public static MediaRecorderType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static MediaRecorderType forNumber(int number) {
        // For example, 1 gives kRaw, while 2 and -1 give null, because neither has a case.
        switch (number) {
            case 0:
                return kMain;
            case 1:
                return kRaw;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<MediaRecorderType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Without this check, UNRECOGNIZED would report -1, which forNumber does not map back.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // True for 0 and 1 only, the two numbers with a case in forNumber.
            return MediaRecorderType.forNumber(number) != null;
        }
    }
}
