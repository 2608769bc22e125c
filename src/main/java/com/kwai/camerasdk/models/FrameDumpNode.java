/*
 * Maps wire numbers to frame dump node constants and back. forNumber is the only lookup: valueOf,
 * the value map and the Verifier all go through it. An unknown number therefore gives null from
 * the lookups and false from isInRange. UNRECOGNIZED holds -1 only as a placeholder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum FrameDumpNode implements Internal.EnumLite {
    kFrameDumpNodeCameraSource(0),
    /**
     * forNumber has no case for -1, so UNRECOGNIZED never comes back from any lookup here.
     */
    UNRECOGNIZED(-1);

    public static final int kFrameDumpNodeCameraSource_VALUE = 0;
    public static final Internal.EnumLiteMap<FrameDumpNode> internalValueMap = new Internal.EnumLiteMap<FrameDumpNode>() {
        @Override
        public FrameDumpNode findValueByNumber(int number) {
            return FrameDumpNode.forNumber(number);
        }
    };
    public final int value;

    FrameDumpNode(int value) {
        this.value = value;
    }

    @Deprecated
    public static FrameDumpNode valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static FrameDumpNode forNumber(int number) {
        switch (number) {
            case 0:
                return kFrameDumpNodeCameraSource;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<FrameDumpNode> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // kFrameDumpNodeCameraSource.getNumber() gives 0. UNRECOGNIZED throws instead of exposing
        // its -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return FrameDumpNode.forNumber(number) != null;
        }
    }
}
