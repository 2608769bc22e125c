/*
 * A protobuf-lite enum with a single adaptive resolution, k360P, as wire number 0, and
 * UNRECOGNIZED (-1) for numbers this code does not know. The runtime's value map and the Verifier
 * both delegate to forNumber, so the runtime only ever resolves or accepts 0.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AdaptiveResolution implements Internal.EnumLite {
    k360P(0),
    UNRECOGNIZED(-1);

    public static final int k360P_VALUE = 0;
    public static final Internal.EnumLiteMap<AdaptiveResolution> internalValueMap = new Internal.EnumLiteMap<AdaptiveResolution>() {
        @Override
        public AdaptiveResolution findValueByNumber(int number) {
            return AdaptiveResolution.forNumber(number);
        }
    };
    public final int value;

    AdaptiveResolution(int value) {
        this.value = value;
    }

    @Deprecated
    public static AdaptiveResolution valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static AdaptiveResolution forNumber(int number) {
        switch (number) {
            case 0:
                return k360P;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<AdaptiveResolution> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number of its own, so asking it for one throws instead of
        // returning its -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // This returns true only for 0. It is false for -1, because forNumber has no case for
            // -1, so UNRECOGNIZED never counts as in range.
            return AdaptiveResolution.forNumber(number) != null;
        }
    }
}
