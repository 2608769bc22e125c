/*
 * Protobuf enum with one apply-stage value, kApplyStageNone at 0, plus the UNRECOGNIZED marker.
 * Numbers become constants only through forNumber, which also backs the value map, the verifier
 * and the deprecated valueOf. getNumber goes the other way and throws for the marker.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum DownSamplerGLProcessorApplyStage implements Internal.EnumLite {
    kApplyStageNone(0),
    UNRECOGNIZED(-1);

    public static final int kApplyStageNone_VALUE = 0;
    public static final Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage> internalValueMap = new Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage>() {
        @Override
        public DownSamplerGLProcessorApplyStage findValueByNumber(int number) {
            return DownSamplerGLProcessorApplyStage.forNumber(number);
        }
    };
    public final int value;

    DownSamplerGLProcessorApplyStage(int value) {
        this.value = value;
    }

    /**
     * Older int-based lookup that behaves exactly like forNumber, returning null for any number
     * but 0.
     */
    @Deprecated
    public static DownSamplerGLProcessorApplyStage valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static DownSamplerGLProcessorApplyStage forNumber(int number) {
        switch (number) {
            case 0:
                return kApplyStageNone;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DownSamplerGLProcessorApplyStage> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Returns the shared singleton; the verifier holds no state, so one instance serves every
     * caller.
     */
    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Only the marker is rejected; kApplyStageNone gives 0.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return DownSamplerGLProcessorApplyStage.forNumber(number) != null;
        }
    }
}
