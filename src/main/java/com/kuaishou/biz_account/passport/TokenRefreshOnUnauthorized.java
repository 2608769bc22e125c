/*
 * Acts as an RxJava error consumer that starts a passport token refresh when an error chain
 * carries an HTTP 401. accept() ignores every other error, and for a 401 it builds an Observable
 * whose subscription calls AccountManager.refreshToken for the stored user and the configured
 * platform id. The refresh result and any refresh error are discarded, so the caller's own error
 * flow is not changed.
 */
package com.kuaishou.biz_account.passport;

import android.annotation.SuppressLint;

import com.kwai.middleware.azeroth.network.AzerothApiException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.AccountManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class TokenRefreshOnUnauthorized implements Consumer<Throwable> {

    public static final int HTTP_UNAUTHORIZED = 401;
    /**
     * The account whose token is refreshed; fixed at construction.
     */
    public String userId;
    public AccountManager passportManager;

    public TokenRefreshOnUnauthorized(String userId, AccountManager passportManager) {
        this.userId = userId;
        this.passportManager = passportManager;
    }

    @SuppressLint("CheckResult")
    @Override
    public void accept(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, TokenRefreshOnUnauthorized.class, "2")) {
            return;
        }
        if (!isUnauthorized(throwable)) {
            return;
        }

        // Subscribing runs refreshToken at once; the empty consumers drop both outcomes, so a
        // failed refresh does not reach RxJava's global error handler.
        Observable.create(this::refreshToken)
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    private void refreshToken(final ObservableEmitter<Boolean> emitter) throws Exception {
        AccountManager passport = passportManager;

        // Passes the configured platform id as the second argument, where
        // TokenRefreshRetryFunction passes the error code instead.
        passport.refreshToken(userId, passport.getConfig().getPlatformId(), new TokenRefreshListener() {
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

    public boolean isUnauthorized(Throwable throwable) {
        Object b = PatchProxy.applyOneRefs(throwable, this, TokenRefreshOnUnauthorized.class, "1");
        if (b != PatchProxyResult.class) {
            return ((Boolean) b).booleanValue();
        }
        Throwable t = throwable;
        // Walks the cause chain, so a wrapper exception whose cause is an AzerothApiException with
        // code 401 still counts; the loop ends when getCause() returns null.
        while (t != null) {
            boolean isUnauthorized = t instanceof AzerothApiException
                    && (((AzerothApiException) t).mHttpCode) == HTTP_UNAUTHORIZED;
            if (isUnauthorized) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }
}
