/*
 * Maps wire numbers to GL processor group constants. kMainGroup (0) is the only known group.
 * valueOf, the value map and the Verifier all reduce to forNumber, so every path agrees on which
 * numbers are known. getNumber throws for the UNRECOGNIZED placeholder and does not return -1.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum GlProcessorGroup implements Internal.EnumLite {
    kMainGroup(0),
    UNRECOGNIZED(-1);

    public static final int kMainGroup_VALUE = 0;
    public static final Internal.EnumLiteMap<GlProcessorGroup> internalValueMap = new Internal.EnumLiteMap<GlProcessorGroup>() {
        @Override
        public GlProcessorGroup findValueByNumber(int number) {
            return GlProcessorGroup.forNumber(number);
        }
    };
    public final int value;

    GlProcessorGroup(int value) {
        this.value = value;
    }

    @Deprecated
    public static GlProcessorGroup valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static GlProcessorGroup forNumber(int number) {
        switch (number) {
            case 0:
                return kMainGroup;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<GlProcessorGroup> internalGetValueMap() {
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
            // True only for 0, since forNumber returns null for every other number, including -1.
            return GlProcessorGroup.forNumber(number) != null;
        }
    }
}
