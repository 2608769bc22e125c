/*
 * A protobuf-lite enum that selects a camera API from six choices numbered 0 to 5, where 0 is
 * kAndroidCameraAuto, plus UNRECOGNIZED (-1) for any other number. forNumber is the one mapping
 * from number to constant, and both internalValueMap and the Verifier reach it. getNumber goes the
 * other way for every constant except UNRECOGNIZED, which throws.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CameraApiVersion implements Internal.EnumLite {
    kAndroidCameraAuto(0),
    kAndroidCameraUnit(1),
    kAndroidCamera2(2),
    kAndroidCameraKit(3),
    kAndroidCameraVivo(4),
    /**
     * kAndroidCamera1 is number 5 while kAndroidCamera2 is 2, so the digit in a constant's name is
     * not its wire number. Convert through forNumber and getNumber instead of parsing names.
     */
    kAndroidCamera1(5),
    UNRECOGNIZED(-1);

    public static final int kAndroidCameraAuto_VALUE = 0;
    public static final int kAndroidCameraUnit_VALUE = 1;
    public static final int kAndroidCamera2_VALUE = 2;
    public static final int kAndroidCameraKit_VALUE = 3;
    public static final int kAndroidCameraVivo_VALUE = 4;
    public static final int kAndroidCamera1_VALUE = 5;
    public static final Internal.EnumLiteMap<CameraApiVersion> internalValueMap = new Internal.EnumLiteMap<CameraApiVersion>() {
        @Override
        public CameraApiVersion findValueByNumber(int number) {
            return CameraApiVersion.forNumber(number);
        }
    };
    public final int value;

    CameraApiVersion(int value) {
        this.value = value;
    }

    @Deprecated
    public static CameraApiVersion valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CameraApiVersion forNumber(int number) {
        // For example, forNumber(2) returns kAndroidCamera2 and forNumber(5) returns
        // kAndroidCamera1, while 6 or -1 fall to the default and give null.
        switch (number) {
            case 0:
                return kAndroidCameraAuto;
            case 1:
                return kAndroidCameraUnit;
            case 2:
                return kAndroidCamera2;
            case 3:
                return kAndroidCameraKit;
            case 4:
                return kAndroidCameraVivo;
            case 5:
                return kAndroidCamera1;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CameraApiVersion> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED throws rather than exposing its -1, so getNumber never hands out -1 as a
        // wire number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // This is true for 0 through 5 and false for everything else, including -1.
            return CameraApiVersion.forNumber(number) != null;
        }
    }
}
