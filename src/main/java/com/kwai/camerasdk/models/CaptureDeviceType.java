/*
 * Translates between the camera device kinds, wide angle as 0 and ultra wide as 1, and their wire
 * numbers. The capture config exposes this type separately for the back and the front camera, each
 * with an int getter beside it. Every number lookup goes through forNumber, and getNumber reverses
 * it but refuses the UNRECOGNIZED marker.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CaptureDeviceType implements Internal.EnumLite {
    kCaptureDeviceTypeBuiltInWideAngleCamera(0),
    kCaptureDeviceTypeBuiltInUltraWideCamera(1),
    UNRECOGNIZED(-1);

    public static final int kCaptureDeviceTypeBuiltInWideAngleCamera_VALUE = 0;
    public static final int kCaptureDeviceTypeBuiltInUltraWideCamera_VALUE = 1;
    public static final Internal.EnumLiteMap<CaptureDeviceType> internalValueMap = new Internal.EnumLiteMap<CaptureDeviceType>() {
        @Override
        public CaptureDeviceType findValueByNumber(int number) {
            return CaptureDeviceType.forNumber(number);
        }
    };
    /**
     * Holds -1 for UNRECOGNIZED; reading this field directly skips the check that getNumber makes.
     */
    public final int value;

    CaptureDeviceType(int value) {
        this.value = value;
    }

    @Deprecated
    public static CaptureDeviceType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CaptureDeviceType forNumber(int number) {
        switch (number) {
            case 0:
                return kCaptureDeviceTypeBuiltInWideAngleCamera;
            case 1:
                return kCaptureDeviceTypeBuiltInUltraWideCamera;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CaptureDeviceType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws IllegalArgumentException instead of handing
        // back -1, which is not a real wire number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // isInRange(1) is true and isInRange(-1) is false, because the check is only whether
            // forNumber finds a constant.
            return CaptureDeviceType.forNumber(number) != null;
        }
    }
}
