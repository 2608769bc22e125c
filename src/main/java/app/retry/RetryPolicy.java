/*
 * Decides whether a failed request should be retried, picking one of two rule sets by
 * FeatureFlags.isLowEnd() and writing the reason into the attempt's action. createRetryHandler
 * wraps shouldRetry as a Condition. FATAL_ERROR_CODES and EXCLUDED_CODES are static sets shared by
 * every call.
 */
package app.retry;

import aegon.chrome.net.NetworkException;

import app.common.Condition;
import app.common.Preconditions2;
import app.network.FeatureFlags;

import com.google.common.collect.ImmutableSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit2.HttpException;

public class RetryPolicy {
    public static final ImmutableSet<Integer> FATAL_ERROR_CODES = ImmutableSet
            .of(-106, -3, 0);
    /**
     * Starts empty, and as a CopyOnWriteArraySet it may be changed while calls read it. An
     * errorCode in this set triggers a retry in both branches.
     */
    public static final Set<Integer> EXCLUDED_CODES = new CopyOnWriteArraySet<>();

    public static Condition<RetryAttempt> createRetryHandler() {
        Object result = PatchProxy.apply((Object[]) null, (Object) null, RetryPolicy.class, "1");
        if (result != PatchProxyResult.class) {
            return (Condition) result;
        }

        return (attempt) -> {
            return shouldRetry(attempt);
        };
    }

    // The action records the retry reason: 1 network error, 2 HTTP status, 3 listed error code, 4 other exception
    public static boolean shouldRetry(RetryAttempt attempt) {
        if (FeatureFlags.getInstance().isLowEnd()) {
            Preconditions2.checkNotNull(attempt);
            // A network failure retries unless its internal error code is one of
            // FATAL_ERROR_CODES. The HTTP and error-code rules are then skipped.
            if (attempt.exception instanceof NetworkException) {
                int errorCode = ((NetworkException) attempt.exception).getCronetInternalErrorCode();
                if (!FATAL_ERROR_CODES.contains(errorCode)) {
                    attempt.setAction(1);
                    return true;
                } else {
                    return false;
                }
            } else {
                // A status below 200 or at least 499 retries. For example, 0 and 499 retry, while
                // 404 falls through to the checks below.
                boolean needRetry = attempt.httpCode < 200 || attempt.httpCode >= 499;
                if (needRetry) {
                    attempt.setAction(2);
                    return true;
                } else if (EXCLUDED_CODES.contains(attempt.errorCode)) {
                    attempt.setAction(3);
                    return true;
                } else {
                    Exception exception = attempt.exception;
                    // Any other non-HTTP exception still retries. A retrofit HttpException, or no
                    // exception at all, does not.
                    if (exception != null && !(exception instanceof HttpException)) {
                        attempt.setAction(4);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } else {
            Preconditions2.checkNotNull(attempt);
            // Outside the low-end path, only 200 to 499 counts as no-retry, and exceptions are
            // never inspected. For example, 503 or 0 retries, and 499 retries only if its
            // errorCode is listed.
            boolean needRetry = attempt.httpCode >= 200 && attempt.httpCode < 500;
            if (!needRetry) {
                attempt.setAction(2);
                return true;
            } else if (EXCLUDED_CODES.contains(attempt.errorCode)) {
                attempt.setAction(3);
                return true;
            } else {
                return false;
            }
        }
    }
}
