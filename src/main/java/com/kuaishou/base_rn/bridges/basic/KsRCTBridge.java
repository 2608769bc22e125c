package com.kuaishou.base_rn.bridges.basic;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

/** JS module of the shop's basic container calls (KSRCTBridge). */
public class KsRCTBridge extends KrnBridge {

    public KsRCTBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JS code refers to this module by this name.
        return "KSRCTBridge";
    }
}
