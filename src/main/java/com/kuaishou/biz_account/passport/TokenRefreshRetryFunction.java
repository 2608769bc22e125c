/*
 * Turns an Azeroth response error into a token refresh followed by one more try of the original
 * request. apply() lets other errors through unchanged; for an AzerothResponseException it wraps
 * AccountManager.refreshToken in an Observable and flatMaps the result. If a token was refreshed
 * and a source was given, the source is subscribed again, otherwise the original error is emitted.
 */
package com.kuaishou.biz_account.passport;

import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.AccountManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TokenRefreshRetryFunction<T> implements Function<Throwable, ObservableSource<T>> {

    /**
     * retry(1) means that after the resubscription fails, the source is subscribed once more, so
     * at most two further attempts follow the first failure.
     */
    public static final int RETRY_COUNT = 1;

    public String userId;
    /**
     * The request to run again after a refresh; when null, no retry happens.
     */
    public Observable<T> source;

    public AccountManager passportManager;

    public TokenRefreshRetryFunction(String userId, Observable<T> source,
                                     AccountManager passportManager) {
        this.userId = userId;
        this.source = source;
        this.passportManager = passportManager;
    }

    @Override
    public ObservableSource<T> apply(final Throwable t) throws Exception {
        Object apply = PatchProxy.applyOneRefs(t, this, TokenRefreshRetryFunction.class, "1");
        if (apply != PatchProxyResult.class) {
            return (ObservableSource) apply;
        }
        // Any other error goes back unchanged, with no refresh attempted.
        if (!(t instanceof AzerothResponseException)) {
            return Observable.error(t);
        }

        // A failed refresh reaches onError, so the refresh error, not t, is what the caller then
        // sees.
        return Observable.<Boolean>create(emitter -> refreshTokenThenEmit((AzerothResponseException) t, emitter))
                .flatMap(refreshed -> retryIfRefreshed(t, refreshed));
    }

    private void refreshTokenThenEmit(final AzerothResponseException exception,
                                      final ObservableEmitter<Boolean> emitter) throws Exception {
        // The server's error code is handed to refreshToken in the second argument.
        passportManager.refreshToken(userId, exception.mErrorCode, new TokenRefreshListener() {
            @Override
            public void onSuccess(boolean refreshed, String userId) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(refreshed, userId, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(refreshed);
                emitter.onComplete();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(throwable);
            }
        });
    }

    private ObservableSource retryIfRefreshed(Throwable t, Boolean refreshed) throws Exception {
        // The original error t is emitted whenever no token was refreshed or there is nothing to
        // retry.
        if (source == null || !refreshed) {
            return Observable.error(t);
        }
        // Errors from the retried source replace t, so the caller sees the last attempt's failure.
        return source.retry(RETRY_COUNT);
    }
}
