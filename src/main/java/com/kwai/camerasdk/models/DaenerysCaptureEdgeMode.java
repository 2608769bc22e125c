/*
 * Wraps a single edge-mode setting for protobuf: kEdgeModeDefault with wire number 0. forNumber
 * knows only 0, so any other number, including -1, decodes to null, and the verifier accepts 0
 * alone.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureEdgeMode implements Internal.EnumLite {
    kEdgeModeDefault(0),
    /**
     * Marks numbers outside the known set; getNumber never returns its -1 and throws instead.
     */
    UNRECOGNIZED(-1);

    public static final int kEdgeModeDefault_VALUE = 0;
    /**
     * Lookups through this map and direct forNumber calls give the same answer, because the map
     * only forwards.
     */
    public static final Internal.EnumLiteMap<DaenerysCaptureEdgeMode> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureEdgeMode>() {
        @Override
        public DaenerysCaptureEdgeMode findValueByNumber(int number) {
            return DaenerysCaptureEdgeMode.forNumber(number);
        }
    };
    public final int value;

    DaenerysCaptureEdgeMode(int value) {
        this.value = value;
    }

    @Deprecated
    public static DaenerysCaptureEdgeMode valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DaenerysCaptureEdgeMode forNumber(int number) {
        // Single-case switch: forNumber(0) is kEdgeModeDefault and forNumber(1) is null.
        switch (number) {
            case 0:
                return kEdgeModeDefault;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureEdgeMode> internalGetValueMap() {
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
            return DaenerysCaptureEdgeMode.forNumber(number) != null;
        }
    }
}
