// Stand-in for the camera engine's source of a video frame (protobuf enum of its models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum VideoFrameSource implements Internal.EnumLite {
    kVideoFrameSourceDefault(0),
    UNRECOGNIZED(-1);

    public static final int kVideoFrameSourceDefault_VALUE = 0;
    public static final Internal.EnumLiteMap<VideoFrameSource> internalValueMap = new Internal.EnumLiteMap<VideoFrameSource>() {
        @Override
        public VideoFrameSource findValueByNumber(int number) {
            return VideoFrameSource.forNumber(number);
        }
    };
    public final int value;

    VideoFrameSource(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static VideoFrameSource forNumber(int number) {
        return number == 0 ? kVideoFrameSourceDefault : null;
    }

    public static Internal.EnumLiteMap<VideoFrameSource> internalGetValueMap() {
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
            return VideoFrameSource.forNumber(number) != null;
        }
    }
}
