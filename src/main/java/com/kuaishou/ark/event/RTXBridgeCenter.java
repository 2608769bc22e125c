/*
 * Exposes a native module named RTXBridgeCenter so a script call to invoke is forwarded to
 * BridgeCenter.invoke, with a TKBridgeContext built from this module's context. The bridge's
 * outcome returns to the script callback inside an array. On failure the array carries the error
 * message. On success it carries the JSON text of the result, or an empty string when the result
 * is null. Exceptions thrown while starting the call are logged when they carry a message and are
 * not rethrown.
 */
package com.kuaishou.ark.event;

import jsruntime.JsArray;
import jsruntime.JsFunction;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bridgecallback.BridgeCallback;
import bridgecontext.TKBridgeContext;

import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.zalnedex.annotation.TK_EXPORT_CLASS;
import com.zalnedex.annotation.TK_EXPORT_METHOD;
import com.zalnedex.core.component.TKBaseNativeModule;

import errorlog.ErrorLogger;

import json.JsonHelper;

import tkcontext.GardaTroContext;

@TK_EXPORT_CLASS("RTXBridgeCenter")
public class RTXBridgeCenter extends TKBaseNativeModule {
    public RTXBridgeCenter(@NonNull GardaTroContext tkContext) {
        super(tkContext);
    }

    @TK_EXPORT_METHOD("invoke")
    public void invoke(String bridgeName, String methodName, String content, JsFunction //函数回调
            callback) {
        if (PatchProxy
                .applyVoidFourRefs(bridgeName, methodName, content, callback, this, RTXBridgeCenter.class,
                        "1")) {
            return;
        }
        try {
            // Built on the callback's runtime before the bridge call; whichever handler runs
            // pushes its value into this array and passes it as the callback's arguments.
            final JsArray result = new JsArray(callback.runtime);
            BridgeCenter.invoke(new TKBridgeContext(getContext()), bridgeName, methodName, content,
                    new BridgeCallback<Object>() {
                        @Override
                        public void onError(int errCode, String errMsg, Bundle data) {
                            if (PatchProxy.isSupport(getClass())
                                    && PatchProxy
                                    .applyVoidThreeRefs(errCode, errMsg, data, this,
                                            getClass(), "2")) {
                                return;
                            }
                            // Only errMsg reaches the script; errCode and data are not forwarded.
                            result.push(errMsg);
                            callback.call(null, result);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            if (PatchProxy.applyVoidOneRefs(obj, this, getClass(), "1")) {
                                return;
                            }
                            if (obj != null) {
                                String rt = JsonHelper.toJson(obj);
                            }
                            // A null result becomes an empty string, so the script receives a
                            // string argument either way.
                            result.push(obj != null ? JsonHelper.toJson(obj) : "");
                            callback.call(null, result);
                        }
                    });
        } catch (Exception ex) {
            // An exception with a null or empty message is dropped without being logged.
            if (!TextUtils.isEmpty(ex.getMessage())) {
                ErrorLogger.log(ex.getMessage());
            }
        }
    }


    @TK_EXPORT_METHOD("test")
    public void test(JsFunction callcack) {
    }
}
