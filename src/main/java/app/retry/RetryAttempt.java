/*
 * Records one failed attempt's exception, HTTP status and error code for RetryPolicy to judge. It
 * also carries a mutable action that the policy sets to the reason it chose to retry.
 */
package app.retry;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class RetryAttempt {
    @Nullable
    public final Exception exception;
    public final int httpCode;
    public final int errorCode;

    /**
     * Stays 0 when no retry reason is recorded.
     */
    public int action = 0;

    public RetryAttempt(@Nullable Exception exception, int httpCode, int errorCode) {
        this.exception = exception;
        this.httpCode = httpCode;
        this.errorCode = errorCode;
    }

    public static RetryAttempt create(@Nullable Exception exception, int httpCode, int errorCode) {
        // PatchProxy is consulted only when it reports support for this class. Otherwise a plain
        // constructor call builds the attempt.
        if (PatchProxy.isSupport(RetryAttempt.class)) {
            Object result = PatchProxy
                    .applyThreeRefs(exception, httpCode, errorCode, null, RetryAttempt.class, "1");
            if (result != PatchProxyResult.class) {
                return (RetryAttempt) result;
            }
        }

        return new RetryAttempt(exception, httpCode, errorCode);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
