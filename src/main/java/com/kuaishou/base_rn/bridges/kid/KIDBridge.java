package com.kuaishou.base_rn.bridges.kid;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

/** JS module of the KID design components (KIDBridge). */
public class KIDBridge extends KrnBridge {

    public KIDBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JS code refers to this module by this name.
        return "KIDBridge";
    }
}
