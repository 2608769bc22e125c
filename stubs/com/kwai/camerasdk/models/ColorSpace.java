// Stand-in for the camera engine's colour space of a frame or encoder (protobuf enum of its models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ColorSpace implements Internal.EnumLite {
    kColorSpaceDefault(0),
    UNRECOGNIZED(-1);

    public static final int kColorSpaceDefault_VALUE = 0;
    public static final Internal.EnumLiteMap<ColorSpace> internalValueMap = new Internal.EnumLiteMap<ColorSpace>() {
        @Override
        public ColorSpace findValueByNumber(int number) {
            return ColorSpace.forNumber(number);
        }
    };
    public final int value;

    ColorSpace(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static ColorSpace forNumber(int number) {
        return number == 0 ? kColorSpaceDefault : null;
    }

    public static Internal.EnumLiteMap<ColorSpace> internalGetValueMap() {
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
            return ColorSpace.forNumber(number) != null;
        }
    }
}
