package com.kuaishou.render.engine.tk;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import app.render2.PageContainer;
import app.render2.RenderParams;

/**
 * Page container of the script-view (TK) engine for a logic unit or component bundle. It keeps
 * whether the bundle must be loaded synchronously and who is told when the bundle loaded or
 * failed; the engine reports through {@link #notifyBundleLoaded} and {@link #notifyBundleLoadFailed}.
 */
public class QuadaLio extends PageContainer {

    public boolean needSync = false;
    @Nullable
    public TKViewContainerWrapView.LoadListener loadCallback;

    public QuadaLio(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setLoadCallback(@Nullable TKViewContainerWrapView.LoadListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void notifyBundleLoaded(TKViewContainerWrapView view, tkbundle.BundleInfo bundleInfo) {
        if (loadCallback != null) {
            loadCallback.onBundleLoaded(view, bundleInfo);
        }
    }

    public void notifyBundleLoadFailed(TKViewContainerWrapView view, int errorCode, Throwable cause,
            tkbundle.BundleInfo bundleInfo) {
        if (loadCallback != null) {
            loadCallback.onBundleLoadFailed(view, errorCode, cause, bundleInfo);
        }
        notifyListenersFailed(cause);
    }
}
