/*
 * Base for one handler in a chain of request handlers. dispatch first asks accepts: a rejected
 * request goes straight to callback.onNext so the caller can move on. An accepted one passes
 * through the optional InterceptorChain built by addInterceptors before reaching the subclass's
 * proceed. Each public method begins with a PatchProxy call, and when that call reports a result
 * the method returns it and skips its own body.
 */
package app.chain;

import androidx.annotation.NonNull;

import app.resolved.UriResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import callback.ChainCallback;

import interceptor.Interceptor;

import interceptor.InterceptorChain;

import request.Request;

/**
 * 处理责任链的分发与拦截
 */
public abstract class ChainHandler {
    /**
     * 拦截处理链
     */
    public InterceptorChain interceptors;

    /**
     * 添加拦截器
     */
    public ChainHandler addInterceptors(List<Interceptor> interceptors) {
        // Any value other than the PatchProxyResult.class sentinel replaces the normal result, and
        // the list is not added.
        Object object = PatchProxy.applyOneRefs(interceptors, this, ChainHandler.class, "1");
        if (object != PatchProxyResult.class) {
            return (ChainHandler) object;
        }
        // A null or empty list changes nothing. The chain is created only on first use, so a
        // handler never given interceptors keeps it null and dispatch calls proceed directly;
        // repeated calls append.
        if (interceptors != null && interceptors.size() > 0) {
            if (this.interceptors == null) {
                this.interceptors = new InterceptorChain();
            }
            for (Interceptor interceptor : interceptors) {
                this.interceptors.add(interceptor);
            }
        }
        return this;
    }

    /**
     * 是否接收此请求
     */
    public abstract boolean accepts(@NonNull final Request request);

    /**
     * 处理此请求
     */
    public abstract void proceed(@NonNull final Request request, @NonNull final ChainCallback callback);

    /**
     * 分发处理
     */
    public void dispatch(@NonNull final Request request, @NonNull final ChainCallback callback) {

        if (PatchProxy.applyVoidTwoRefs(request, callback, this, ChainHandler.class, "2")) {
            return;
        }
        if (accepts(request)) {
            if (interceptors != null) {
                // Interceptors decide the outcome through this wrapper: onNext runs proceed, while
                // onResult hands the result to the caller and proceed is never called.
                interceptors.intercept(request, new ChainCallback() {
                    @Override
                    public void onNext() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        proceed(request, callback);
                    }

                    @Override
                    public void onResult(@NonNull UriResult result) {
                        if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "2")) {
                            return;
                        }
                        callback.onResult(result);
                    }
                });
            } else {
                proceed(request, callback);
            }
        } else {
            callback.onNext();
        }
    }

    @Override
    public String toString() {
        Object object = PatchProxy.apply(null, this, ChainHandler.class, "3");
        if (object != PatchProxyResult.class) {
            return (String) object;
        }
        return this.getClass().getSimpleName();
    }
}
