// Stand-in for the script-view SDK's container view: a plain frame; no script engine, so views fail to build.
package com.kuaishou.tk.api.export.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jsbridge.BundleInfo;
import jsbridge.ContinuationCallback;
import session.ReloadSession;

public class TKViewContainerWrapView extends FrameLayout implements elvelia.DynamicContainerView {

    /** Told when the view was (or could not be) built. */
    public interface ICreateViewListener {
        void onSuccess();

        void onFailed(@Nullable Throwable e, @Nullable BundleInfo bundleInfo);

        void onListenerCancel();
    }

    /** Told when a preloaded view was rendered. */
    public interface RenderListener {
        void onRenderSuccess(TKViewContainerWrapView view, bundle.BundleInfo bundleInfo);

        void onRenderFailed(TKViewContainerWrapView view, int errorCode, Throwable throwable,
                bundle.BundleInfo bundleInfo);
    }

    /** Told when the bundle of a container was loaded, or could not be. */
    public interface LoadListener {
        void onBundleLoaded(TKViewContainerWrapView container, tkbundle.BundleInfo bundleInfo);

        void onBundleLoadFailed(TKViewContainerWrapView container, int errorCode, Throwable cause,
                tkbundle.BundleInfo bundleInfo);
    }

    /** Short-named load callback of the render engine: e on success, m on failure. */
    public interface d_2 {
        void e(TKViewContainerWrapView view, app.bundle.BundleInfo bundleInfo);

        void m(TKViewContainerWrapView view, int code, Throwable throwable, app.bundle.BundleInfo bundleInfo);
    }

    public static final int ERROR_NO_ENGINE = -1;

    private boolean mCreated;
    private boolean mCreating;
    @Nullable
    private Object[] mData;

    public TKViewContainerWrapView(@NonNull Context context) {
        super(context);
    }

    public boolean isCreated() {
        return mCreated;
    }

    public boolean isCreating() {
        return mCreating;
    }

    /** Whether the view is being built now. */
    public boolean isLoading() {
        return mCreating;
    }

    /** Builds the script view; with no engine present the build fails at once. */
    public void createView(@Nullable ICreateViewListener listener) {
        if (mCreated) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        mCreating = true;
        Throwable error = new UnsupportedOperationException("script view engine not available");
        mCreating = false;
        onCreateFailed(error, null);
        if (listener != null) {
            listener.onFailed(error, null);
        }
    }

    public void onCreateFailed(Throwable throwable, @Nullable BundleInfo bundleInfo) {
        mCreated = false;
    }

    public void onCreateSuccess(ReloadSession session) {
        mCreated = true;
    }

    public void setData(Object... arguments) {
        mData = arguments;
    }

    @Nullable
    public Object[] getData() {
        return mData;
    }

    /** Calls a method of the script view; without an engine nothing runs and null is returned. */
    public Object invokeMethod(String method, @Nullable String params, @Nullable ContinuationCallback callback) {
        return null;
    }

    /** Calls a script function of the view; without an engine nothing runs and null is returned. */
    public Object invokeFunction(String function, Object[] arguments) {
        return null;
    }

    /** The view that holds the built script view: this container. */
    @Override
    public Object getContainer() {
        return this;
    }

    @Override
    public Object callMethod(String method, @Nullable String params, @Nullable ContinuationCallback callback) {
        return invokeMethod(method, params, callback);
    }
}
