/*
 * Names the two image capture modes, a specific frame (0) or the last frame (1), and converts them
 * to and from wire numbers. forNumber is the single decoding table, and the value map, the
 * verifier and the deprecated valueOf all delegate to it.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CaptureImageMode implements Internal.EnumLite {
    kCaptureSpecificFrame(0),
    kCaptureLastFrame(1),
    UNRECOGNIZED(-1);

    public static final int kCaptureSpecificFrame_VALUE = 0;
    public static final int kCaptureLastFrame_VALUE = 1;
    /**
     * Anonymous map whose lookup is forNumber, so it also yields null for numbers that have no
     * constant.
     */
    public static final Internal.EnumLiteMap<CaptureImageMode> internalValueMap = new Internal.EnumLiteMap<CaptureImageMode>() {
        @Override
        public CaptureImageMode findValueByNumber(int number) {
            return CaptureImageMode.forNumber(number);
        }
    };
    public final int value;

    CaptureImageMode(int value) {
        this.value = value;
    }

    /**
     * Deprecated int overload that only forwards to forNumber. Unlike Enum.valueOf(String), it
     * returns null for an unknown input rather than throwing.
     */
    @Deprecated
    public static CaptureImageMode valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CaptureImageMode forNumber(int number) {
        switch (number) {
            case 0:
                return kCaptureSpecificFrame;
            case 1:
                return kCaptureLastFrame;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CaptureImageMode> internalGetValueMap() {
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
            // True exactly for 0 and 1, the two numbers that forNumber decodes.
            return CaptureImageMode.forNumber(number) != null;
        }
    }
}
