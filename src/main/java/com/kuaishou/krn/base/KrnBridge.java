package com.kuaishou.krn.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** Base of the KRN container's native modules: a module bound to one React application context. */
public abstract class KrnBridge extends ReactContextBaseJavaModule {

    public KrnBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
