package com.kwai.imsdk.internal.util;

/** Argument checks of the IM SDK's public calls. */
public final class PreConditions {
    private PreConditions() {
    }

    /** The argument itself; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
