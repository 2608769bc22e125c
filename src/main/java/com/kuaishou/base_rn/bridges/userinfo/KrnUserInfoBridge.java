package com.kuaishou.base_rn.bridges.userinfo;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.kuaishou.krn.base.KrnBridge;

/** JS module of the signed-in user's info (KSUserInfo). */
public class KrnUserInfoBridge extends KrnBridge {

    public KrnUserInfoBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JS code refers to this module by this name.
        return "KSUserInfo";
    }
}
