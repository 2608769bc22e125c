// Stand-in for the camera engine's face tracking mode (protobuf enum of its config models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FaceTrackMode implements Internal.EnumLite {
    kFaceTrackModeDefault(0),
    UNRECOGNIZED(-1);

    public static final int kFaceTrackModeDefault_VALUE = 0;
    public static final Internal.EnumLiteMap<FaceTrackMode> internalValueMap = new Internal.EnumLiteMap<FaceTrackMode>() {
        @Override
        public FaceTrackMode findValueByNumber(int number) {
            return FaceTrackMode.forNumber(number);
        }
    };
    public final int value;

    FaceTrackMode(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static FaceTrackMode forNumber(int number) {
        return number == 0 ? kFaceTrackModeDefault : null;
    }

    public static Internal.EnumLiteMap<FaceTrackMode> internalGetValueMap() {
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
            return FaceTrackMode.forNumber(number) != null;
        }
    }
}
