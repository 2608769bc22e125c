package com.kwai.imsdk;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.imsdk.callback.KwaiIMException;
import com.kwai.imsdk.internal.data.FailureException;

import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;

/**
 * Base of the SDK's operation classes: turns a failed Rx chain into the error callback the app
 * passed in, with the error code the failure carries.
 */
public class FunctionOperationObservable {
    /** Code for a failure that carries none of its own. */
    public static final int ERROR_CODE_UNKNOWN = -1;
    /** Code for an operation that timed out. */
    public static final int ERROR_CODE_TIMEOUT = 1010;

    public Consumer<Throwable> buildErrorConsumer(final KwaiCallback callback) {
        return e -> {
            if (callback != null) {
                callback.onError(errorCode(e), errorMessage(e));
            }
        };
    }

    public Consumer<Throwable> buildErrorConsumer(final KwaiErrorCallback callback) {
        return e -> {
            if (callback != null) {
                callback.onError(errorCode(e), errorMessage(e));
            }
        };
    }

    public static int errorCode(Throwable e) {
        if (e instanceof KwaiIMException) {
            return ((KwaiIMException) e).getErrorCode();
        }
        if (e instanceof FailureException) {
            return ((FailureException) e).getResultCode();
        }
        if (e instanceof MessageSDKException) {
            return ((MessageSDKException) e).getErrCode();
        }
        return e instanceof TimeoutException ? ERROR_CODE_TIMEOUT : ERROR_CODE_UNKNOWN;
    }

    public static String errorMessage(Throwable e) {
        if (e instanceof KwaiIMException) {
            return ((KwaiIMException) e).getErrorMessage();
        }
        if (e instanceof FailureException) {
            return ((FailureException) e).getErrorMsg();
        }
        return e == null ? "" : String.valueOf(e.getMessage());
    }

    /**
     * Runs the request when subscribed and emits its result; a failed result (or a successful one
     * without a response) ends the Observable with a {@link FailureException} carrying the
     * result's code and message.
     */
    @SuppressWarnings("rawtypes")
    public <R extends com.kwai.imsdk.internal.data.ImInternalResult> io.reactivex.Observable<R> buildObservable(
            java.util.concurrent.Callable<R> request) {
        return buildObservable(request, false);
    }

    /** As {@link #buildObservable(java.util.concurrent.Callable)}; {@code force} is passed by callers that bypass caches. */
    @SuppressWarnings("rawtypes")
    public <R extends com.kwai.imsdk.internal.data.ImInternalResult> io.reactivex.Observable<R> buildObservable(
            java.util.concurrent.Callable<R> request, boolean force) {
        return io.reactivex.Observable.fromCallable(request).flatMap(result -> {
            if (result != null && result.isSuccess() && result.getResponse() != null) {
                return io.reactivex.Observable.just(result);
            }
            int code = result == null ? ERROR_CODE_UNKNOWN : result.getResultCode();
            String msg = result == null ? "result is null" : result.getErrorMsg();
            return io.reactivex.Observable.<R>error(new FailureException(code, msg));
        });
    }
}
