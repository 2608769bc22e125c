package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.view.View;

import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;

/** One panel of the download-cache debug overlay, redrawn from the latest debug info. */
public abstract class HodorViewModel {
    public final Context mContext;
    public final View mView;

    public HodorViewModel(Context context, View view) {
        mContext = context;
        mView = view;
    }

    public abstract void render(HodorDebugInfo debugInfo);

    /** Puts the panel back to its empty state; nothing to clear by default. */
    public void reset() {
    }

    public abstract int getPageType();

    public void setVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }
}
