// Stand-in for the camera engine's colour transfer function of a frame (protobuf enum of its models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ColorTransferFunction implements Internal.EnumLite {
    kColorTransferFunctionDefault(0),
    UNRECOGNIZED(-1);

    public static final int kColorTransferFunctionDefault_VALUE = 0;
    public static final Internal.EnumLiteMap<ColorTransferFunction> internalValueMap = new Internal.EnumLiteMap<ColorTransferFunction>() {
        @Override
        public ColorTransferFunction findValueByNumber(int number) {
            return ColorTransferFunction.forNumber(number);
        }
    };
    public final int value;

    ColorTransferFunction(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static ColorTransferFunction forNumber(int number) {
        return number == 0 ? kColorTransferFunctionDefault : null;
    }

    public static Internal.EnumLiteMap<ColorTransferFunction> internalGetValueMap() {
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
            return ColorTransferFunction.forNumber(number) != null;
        }
    }
}
