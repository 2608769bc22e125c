/*
 * Converts between wire numbers and frame processing thread constants. Only number 0 is known.
 * forNumber does the lookup, and valueOf, internalValueMap and Verifier.isInRange all delegate to
 * it. The result is null for any other number, and isInRange is true only for 0.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FrameProcessThread implements Internal.EnumLite {
    kCameraFrameProcessThread(0),
    /**
     * The -1 here is not a case in forNumber, so forNumber(-1) gives null rather than this
     * constant.
     */
    UNRECOGNIZED(-1);

    public static final int kCameraFrameProcessThread_VALUE = 0;
    public static final Internal.EnumLiteMap<FrameProcessThread> internalValueMap = new Internal.EnumLiteMap<FrameProcessThread>() {
        @Override
        public FrameProcessThread findValueByNumber(int number) {
            return FrameProcessThread.forNumber(number);
        }
    };
    public final int value;

    FrameProcessThread(int value) {
        this.value = value;
    }

    @Deprecated
    public static FrameProcessThread valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static FrameProcessThread forNumber(int number) {
        switch (number) {
            case 0:
                return kCameraFrameProcessThread;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<FrameProcessThread> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Refuses UNRECOGNIZED, so a number taken from getNumber always maps back through
        // forNumber to the same constant.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return FrameProcessThread.forNumber(number) != null;
        }
    }
}
