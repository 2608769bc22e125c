/*
 * Encodes the crop-position choices, kNotCropFrame as 0 and kCropFrameAtFront as 1, as wire
 * numbers. forNumber decodes numbers and getNumber encodes constants. The verifier and the value
 * map both reuse forNumber, so a number is in range exactly when it decodes.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum CropFramePosition implements Internal.EnumLite {
    kNotCropFrame(0),
    kCropFrameAtFront(1),
    /**
     * UNRECOGNIZED carries -1 only as a placeholder: no switch case maps back to it, and getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int kNotCropFrame_VALUE = 0;
    public static final int kCropFrameAtFront_VALUE = 1;
    public static final Internal.EnumLiteMap<CropFramePosition> internalValueMap = new Internal.EnumLiteMap<CropFramePosition>() {
        @Override
        public CropFramePosition findValueByNumber(int number) {
            return CropFramePosition.forNumber(number);
        }
    };
    public final int value;

    CropFramePosition(int value) {
        this.value = value;
    }

    @Deprecated
    public static CropFramePosition valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static CropFramePosition forNumber(int number) {
        // Reverses the constructor arguments; a new constant needs a case here too, or it will
        // never decode.
        switch (number) {
            case 0:
                return kNotCropFrame;
            case 1:
                return kCropFrameAtFront;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CropFramePosition> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return Verifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // For the two known constants the stored value is returned unchanged; for example,
        // kCropFrameAtFront gives 1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static final class Verifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new Verifier();

        @Override
        public boolean isInRange(int number) {
            return CropFramePosition.forNumber(number) != null;
        }
    }
}
