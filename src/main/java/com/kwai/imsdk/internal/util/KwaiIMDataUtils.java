package com.kwai.imsdk.internal.util;

import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.data.ImInternalResult;

/** Turns internal IM results into the public error type. */
public final class KwaiIMDataUtils {
    private KwaiIMDataUtils() {
    }

    /** A null result becomes -1 with an empty message; otherwise its code and message are kept. */
    public static KwaiIMException convertResultToException(ImInternalResult<?> result) {
        if (result == null) {
            return new KwaiIMException(-1, "");
        }
        String msg = result.getErrorMsg();
        return new KwaiIMException(result.getResultCode(), msg == null ? "" : msg);
    }
}
