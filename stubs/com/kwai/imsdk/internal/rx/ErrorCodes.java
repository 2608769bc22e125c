// Outside code (the IM SDK's Rx glue): turns a failure into the code and message the callbacks report.
package com.kwai.imsdk.internal.rx;

import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.data.FailureException;

final class ErrorCodes {
    /** The code reported for a failure that carries none. */
    static final int UNKNOWN = -1;

    private ErrorCodes() {
    }

    static int code(Throwable throwable) {
        if (throwable instanceof FailureException) {
            return ((FailureException) throwable).getResultCode();
        }
        if (throwable instanceof KwaiIMException) {
            return ((KwaiIMException) throwable).getErrorCode();
        }
        return UNKNOWN;
    }

    static String message(Throwable throwable) {
        if (throwable instanceof FailureException) {
            return ((FailureException) throwable).getErrorMsg();
        }
        if (throwable instanceof KwaiIMException) {
            return ((KwaiIMException) throwable).getErrorMessage();
        }
        return throwable == null ? "" : String.valueOf(throwable.getMessage());
    }
}
