package com.google.android.exoplayer2.util;

import android.os.Build;

/** Platform facts of the media library's utilities. */
public final class Util {
    /** The SDK level the device runs. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
