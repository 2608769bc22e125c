/*
 * Forwards calls from the NSR side to BridgeCenter, wrapping each one in a KrnNsrBridgeContext
 * built from the stored launch model. Calls are fire-and-forget: a success result is dropped, and
 * an error, whether reported through the callback or thrown, is only logged under the "KdsNsr"
 * tag.
 */
package krn.nsr;

import android.content.Context;
import android.os.Bundle;

import com.kuaishou.krn.model.LaunchModel;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;

import app.bridge4.ResultCallback;

import nsrapi.NsrBridgeInvoker;

import krnlog.KrnLogger;

import org.jetbrains.annotations.Nullable;

public class KrnNsrBridge implements NsrBridgeInvoker {
    public LaunchModel launchModel;
    public KrnNsrBridge(LaunchModel launchModel){
        this.launchModel = launchModel;
    }
    @Override
    public void invoke(Context themedContext, String module, String method, String payload) {
        // PatchProxy hook: when a patch takes this call it returns true and the bridge call below
        // is skipped.
        if (PatchProxy.applyVoidFourRefs(themedContext, module, method, payload, this, KrnNsrBridge.class, "1")) {
            return;
        }

        // The catch stops a throwing bridge call from reaching the NSR caller; the exception is
        // logged instead.
        try {
            BridgeCenter.callBridge(new KrnNsrBridgeContext(themedContext, launchModel),
                    module, method, payload, new ResultCallback<Object>() {
                @Override
                public void onSuccess(@Nullable Object data) {
                    //DO NOTHING
                }

                @Override
                public void onError(int errorCode, @Nullable String errorMessage, @Nullable Bundle errorBundle) {
                    // Same patch hook for the anonymous callback, keyed by the callback's own
                    // class.
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(errorCode, errorMessage, errorBundle, this, getClass(), "1")) {
                        return;
                    }

                    KrnLogger.log("KdsNsr","KrnNsrBridge invoke Error: " +errorMessage, null);
                }
            });
        } catch (Exception e) {
            KrnLogger.log("KdsNsr","KrnNsrBridge invoke Exception: " +e, null);
        }
    }
}
