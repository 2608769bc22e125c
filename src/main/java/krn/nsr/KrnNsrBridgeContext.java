/*
 * Gives the bridge the caller's context, a readable caller name and a fixed business id for calls
 * made through KrnNsrBridge.
 */
package krn.nsr;

import android.content.Context;

import com.kuaishou.krn.model.LaunchModel;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KrnNsrBridgeContext extends AbsBridgeContext {
    public Context context;
    public LaunchModel launchModel;

    public KrnNsrBridgeContext(Context context, LaunchModel launchModel) {
        this.launchModel = launchModel;
        this.context = context;
    }

    @Nullable
    @Override
    public String getCallerName() {
        // Any value other than the PatchProxyResult.class marker means a patch supplied the
        // result.
        Object apply = PatchProxy.apply(null, this, KrnNsrBridgeContext.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // With a launch model the name reads bundle(page), e.g. bundle "feed" and page "home" give
        // "feed(home)"; without one the name is null.
        if (null != launchModel) {
            return launchModel.getBundleName() + "(" + launchModel.getPageName() + ")";
        }
        return null;
    }

    @Nullable
    @Override
    public Context getContext() {
        return this.context;
    }

    @NotNull
    @Override
    public String getBizId() {
        return "kds_nsr";
    }
}
