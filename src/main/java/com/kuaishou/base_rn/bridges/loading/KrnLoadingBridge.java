package com.kuaishou.base_rn.bridges.loading;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

/** JS module that shows and hides the container's loading view (RNAndroidLoading). */
public class KrnLoadingBridge extends KrnBridge {

    public KrnLoadingBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JS code refers to this module by this name.
        return "RNAndroidLoading";
    }
}
