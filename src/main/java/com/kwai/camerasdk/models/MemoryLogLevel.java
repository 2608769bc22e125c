/*
 * Holds no log level constants besides UNRECOGNIZED. forNumber has only a default branch, so
 * valueOf and the value map give null for every number, and the Verifier accepts none. getNumber
 * throws for the one constant that exists.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum MemoryLogLevel implements Internal.EnumLite {
    UNRECOGNIZED(-1);


    public static final Internal.EnumLiteMap<MemoryLogLevel> internalValueMap = new Internal.EnumLiteMap<MemoryLogLevel>() {
        @Override
        public MemoryLogLevel findValueByNumber(int number) {
            return MemoryLogLevel.forNumber(number);
        }
    };
    public final int value;

    MemoryLogLevel(int value) {
        this.value = value;
    }

    @Deprecated
    public static MemoryLogLevel valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static MemoryLogLevel forNumber(int number) {
        // No case labels, so any number, 0 included, falls to default and gives null.
        switch (number) {

            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<MemoryLogLevel> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // The only constant is UNRECOGNIZED, so this never returns and getNumber always throws.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // Always false.
            return MemoryLogLevel.forNumber(number) != null;
        }
    }
}
