/*
 * Protobuf enum for face detection mode, with one known value, kTrackingFast at 0, and the
 * UNRECOGNIZED marker. forNumber is the single number-to-constant table, reused by the value map,
 * the verifier and the deprecated valueOf. getNumber inverts it and throws for the marker.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceDetectMode implements Internal.EnumLite {
    kTrackingFast(0),
    UNRECOGNIZED(-1);

    public static final int kTrackingFast_VALUE = 0;
    public static final Internal.EnumLiteMap<FaceDetectMode> internalValueMap = new Internal.EnumLiteMap<FaceDetectMode>() {
        @Override
        public FaceDetectMode findValueByNumber(int number) {
            return FaceDetectMode.forNumber(number);
        }
    };
    public final int value;

    FaceDetectMode(int value) {
        this.value = value;
    }

    @Deprecated
    public static FaceDetectMode valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static FaceDetectMode forNumber(int number) {
        // Any number but 0, including the marker's -1, returns null here.
        switch (number) {
            case 0:
                return kTrackingFast;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<FaceDetectMode> internalGetValueMap() {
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
        // The exception stops -1 from being passed along as if it were a real wire number.
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // Same test as forNumber: only 0 passes.
            return FaceDetectMode.forNumber(number) != null;
        }
    }
}
