/*
 * Maps the two camera stream kinds, preview and record, to and from their protobuf wire numbers 0
 * and 1. Every lookup by number goes through forNumber, and the value map and the verifier reuse
 * it, so all three agree. UNRECOGNIZED marks a number outside that set and has no number of its
 * own.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraStreamType implements Internal.EnumLite {
    kCameraPreviewStream(0),
    kCameraRecordStream(1),
    UNRECOGNIZED(-1);

    /**
     * Compile-time copies of the constructor numbers, so they can be used as switch case labels;
     * they must stay equal to the arguments above.
     */
    public static final int kCameraPreviewStream_VALUE = 0;
    public static final int kCameraRecordStream_VALUE = 1;
    public static final Internal.EnumLiteMap<CameraStreamType> internalValueMap = new Internal.EnumLiteMap<CameraStreamType>() {
        @Override
        public CameraStreamType findValueByNumber(int number) {
            return CameraStreamType.forNumber(number);
        }
    };
    public final int value;

    CameraStreamType(int value) {
        this.value = value;
    }

    @Deprecated
    public static CameraStreamType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CameraStreamType forNumber(int number) {
        // Neither -1 nor 2 has a case, so forNumber(-1) and forNumber(2) both return null rather
        // than UNRECOGNIZED.
        switch (number) {
            case 0:
                return kCameraPreviewStream;
            case 1:
                return kCameraRecordStream;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CameraStreamType> internalGetValueMap() {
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
            return CameraStreamType.forNumber(number) != null;
        }
    }
}
