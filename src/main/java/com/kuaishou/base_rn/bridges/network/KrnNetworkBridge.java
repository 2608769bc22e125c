/*
 * Exposes a React Native module named "KSURCTNetworkInterface" that passes network calls straight
 * to the KrnNetworkManager singleton. Two methods take a URL, a parameter map and a callback, for
 * POST and GET; a third takes a single map and answers through a Promise.
 */
package com.kuaishou.base_rn.bridges.network;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.kuaishou.krn.base.KrnBridge;
import com.kwai.robust.PatchProxy;

import krnnetwork.KrnNetworkManager;

public class KrnNetworkBridge extends KrnBridge {

    public KrnNetworkBridge(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "KSURCTNetworkInterface";
    }

    /**
     * The suppressed lint check concerns ignored return values; this method returns nothing to
     * JavaScript, since the reply goes through the callback.
     */
    @ReactMethod
    @SuppressLint("CheckResult")
    public void postRequestWith(String url, ReadableMap params, Callback callback) {
        // When PatchProxy reports the call as handled, the method returns without sending the
        // request.
        if (PatchProxy.applyVoidThreeRefs(url, params, callback, this, KrnNetworkBridge.class, "1")) {
            return;
        }
        KrnNetworkManager.getInstance().postRequest(url, params, callback);
    }

    @ReactMethod
    @SuppressLint("CheckResult")
    public void getRequestWith(String url, ReadableMap params, Callback callback) {
        if (PatchProxy.applyVoidThreeRefs(url, params, callback, this, KrnNetworkBridge.class, "2")) {
            return;
        }
        KrnNetworkManager.getInstance().getRequest(url, params, callback);
    }

    /**
     * Unlike the two methods above, everything for this request, URL included, travels in
     * krnParams, and the outcome settles the promise.
     */
    @ReactMethod
    public void request(final ReadableMap krnParams, Promise promise) {
        if (PatchProxy.applyVoidTwoRefs(krnParams, promise, this, KrnNetworkBridge.class, "3")) {
            return;
        }
        KrnNetworkManager.getInstance().request(krnParams, promise);
    }
}
