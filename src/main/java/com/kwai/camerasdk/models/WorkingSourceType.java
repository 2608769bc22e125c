/*
 * Maps the wire numbers of a protobuf-lite enum to constants, with only 0 known. forNumber does
 * the lookup, and both the value map and the Verifier delegate to it. The parser can therefore
 * test and convert incoming numbers.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum WorkingSourceType implements Internal.EnumLite {
    kCameraSource(0),
    /**
     * Holds values whose number forNumber does not know; it has no real number of its own.
     */
    UNRECOGNIZED(-1);

    public static final int kCameraSource_VALUE = 0;
    /**
     * Value map used by the protobuf runtime; it gives the same answers as forNumber.
     */
    public static final Internal.EnumLiteMap<WorkingSourceType> internalValueMap = new Internal.EnumLiteMap<WorkingSourceType>() {
        @Override
        public WorkingSourceType findValueByNumber(int number) {
            return WorkingSourceType.forNumber(number);
        }
    };
    public final int value;

    WorkingSourceType(int value) {
        this.value = value;
    }

    @Deprecated
    public static WorkingSourceType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static WorkingSourceType forNumber(int number) {
        // For example, forNumber(1) and forNumber(-1) both return null rather than UNRECOGNIZED.
        switch (number) {
            case 0:
                return kCameraSource;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<WorkingSourceType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is never returned, so nothing can write it back to the wire.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // True only for 0, because that is the one number forNumber maps.
            return WorkingSourceType.forNumber(number) != null;
        }
    }
}
