package com.google.android.exoplayer2.util;

/** Argument checks of the media library. */
public final class a_2 {
    private a_2() {
    }

    /** Returns the reference, throwing NullPointerException when it is null. */
    public static <T> T e(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
