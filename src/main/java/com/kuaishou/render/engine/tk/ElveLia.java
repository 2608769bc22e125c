package com.kuaishou.render.engine.tk;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import app.render2.RenderParams;

/**
 * The TK engine's container for a view bundle shown inside a native page (a dashboard panel, for
 * example): the page takes its root view, puts it in its own layout and renders data into it. The
 * load listener hears whether the bundle's view was built.
 */
public class ElveLia extends TKPageContainer {

    @Nullable
    private TKViewContainerWrapView.LoadListener loadListener;

    public ElveLia(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    /** Sets who is told that the bundle loaded or failed; null removes it. */
    public void setListener(@Nullable TKViewContainerWrapView.LoadListener listener) {
        loadListener = listener;
        setLoadListener(listener == null ? null : new TKViewContainerWrapView.d_2() {
            @Override
            public void e(TKViewContainerWrapView view, app.bundle.BundleInfo bundleInfo) {
                if (loadListener != null) {
                    loadListener.onBundleLoaded(view, toTkInfo(bundleInfo));
                }
            }

            @Override
            public void m(TKViewContainerWrapView view, int code, Throwable throwable,
                    app.bundle.BundleInfo bundleInfo) {
                if (loadListener != null) {
                    loadListener.onBundleLoadFailed(view, code, throwable, toTkInfo(bundleInfo));
                }
            }
        });
    }

    /** The bundle's root view, built on first call; null once released or without an activity. */
    @Nullable
    public View getRootView() {
        return getOrCreateView();
    }

    private static tkbundle.BundleInfo toTkInfo(@Nullable app.bundle.BundleInfo info) {
        if (info == null) {
            return new tkbundle.BundleInfo();
        }
        return new tkbundle.BundleInfo(info.bundleId, info.bundleVersionCode);
    }
}
