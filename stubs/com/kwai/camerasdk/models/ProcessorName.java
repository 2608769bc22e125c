// Stand-in for the camera engine's frame processor name (protobuf enum of its config models); only the zero value is known here.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum ProcessorName implements Internal.EnumLite {
    kProcessorNameUnknown(0),
    UNRECOGNIZED(-1);

    public static final int kProcessorNameUnknown_VALUE = 0;
    public static final Internal.EnumLiteMap<ProcessorName> internalValueMap = new Internal.EnumLiteMap<ProcessorName>() {
        @Override
        public ProcessorName findValueByNumber(int number) {
            return ProcessorName.forNumber(number);
        }
    };
    public final int value;

    ProcessorName(int value) {
        this.value = value;
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static ProcessorName forNumber(int number) {
        return number == 0 ? kProcessorNameUnknown : null;
    }

    public static Internal.EnumLiteMap<ProcessorName> internalGetValueMap() {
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
            return ProcessorName.forNumber(number) != null;
        }
    }
}
