// Stand-in for the native request-signing library: no signing engine here, so no signature is produced.
package com.velbeno.gifshow.util;

import android.content.Context;

public final class CPU {

    private CPU() {
    }

    /** Signature of data for this SDK level; null: the native signer is not available. */
    public static String getClock(Context context, byte[] data, int sdkInt) {
        return null;
    }
}
