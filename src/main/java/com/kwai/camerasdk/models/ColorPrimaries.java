/*
 * Maps the numbers 0, 1 and 2 to three color-primary constants for protobuf enum use; forNumber
 * does the lookup, and both the value map and the verifier delegate to it, so changing it changes
 * all three.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ColorPrimaries implements Internal.EnumLite {
    kBt709(0),
    kP3_D65(1),
    kBt2020(2),
    /**
     * UNRECOGNIZED keeps -1 only as a stored value, because getNumber throws for it instead of
     * returning it.
     */
    UNRECOGNIZED(-1);
    
    public static final int kBt2020_VALUE = 2;
    public static final int kBt709_VALUE = 0;
    public static final int kP3_D65_VALUE = 1;
    public static final Internal.EnumLiteMap<ColorPrimaries> internalValueMap = new Internal.EnumLiteMap<ColorPrimaries>() {
        @Override
        public ColorPrimaries findValueByNumber(int i) {
            return ColorPrimaries.forNumber(i);
        }
    };
    public final int value;

    ColorPrimaries(int i) {
        this.value = i;
    }

    @Deprecated
    public static ColorPrimaries valueOf(int i) {
        return forNumber(i);
    }

    public static ColorPrimaries forNumber(int i) {
        if (i == 0) {
            return kBt709;
        }
        if (i == 1) {
            return kP3_D65;
        }
        // Any number other than 0, 1 or 2, for example 3 or -1, yields null rather than
        // UNRECOGNIZED.
        if (i != 2) {
            return null;
        }
        return kBt2020;
    }

    public static Internal.EnumLiteMap<ColorPrimaries> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return ColorPrimariesVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class ColorPrimariesVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ColorPrimariesVerifier();

        @Override
        public boolean isInRange(int i) {
            // Only 0, 1 and 2 count as in range, because forNumber returns null for every other
            // number.
            return ColorPrimaries.forNumber(i) != null;
        }
    }
}
