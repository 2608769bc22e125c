package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.internal.data.ImInternalResult;

/** Helpers of the IM SDK's request results. */
public final class Utils {
    private Utils() {
    }

    /** Whether a request result is there and succeeded (result code 0). */
    public static boolean validProtoResult(ImInternalResult<?> result) {
        return result != null && result.getResultCode() == 0;
    }
}
