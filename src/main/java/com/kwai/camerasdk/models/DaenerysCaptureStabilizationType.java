/*
 * Names six stabilization sources, from none through system EIS, OIS or both, to vendor EIS and
 * OIS, and maps each to a wire number from 0 to 5. The capture config's camera2 preference between
 * OIS and EIS uses this type. Only forNumber decodes, and the value map, the verifier and the
 * deprecated valueOf reuse it. getNumber encodes and rejects UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureStabilizationType implements Internal.EnumLite {
    kStabilizationTypeNone(0),
    kStabilizationTypeSystemEIS(1),
    /**
     * The numbering is not grouped by kind: 2 is system OIS and EIS together, and system OIS alone
     * comes after it at 3.
     */
    kStabilizationTypeSystemBothOISAndEIS(2),
    kStabilizationTypeSystemOIS(3),
    kStabilizationTypeVendorEIS(4),
    kStabilizationTypeVendorOIS(5),
    UNRECOGNIZED(-1);

    public static final int kStabilizationTypeNone_VALUE = 0;
    public static final int kStabilizationTypeSystemEIS_VALUE = 1;
    public static final int kStabilizationTypeSystemBothOISAndEIS_VALUE = 2;
    public static final int kStabilizationTypeSystemOIS_VALUE = 3;
    public static final int kStabilizationTypeVendorEIS_VALUE = 4;
    public static final int kStabilizationTypeVendorOIS_VALUE = 5;
    /**
     * Forwards to forNumber, so map lookups return null for the same numbers that forNumber does
     * not decode.
     */
    public static final Internal.EnumLiteMap<DaenerysCaptureStabilizationType> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureStabilizationType>() {
        @Override
        public DaenerysCaptureStabilizationType findValueByNumber(int number) {
            return DaenerysCaptureStabilizationType.forNumber(number);
        }
    };
    public final int value;

    DaenerysCaptureStabilizationType(int value) {
        this.value = value;
    }

    @Deprecated
    public static DaenerysCaptureStabilizationType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DaenerysCaptureStabilizationType forNumber(int number) {
        // A number decodes only if a case lists it, so forNumber(4) is kStabilizationTypeVendorEIS
        // while forNumber(-1) is null.
        switch (number) {
            case 0:
                return kStabilizationTypeNone;
            case 1:
                return kStabilizationTypeSystemEIS;
            case 2:
                return kStabilizationTypeSystemBothOISAndEIS;
            case 3:
                return kStabilizationTypeSystemOIS;
            case 4:
                return kStabilizationTypeVendorEIS;
            case 5:
                return kStabilizationTypeVendorOIS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureStabilizationType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    /**
     * Declared final, so no constant can override it; UNRECOGNIZED is the only one that throws.
     */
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
            return DaenerysCaptureStabilizationType.forNumber(number) != null;
        }
    }
}
