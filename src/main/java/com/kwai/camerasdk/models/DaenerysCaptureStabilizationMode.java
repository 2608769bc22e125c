/*
 * Lists six stabilization modes, numbered 0 to 5, from off and auto through the EIS and OIS
 * variants, and converts them to and from protobuf wire numbers. The capture config reads this
 * enum separately for the front and the back camera. forNumber is the one decoding table, used by
 * the value map, the verifier and the deprecated valueOf. getNumber is its inverse for every
 * constant except UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DaenerysCaptureStabilizationMode implements Internal.EnumLite {
    kStabilizationModeOff(0),
    kStabilizationModeAuto(1),
    kStabilizationModeEIS(2),
    kStabilizationModeOIS(3),
    kStabilizationModeProSuperEIS(4),
    kStabilizationModeSuperEIS(5),
    UNRECOGNIZED(-1);

    /**
     * Int copies of the six numbers for use where a compile-time constant is needed, such as case
     * labels; changing a constructor argument means changing its copy too.
     */
    public static final int kStabilizationModeOff_VALUE = 0;
    public static final int kStabilizationModeAuto_VALUE = 1;
    public static final int kStabilizationModeEIS_VALUE = 2;
    public static final int kStabilizationModeOIS_VALUE = 3;
    public static final int kStabilizationModeProSuperEIS_VALUE = 4;
    public static final int kStabilizationModeSuperEIS_VALUE = 5;
    public static final Internal.EnumLiteMap<DaenerysCaptureStabilizationMode> internalValueMap = new Internal.EnumLiteMap<DaenerysCaptureStabilizationMode>() {
        @Override
        public DaenerysCaptureStabilizationMode findValueByNumber(int number) {
            return DaenerysCaptureStabilizationMode.forNumber(number);
        }
    };
    public final int value;

    DaenerysCaptureStabilizationMode(int value) {
        this.value = value;
    }

    @Deprecated
    public static DaenerysCaptureStabilizationMode valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DaenerysCaptureStabilizationMode forNumber(int number) {
        // Numbers map one-to-one onto the constants in order; for example, 3 gives
        // kStabilizationModeOIS. 6, or any negative number, falls to the default and returns null.
        switch (number) {
            case 0:
                return kStabilizationModeOff;
            case 1:
                return kStabilizationModeAuto;
            case 2:
                return kStabilizationModeEIS;
            case 3:
                return kStabilizationModeOIS;
            case 4:
                return kStabilizationModeProSuperEIS;
            case 5:
                return kStabilizationModeSuperEIS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DaenerysCaptureStabilizationMode> internalGetValueMap() {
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
            // True for 0 through 5 and false for every other number.
            return DaenerysCaptureStabilizationMode.forNumber(number) != null;
        }
    }
}
