/*
 * Carries one data-extraction format as a protobuf enum: kDataExtractTypeI420, numbered 0.
 * forNumber decodes 0 and nothing else, and the value map and the verifier both rely on that.
 * getNumber turns the constant back into 0 and throws for UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DataExtractType implements Internal.EnumLite {
    kDataExtractTypeI420(0),
    UNRECOGNIZED(-1);

    /**
     * Must match the constructor argument of kDataExtractTypeI420, since both describe the same
     * wire number.
     */
    public static final int kDataExtractTypeI420_VALUE = 0;
    public static final Internal.EnumLiteMap<DataExtractType> internalValueMap = new Internal.EnumLiteMap<DataExtractType>() {
        @Override
        public DataExtractType findValueByNumber(int number) {
            return DataExtractType.forNumber(number);
        }
    };
    public final int value;

    DataExtractType(int value) {
        this.value = value;
    }

    @Deprecated
    public static DataExtractType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DataExtractType forNumber(int number) {
        // Adding a format needs a new constant, its _VALUE copy and a case here; without the case,
        // its number would still decode to null.
        switch (number) {
            case 0:
                return kDataExtractTypeI420;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DataExtractType> internalGetValueMap() {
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
            return DataExtractType.forNumber(number) != null;
        }
    }
}
