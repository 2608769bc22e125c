/*
 * Forwards a long press to a shared Listener with the source id fixed at construction and returns
 * the listener's boolean, which Android reads as whether the long click was consumed.
 */
package com.kuaishou.biz_profile.generated.callback;

import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class OnLongClickListener implements android.view.View.OnLongClickListener{
    public final Listener mListener;
    public final int mSourceId;
    public OnLongClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public boolean onLongClick(android.view.View view) {
        Object patchResult = PatchProxy.applyOneRefs(view, this, OnLongClickListener.class, "1");
        if (patchResult != PatchProxyResult.class) {
            // A PatchProxy result is unboxed as a Boolean and returned without calling the
            // listener.
            return (Boolean) patchResult;
        }
        boolean result;
        result = mListener._internalCallbackOnLongClick(mSourceId, view);
        return result;
    }
    
    public interface Listener {
        
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}
