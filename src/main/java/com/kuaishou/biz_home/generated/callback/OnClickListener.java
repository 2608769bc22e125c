/*
 * Adapts a View click into a call on a Listener that also receives the source id fixed at
 * construction, so one Listener can tell apart clicks from several views.
 */
package com.kuaishou.biz_home.generated.callback;

import com.kwai.robust.PatchProxy;

public final class OnClickListener implements android.view.View.OnClickListener {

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
        // The stored mSourceId is passed along so the Listener can tell which view was clicked.
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {

        void _internalCallbackOnClick(int id, android.view.View v);
    }
}
