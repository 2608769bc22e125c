/*
 * Bridge context for pre-requests that wraps a RequestContext. The Android Context comes from the
 * shared KrnBridge2 instance, the business id is fixed, and the description is built from the
 * request's bundle id and component name. Before taking the normal path, getContext and
 * getDescription each let PatchProxy supply a replacement result.
 */
package prerequest;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.krn.KrnBridge2;
import com.kwai.bridge.context.AbsBridgeContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import elvoto.RequestContext;

public class PreRequestContext extends AbsBridgeContext {

    public RequestContext request;

    public PreRequestContext(RequestContext request) {
        this.request = request;
    }

    @Nullable
    @Override
    public android.content.Context getContext() {
        Object result = PatchProxy.apply(null, this, PreRequestContext.class, "1");
        // PatchProxyResult.class is the sentinel that means no replacement was returned, so the
        // normal path runs only in that case.
        if (result != PatchProxyResult.class) {
            return (Context) result;
        }
        return KrnBridge2.getInstance().getContext();
    }

    @NonNull
    @Override
    public String getBizId() {
        return "pre_request";
    }

    @Nullable
    @Override
    public String getDescription() {
        Object result = PatchProxy.apply(null, this, PreRequestContext.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // With bundle id "a" and component "B" the description is "a(B)"; a null request gives
        // null.
        return request != null ? request.getBundleId() + "(" + request.getComponentName() + ")" : null;
    }
}
