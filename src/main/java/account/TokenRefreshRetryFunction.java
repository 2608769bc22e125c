/*
 * Maps a failed request's error to a replacement stream. For an AzerothResponseException, it
 * refreshes the token through MultiUserManager, passing the exception's error code. If the refresh
 * reports true, it resubscribes to the stored source. Any other error type, a false result or a
 * null source re-emits the original error. A failed refresh ends the stream with the refresh error
 * instead.
 */
package account;

import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.passport.MultiUserManager;
import com.velbeno.passport.TokenRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TokenRefreshRetryFunction<T> implements Function<Throwable, ObservableSource<T>> {

    public static final int RETRY_COUNT = 1;

    public String bizType;

    public Observable<T> source;

    public TokenRefreshRetryFunction(String bizType, Observable<T> source) {
        this.bizType = bizType;
        this.source = source;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) throws Exception {
        Object result = PatchProxy.applyOneRefs(throwable, this, TokenRefreshRetryFunction.class, "1");
        if (result != PatchProxyResult.class) {
            return (ObservableSource<T>) result;
        }

        // Only response exceptions trigger a refresh; every other error passes through unchanged.
        if (!(throwable instanceof AzerothResponseException)) {
            return Observable.error(throwable);
        }
        AzerothResponseException exception = (AzerothResponseException) throwable;
        // The refresh emits a single Boolean. flatMap turns it into either the retried source or
        // an error carrying the original throwable.
        return Observable.<Boolean>create(emitter -> refreshToken(exception, emitter))
                .flatMap(success -> retryAfterRefresh(throwable, success));
    }

    private void refreshToken(AzerothResponseException exception,
            ObservableEmitter<Boolean> emitter) throws Exception {
        MultiUserManager.getInstance().refreshToken(bizType, exception.mErrorCode, new TokenRefreshListener() {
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

    /**
     * @param success 刷新 token 是否成功
     * @return 刷新成功时重试源请求，否则返回原错误
     */
    private ObservableSource retryAfterRefresh(Throwable throwable, Boolean success) throws Exception {
        // retry(RETRY_COUNT) with a value of 1 subscribes to source and, if that fails, once more.
        // After a successful refresh the request therefore runs up to two times before its last
        // error surfaces.
        if (source != null && success) {
            return source.retry(RETRY_COUNT);
        }
        return Observable.error(throwable);
    }
}
