/*
 * Exposes commonBridge to JavaScript under the global object KwaiBridgeCenter, forwarding a JSON
 * request string to BridgeCenter.l with a bridge context and replying through a JS function. The
 * reply is a Result serialized with Gson and passed as the function's single argument: result 1
 * with data on success, or the given code and message on error. When the JS context runs on its
 * own isolate, the reply is posted through that isolate's executor from IsolatePool; otherwise it
 * is sent directly. Each reply releases the wrapped function afterward.
 */
package com.kuaishou.merchant.tk.bridge.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import tkcontext.GardaTroContext;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.App;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.bridge.IsolatePool;
import com.zalnedex.core.component.TKBaseNativeModule;
import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Function;
import com.velbeno.utility.Log;

import jsfunction.FunctionChecker;

import g10.GsonProvider;

import app.bridge4.ResultCallback;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@TK_EXPORT_CLASS(globalObject = true, value = "KwaiBridgeCenter")
public class TKKwaiBridge extends TKBaseNativeModule {

    /**
     * Built once in the constructor and reused for every commonBridge request.
     */
    public bridgecontext.TKBridgeContext bridgeContext;

    public TKKwaiBridge(@NonNull GardaTroContext key) {
        super(key);
        Context context = getContext();
        // When the module's context is not an Activity, the last started activity from App is used
        // instead.
        if (!(context instanceof Activity)) {
            context = App.Companion.get().getLastStartedActivity();
        }
        bridgeContext = new bridgecontext.TKBridgeContext(context);
    }

    @TK_EXPORT_METHOD("commonBridge")
    public void commonBridge(String jsonString, V8Function callback) {
        if (PatchProxy.applyVoidTwoRefs(jsonString, callback, this, TKKwaiBridge.class, "1")) {
            return;
        }
        // The V8 function is wrapped so it can be held across the asynchronous reply and then
        // released by sendData or sendResult.
        final JsValueRef<V8Function> jsCallback = FunctionChecker.wrap(callback, null);
        BridgeCenter.l(bridgeContext, jsonString, new ResultCallback<Object>() {

            // Typed forwards to sendResult and sendData, used by the lambdas posted to the isolate
            // executor.
            private void dispatchError(int result, String msg, JsValueRef jsCallback) {
                sendResult(result, msg, ((JsValueRef<V8Function>) jsCallback));
            }

            private void dispatchData(Object data, JsValueRef jsCallback) {
                sendData(data, ((JsValueRef<V8Function>) jsCallback));
            }

            @Override
            public void onError(int code, @NotNull String msg, @NotNull Bundle params) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(code, msg, params, this, getClass(), "2")) {
                    return;
                }
                // When runsOnOwnIsolate() reports true, the reply is posted through the executor from
                // IsolatePool.d rather than sent on the calling thread.
                if (getTKJSContext().runsOnOwnIsolate()) {
                    IsolatePool
                            .d(false, getTKJSContext().getIsolateHolder().getIsolateKey())
                            .execute(() -> dispatchError(code, msg, jsCallback));
                } else {
                    sendResult(code, msg, jsCallback);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // Same thread choice as onError: through the isolate executor when
                // runsOnOwnIsolate() is true, otherwise on the thread that called onSuccess.
                if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
                    return;
                }
                if (getTKJSContext().runsOnOwnIsolate()) {
                    IsolatePool
                            .d(false, getTKJSContext().getIsolateHolder().getIsolateKey())
                            .execute(() -> dispatchData(data, jsCallback));
                } else {
                    sendData(data, jsCallback);
                }
            }
        });
    }

    public final String toJson(Result result) {
        Object responseObj = PatchProxy.applyOneRefs(result, this, TKKwaiBridge.class, "4");
        if (responseObj != PatchProxyResult.class) {
            return (String) responseObj;
        }
        // Falls back to an empty string when Gson throws, so the callback still receives a string
        // argument.
        String resultStr = "";
        try {
            resultStr = GsonProvider.gson.toJson(result);
        } catch (Exception e) {
            Log.d("TKKwaiBridge", Log.f(e));
        }
        return resultStr;
    }

    public final void sendData(Object data, JsValueRef<V8Function> callback) {
        if (PatchProxy.applyVoidTwoRefs(data, callback, this, TKKwaiBridge.class, "2")) {
            return;
        }
        Result result = new Result();
        // 1 marks success; mMessage stays null.
        result.mResult = 1;
        result.mData = data;
        try {
            try {
                // A null or invalid function is skipped, but the finally block still releases the
                // wrapper.
                if (callback != null && FunctionChecker.isValid(callback.get())) {
                    callback.get().call(null, toJson(result));
                }
            } finally {
                FunctionChecker.release(callback);
            }
        } catch (Throwable throwable) {
            logging.CrashLogger.reportError(null, throwable);
        }
    }

    public final void sendResult(int resultCode, String resultMsg, JsValueRef<V8Function> callback) {
        if (PatchProxy.isSupport(TKKwaiBridge.class) && PatchProxy.applyVoidThreeRefs(resultCode, resultMsg, callback, this, TKKwaiBridge.class, "3")) {
            return;
        }
        Result result = new Result();
        // The code is passed through unchanged, and no data is set.
        result.mResult = resultCode;
        result.mMessage = resultMsg;
        try {
            try {
                if (callback != null && FunctionChecker.isValid(callback.get())) {
                    callback.get().call(null, toJson(result));
                }
            } finally {
                FunctionChecker.release(callback);
            }
        } catch (Throwable throwable) {
            logging.CrashLogger.reportError(null, throwable);
        }
    }

    /**
     * Serialized as JSON with the keys result, data and message, for example result 1 plus data on
     * success.
     */
    public static class Result implements Serializable {
        public static final long serialVersionUID = 2350192014848029421L;
        @SerializedName("result")
        public int mResult;
        @SerializedName("data")
        public Object mData;
        @SerializedName("message")
        public String mMessage;
    }
}
