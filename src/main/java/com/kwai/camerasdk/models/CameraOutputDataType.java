/*
 * A protobuf-lite enum for the camera output format: texture (0), YUV (1) or both (2), with
 * UNRECOGNIZED (-1) for an unknown number. forNumber is the single mapping; internalValueMap
 * serves the runtime's number lookups and the Verifier its range check, and both go through
 * forNumber.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraOutputDataType implements Internal.EnumLite {
    kCameraOutputDataTypeTexture(0),
    kCameraOutputDataTypeYuv(1),
    /**
     * "Both" is its own constant with number 2, not a combination of 0 and 1. Code that branches
     * on texture or YUV has to handle this constant as well.
     */
    kCameraOutputDataTypeBothYuvAndTexture(2),
    UNRECOGNIZED(-1);

    public static final int kCameraOutputDataTypeTexture_VALUE = 0;
    public static final int kCameraOutputDataTypeYuv_VALUE = 1;
    public static final int kCameraOutputDataTypeBothYuvAndTexture_VALUE = 2;
    public static final Internal.EnumLiteMap<CameraOutputDataType> internalValueMap = new Internal.EnumLiteMap<CameraOutputDataType>() {
        @Override
        public CameraOutputDataType findValueByNumber(int number) {
            return CameraOutputDataType.forNumber(number);
        }
    };
    public final int value;

    CameraOutputDataType(int value) {
        this.value = value;
    }

    @Deprecated
    public static CameraOutputDataType valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CameraOutputDataType forNumber(int number) {
        // For example, 1 gives kCameraOutputDataTypeYuv and 3 gives null.
        switch (number) {
            case 0:
                return kCameraOutputDataTypeTexture;
            case 1:
                return kCameraOutputDataTypeYuv;
            case 2:
                return kCameraOutputDataTypeBothYuvAndTexture;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CameraOutputDataType> internalGetValueMap() {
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
            // This is in range for 0, 1 and 2. It is false for -1, because forNumber has no case
            // for it.
            return CameraOutputDataType.forNumber(number) != null;
        }
    }
}
