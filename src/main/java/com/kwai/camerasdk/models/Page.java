/*
 * Maps wire numbers to the page a setting applies to: kCameraPage for 0 and kCommonPage for 1.
 * forNumber is the single mapping, and valueOf, the value map and the Verifier delegate to it.
 * getNumber returns the stored number for both real constants and throws for UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal;

public enum Page implements Internal.EnumLite {
    kCameraPage(0),
    kCommonPage(1),
    UNRECOGNIZED(-1);

    public static final int kCameraPage_VALUE = 0;
    public static final int kCommonPage_VALUE = 1;
    public static final Internal.EnumLiteMap<Page> internalValueMap = new Internal.EnumLiteMap<Page>() {
        @Override
        public Page findValueByNumber(int number) {
            return Page.forNumber(number);
        }
    };
    public final int value;

    Page(int value) {
        this.value = value;
    }

    @Deprecated
    public static Page valueOf(int number) {
        return forNumber(number);
    }

    /** The constant with this wire number, or null for a number it does not know. */
    public static Page forNumber(int number) {
        // For example, 0 gives kCameraPage and 1 gives kCommonPage. Anything else, including -1,
        // gives null.
        switch (number) {
            case 0:
                return kCameraPage;
            case 1:
                return kCommonPage;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Page> internalGetValueMap() {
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
            // Gives true only for numbers that forNumber turns into a constant, so 0 or 1.
            return Page.forNumber(number) != null;
        }
    }
}
