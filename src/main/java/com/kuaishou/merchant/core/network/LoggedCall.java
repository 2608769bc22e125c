/*
 * Wraps a Retrofit Call so that HTTP event logging waits until the response has been handled and
 * then records the business result code. Before execute or enqueue runs, attachEventListener reads
 * fields of the delegate by reflection to reach the underlying call's event listener. If that
 * listener is an HttpEventLogListener, it is told to delay its log. After a response arrives,
 * reportParseEnded reads the result code from an ApiResponse body, or uses 0, and passes it to the
 * listener. The other Call methods forward to the delegate, and clone keeps the original start
 * time.
 */
package com.kuaishou.merchant.core.network;

import com.kwai.evmero.network.HttpEventLogListener;
import com.kwai.middleware.skywalker.utils.ReflectUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import api.ApiResponse;
import logging.Logger;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggedCall<T> implements Call<T> {

    public static final String TAG = "RetrofitLoggedCall";
    public final Call<T> delegate;
    /**
     * Creation time in milliseconds; within this class it is only copied into clones.
     */
    public final long startTime;
    /**
     * Set only by attachEventListener. It stays null if reflection fails or the listener has
     * another type, and then reportParseEnded does nothing.
     */
    public HttpEventLogListener eventListener = null;

    public LoggedCall(Call<T> delegate) {
        this(delegate, System.currentTimeMillis());
    }

    public LoggedCall(Call<T> delegate, long startTime) {
        this.delegate = delegate;
        this.startTime = startTime;
    }


    @Override
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, LoggedCall.class, "4")) {
            return;
        }
        delegate.cancel();
    }

    @Override
    public Response<T> execute() throws IOException {
        // Any value other than the PatchProxyResult class marker replaces this method's own
        // result.
        Object patchProxyResult = PatchProxy.apply(null, this, LoggedCall.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Response) patchProxyResult;
        }
        // Runs before the delegate starts the request, so the listener is told to delay its log
        // first.
        attachEventListener();
        try {
            Response<T> response = delegate.execute();
            reportParseEnded(response);
            return response;
        } catch (Exception e) {
            // Failures are rethrown unchanged and never reach reportParseEnded.
            throw e;
        }
    }

    @Override
    public void enqueue(Callback<T> callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, LoggedCall.class, "2")) {
            return;
        }
        attachEventListener();
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "1")) {
                    return;
                }
                // The caller's callback runs before reportParseEnded, so the parse-ended report
                // comes after the caller has handled the response.
                callback.onResponse(call, response);
                reportParseEnded(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (PatchProxy.applyVoidTwoRefs(call, t, this, getClass(), "2")) {
                    return;
                }
                // Failures only reach the caller; no parse-ended report is made for them.
                callback.onFailure(call, t);
            }
        });
    }

    // 提取业务层code
    public int extractBusinessCode(Response<T> response) {
        Object patchProxyResult =  PatchProxy.applyOneRefs(response, this, LoggedCall.class, "10");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Number) patchProxyResult).intValue();
        }
        // Stays 0 for a null response, a null body or a body that is not an ApiResponse. For
        // example, a Retrofit error response has a null body(), so it reports 0.
        int businessCode = 0;

        if (response != null) {
            Object body = response.body();
            if (body instanceof ApiResponse) {
                businessCode = ((ApiResponse) body).getResultCode();
            }
        }
        return businessCode;
    }


    public final void attachEventListener() {
        if (PatchProxy.applyVoid(null, this, LoggedCall.class, "8")) {
            return;
        }
        try {
            // 通过反射获取eventListener实例
            Object rawCall = ReflectUtils.getField(delegate, "mRawCall");
            // Follows the chain delegate.mRawCall.rawCall.eventListener. If any step fails, the
            // exception is swallowed and eventListener keeps whatever value it already had.
            Object realCall = ReflectUtils.getField(rawCall, "rawCall");
            Object eventlistenerObj = ReflectUtils.getField(realCall, "eventListener");
            if (eventlistenerObj instanceof HttpEventLogListener) {
                eventListener = (HttpEventLogListener) eventlistenerObj;
            }
        } catch (Exception ignored) {

        }
        if (eventListener != null) {
            // 延迟事件上报，直到响应解析结束
            eventListener.delayLogToResponseParsed();
        } else {
            // Without a listener, reportParseEnded later does nothing, so this log marks requests
            // that get no delayed report.
            Logger.log(TAG, "eventListener null");
        }
    }


    public void reportParseEnded(Response<T> response) {
        if (PatchProxy.applyVoidOneRefs(response, this, LoggedCall.class, "9")) {
            return;
        }
        if (eventListener != null) {
            // The code is computed only when a listener exists, so responses without one never
            // have their body inspected.
            int businessCode = extractBusinessCode(response);
            eventListener.responseParseEnded(businessCode);
        }
    }
    @Override
    public boolean isExecuted() {
        Object patchProxyResult = PatchProxy.apply(null, this, LoggedCall.class, "3");
        if (patchProxyResult != PatchProxyResult.class) {
            return (boolean) patchProxyResult;
        }
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        Object patchProxyResult = PatchProxy.apply(null, this, LoggedCall.class, "5");
        if (patchProxyResult != PatchProxyResult.class) {
            return (boolean) patchProxyResult;
        }
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        Object patchProxyResult = PatchProxy.apply(null, this, LoggedCall.class, "6");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Call) patchProxyResult;
        }
        // The clone wraps a fresh delegate clone and shares startTime. Its eventListener starts
        // null until its own execute or enqueue runs.
        return new LoggedCall<>(delegate.clone(), startTime);
    }

    @Override
    public Request request() {
        Object patchProxyResult = PatchProxy.apply(null, this, LoggedCall.class, "7");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Request) patchProxyResult;
        }
        return delegate.request();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }
}
