/*
 * Forwards a view click to a shared Listener together with the source id fixed at construction, so
 * one listener can serve many views and tell them apart by that id.
 */
package com.kuaishou.biz_profile.generated.callback;

import android.view.View;

import com.kwai.robust.PatchProxy;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, OnClickListener.class, "1")) {
            return;
        }
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    
    public interface Listener {
        
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
