/*
 * Maps wire numbers to whether a frame is being recorded: 0 is kNotRecordingFrame and 1 is
 * kRecordingFrame. forNumber is the only mapping. valueOf, internalValueMap and Verifier.isInRange
 * call it, so an unknown number gives null or false. UNRECOGNIZED stands for numbers outside this
 * set, and getNumber throws for it.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum RecordingFrameState implements Internal.EnumLite {
    /**
     * The default, 0, means not recording.
     */
    kNotRecordingFrame(0),
    kRecordingFrame(1),
    UNRECOGNIZED(-1);

    public static final int kNotRecordingFrame_VALUE = 0;
    public static final int kRecordingFrame_VALUE = 1;
    public static final Internal.EnumLiteMap<RecordingFrameState> internalValueMap = new Internal.EnumLiteMap<RecordingFrameState>() {
        @Override
        public RecordingFrameState findValueByNumber(int number) {
            return RecordingFrameState.forNumber(number);
        }
    };
    public final int value;

    RecordingFrameState(int value) {
        this.value = value;
    }

    @Deprecated
    public static RecordingFrameState valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static RecordingFrameState forNumber(int number) {
        // For example, forNumber(1) gives kRecordingFrame and forNumber(5) gives null.
        switch (number) {
            case 0:
                return kNotRecordingFrame;
            case 1:
                return kRecordingFrame;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<RecordingFrameState> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Guarded so that the placeholder's -1 is never reported as a real wire number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            // Accepts 0 and 1 and rejects every other number.
            return RecordingFrameState.forNumber(number) != null;
        }
    }
}
