package com.kuaishou.base_rn.bridges.merchant;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

/** JS module of the shop's basic merchant calls (KrnMerchantBasicBridge). */
public class KrnMerchantBasicBridge extends KrnBridge {

    public KrnMerchantBasicBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JS code refers to this module by this name.
        return "KrnMerchantBasicBridge";
    }
}
