/*
 * Base for debug page models: each holds a context and its page's root view, reports a PageType,
 * and receives DebugInfo snapshots and reset calls, which default to doing nothing. setVisible
 * uses GONE, so a hidden page also gives up its layout space.
 */
package com.kwai.camerasdk.debugtools;

import android.content.Context;
import android.view.View;

import com.kwai.robust.PatchProxy;

import debuginfo.DebugInfo;

public abstract class CameraViewModel {
    public static final String TAG = "CameraViewModel";

    public enum PageType {BASIC_PARAMETERS, PERFORMANCE, PIPIELINE, ENCODE, MOCK}

    public Context context;
    public View view;

    public CameraViewModel(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public abstract PageType getPageType();

    public void onDebugInfo(DebugInfo debugInfo) {}

    public void reset(){}

    public void setVisible(boolean visible) {
        if (PatchProxy.isSupport(CameraViewModel.class) && PatchProxy.applyVoidOneRefs(visible, this, CameraViewModel.class, "1")) {
            return;
        }

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
