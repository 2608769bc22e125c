// Stand-in for the camera engine's preview aspect ratio (protobuf enum of its config models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum AspectRatio implements Internal.EnumLite {
    kAspectRatioDefault(0),
    UNRECOGNIZED(-1);

    public static final int kAspectRatioDefault_VALUE = 0;
    public static final Internal.EnumLiteMap<AspectRatio> internalValueMap = new Internal.EnumLiteMap<AspectRatio>() {
        @Override
        public AspectRatio findValueByNumber(int number) {
            return AspectRatio.forNumber(number);
        }
    };
    public final int value;

    AspectRatio(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static AspectRatio forNumber(int number) {
        return number == 0 ? kAspectRatioDefault : null;
    }

    public static Internal.EnumLiteMap<AspectRatio> internalGetValueMap() {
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
            return AspectRatio.forNumber(number) != null;
        }
    }
}
