/*
 * Forwards an Android view click to a shared Listener together with the fixed source id given at
 * construction, so one listener can tell which bound view fired; when the PatchProxy hook reports
 * that it handled the click, nothing is forwarded.
 */
package com.kuaishou.biz_account.generated.callback;

import com.kwai.robust.PatchProxy;

public final class OnClickListener implements android.view.View.OnClickListener {

    public final Listener mListener;

    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, OnClickListener.class, "1")) {
            return;
        }
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
