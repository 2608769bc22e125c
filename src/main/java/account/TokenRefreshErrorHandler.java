/*
 * Reacts to errors from an Rx stream by starting a token refresh. It acts only when the error, or
 * any cause in its chain, is an AzerothApiException with HTTP code 401. It then asks
 * MultiUserManager to refresh the token for its business type. The refresh runs in an Observable
 * that is created for each such error and subscribed with empty consumers. Its outcome is
 * therefore discarded, and the original error is neither retried nor changed here.
 */
package account;

import android.annotation.SuppressLint;

import com.kwai.middleware.azeroth.network.AzerothApiException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.MultiUserManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class TokenRefreshErrorHandler implements Consumer<Throwable> {

    public static final int HTTP_UNAUTHORIZED = 401;

    public String bizType;

    public TokenRefreshErrorHandler(String bizType) {
        this.bizType = bizType;
    }

    @SuppressLint("CheckResult")
    @Override
    public void accept(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, TokenRefreshErrorHandler.class, "2")) {
            return;
        }

        if (!isUnauthorized(throwable)) {
            return;
        }
        // Both consumers are no-ops. Supplying an error consumer at all keeps a failed refresh
        // from reaching RxJava's global error handler as an unhandled error.
        Observable.<Boolean>create(emitter -> refreshToken(emitter))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    private void refreshToken(ObservableEmitter<Boolean> emitter) throws Exception {
        // The platform id comes from the manager's config. The listener bridges the callback into
        // the emitter: success emits the flag and then completes, and failure ends the Observable
        // with the refresh error.
        MultiUserManager.getInstance().refreshToken(bizType,  MultiUserManager.getInstance().getConfig().getPlatformId(), new TokenRefreshListener() {
            @Override
            public void onFailed(Throwable throwable) {
                if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                    return;
                }
                emitter.onError(throwable);
            }

            @Override
            public void onSuccess(boolean success, String message) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(success, message, this, getClass(), "1")) {
                    return;
                }
                emitter.onNext(success);
                emitter.onComplete();
            }
        });
    }

    public boolean isUnauthorized(Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, this, TokenRefreshErrorHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        // Walks the cause chain until getCause() returns null. For example, an IOException
        // wrapping an AzerothApiException with mHttpCode 401 yields true, while a chain with no
        // such link yields false.
        Throwable worker = throwable;
        while (worker != null) {
            if (worker instanceof AzerothApiException) {
                AzerothApiException apiException = (AzerothApiException) worker;
                if (apiException.mHttpCode == HTTP_UNAUTHORIZED) {
                    return true;
                }
            }
            worker = worker.getCause();
        }
        return false;
    }
}
