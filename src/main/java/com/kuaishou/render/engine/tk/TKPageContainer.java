package com.kuaishou.render.engine.tk;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import java.util.Map;

import app.bundle.BundleInfo;
import app.render2.PageContainer;
import app.render2.RenderParams;

/**
 * The TK render engine's page container: it builds one script view for the bundle url of its
 * params. {@link #setLoadListener} sets the load callback, {@link #getOrCreateView} builds (once) and returns the view,
 * {@link #q} renders data into it, {@link #releaseView} releases it.
 */
public class TKPageContainer extends PageContainer {

    @Nullable
    private TKViewContainerWrapView.d_2 mLoadListener;
    @Nullable
    private TKViewContainerWrapView mView;

    public TKPageContainer(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    /** Sets the callback told when the view was built (e) or could not be (m). */
    public void setLoadListener(@Nullable TKViewContainerWrapView.d_2 listener) {
        mLoadListener = listener;
    }

    /** The script view, built on first call; null once released or without an activity. */
    @Nullable
    public View getOrCreateView() {
        if (mView == null && !destroyed && activity != null) {
            final TKViewContainerWrapView view = new TKViewContainerWrapView(activity);
            view.setTag(renderParams != null ? renderParams.getBundleUrl() : null);
            mView = view;
            view.createView(new TKViewContainerWrapView.ICreateViewListener() {
                @Override
                public void onSuccess() {
                    if (mLoadListener != null) {
                        mLoadListener.e(view, bundleInfo());
                    }
                }

                @Override
                public void onFailed(@Nullable Throwable e, @Nullable jsbridge.BundleInfo info) {
                    if (mLoadListener != null) {
                        mLoadListener.m(view, TKViewContainerWrapView.ERROR_NO_ENGINE, e, bundleInfo());
                    }
                }

                @Override
                public void onListenerCancel() {
                }
            });
        }
        return mView;
    }

    @Override
    public View getView() {
        return getOrCreateView();
    }

    /** Hands {@code data} to the script view {@code view}. */
    public void q(@Nullable View view, @Nullable Map<String, Object> data) {
        if (view instanceof TKViewContainerWrapView) {
            ((TKViewContainerWrapView) view).setData(data);
        }
    }

    @Override
    public void render(@Nullable View view, @Nullable Map<String, Object> data) {
        q(view, data);
    }

    /** Releases the script view. */
    public void releaseView() {
        mView = null;
        mLoadListener = null;
        destroy();
    }

    private BundleInfo bundleInfo() {
        BundleInfo info = new BundleInfo(null);
        info.url = renderParams != null ? renderParams.getBundleUrl() : "";
        return info;
    }
}
