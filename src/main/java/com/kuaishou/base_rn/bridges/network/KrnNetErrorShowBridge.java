/*
 * Exposes a React Native module named "KSRCTErrorShowingModule" whose only method puts the hosting
 * KrnFragment into its error state.
 */
package com.kuaishou.base_rn.bridges.network;

import androidx.annotation.NonNull;

import krnview.KrnFragment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.kuaishou.krn.base.KrnBridge;
import com.kwai.robust.PatchProxy;

public class KrnNetErrorShowBridge extends KrnBridge {
    public KrnNetErrorShowBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // This string is the module name that JavaScript uses to reach these methods.
        return "KSRCTErrorShowingModule";
    }

    @ReactMethod
    public void showFetchSettingsDataError(final Callback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, KrnNetErrorShowBridge.class, "1")) {
            return;
        }
        // Showing the error touches the view, so it runs on the UI thread; when no fragment is
        // attached, nothing happens.
        UiThreadUtil.runOnUiThread(() -> {
            KrnFragment rnView = getRNView();
            if (rnView != null) {
                rnView.showError(null);
            }
        });
    }
}
