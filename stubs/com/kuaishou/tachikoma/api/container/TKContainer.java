// Stand-in for the script-view SDK's container: keeps its settings and bridges; no script engine, so init fails.
package com.kuaishou.tachikoma.api.container;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bundleloader.BundleLoader;

import com.kuaishou.tachikoma.api.container.api.ITKInitListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import jsbridge.JsBridgeHandler;
import loadtrace.LoadTracker;
import tkreport.TKReportConfig;

/**
 * Stores the container's settings and bridges in fields but never runs a script: startInit tells
 * the listener it failed and returns an already-disposed handle, and load reports ERROR_NO_ENGINE
 * with the bundle id and current min version. onDestroy marks the container destroyed, clears the
 * bridge handlers and objects, and drops the script context and activity. getContainerKey joins
 * the biz type, the bundle id and the identity hash with underscores.
 */
public class TKContainer {

    /** What the container was created for. */
    public static class ContainerInfo {
        public int bizType;
        public String bizName;
    }

    @Nullable
    public ContainerInfo containerInfo;
    /** The script context; null while no engine runs. */
    @Nullable
    public Object jsContext;

    @Nullable
    private Activity mActivity;
    @Nullable
    private final ViewGroup mRootContainer;
    private final String mBundleId;
    private final String mBizType;
    @Nullable
    private final TKReportConfig mReportConfig;
    @Nullable
    private BundleLoader mBundleLoader;
    private final LoadTracker mLoadTracker = new LoadTracker();
    private boolean mAutoShow;
    private int mDisplayModeValue;
    private int mMinVersion;
    private volatile boolean mDestroyed;
    private final List<JsBridgeHandler> mBridgeHandlers = new CopyOnWriteArrayList<>();
    private final Map<String, Object> mBridgeObjects = new ConcurrentHashMap<>();

    public TKContainer(@Nullable Activity activity, @Nullable ViewGroup rootContainer, @NonNull String bundleId,
            @NonNull String bizType, @Nullable TKReportConfig reportConfig) {
        mActivity = activity;
        mRootContainer = rootContainer;
        mBundleId = bundleId;
        mBizType = bizType;
        mReportConfig = reportConfig;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public String getContainerKey() {
        return mBizType + "_" + mBundleId + "_" + System.identityHashCode(this);
    }

    public String getLogTag() {
        return "TKContainer[" + mBundleId + "]";
    }

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /** The loader that fetches the container's bundles (the app's own loader type). */
    public void setBundleLoader(@Nullable BundleLoader bundleLoader) {
        mBundleLoader = bundleLoader;
    }

    @Nullable
    public BundleLoader getBundleLoader() {
        return mBundleLoader;
    }

    /** Times this container's bundle loads. */
    public LoadTracker getLoadTracker() {
        return mLoadTracker;
    }

    public void setAutoShow(boolean autoShow) {
        mAutoShow = autoShow;
    }

    public void setDisplayMode(int displayMode) {
        mDisplayModeValue = displayMode;
    }

    public void updateMinVersion(int minVersion) {
        mMinVersion = minVersion;
    }

    public int getMinVersion() {
        return mMinVersion;
    }

    public void addJsBridgeHandler(@Nullable JsBridgeHandler handler) {
        if (handler != null) {
            mBridgeHandlers.add(handler);
        }
    }

    @Nullable
    public Object getBridgeObject(String name) {
        return mBridgeObjects.get(name);
    }

    public boolean enableAutoInit() {
        return true;
    }

    /** Starts the script engine; none is present, so the listener is told it failed. */
    public Disposable startInit(long delayTime, @Nullable ITKInitListener listener) {
        if (listener != null) {
            listener.onFailed(new UnsupportedOperationException("script engine not available"));
        }
        return Disposables.disposed();
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void onDestroy() {
        mDestroyed = true;
        mBridgeHandlers.clear();
        mBridgeObjects.clear();
        jsContext = null;
        mActivity = null;
    }

    /**
     * Loads the bundle into the wrap view and builds the named view in it; no script engine is
     * present, so the listener is told the load failed.
     */
    public void load(@Nullable Object bundleInfo, long timeoutMs,
            @NonNull com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView wrapView, @Nullable Object params,
            @Nullable com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView.LoadListener listener, String viewKey) {
        if (listener != null) {
            listener.onBundleLoadFailed(wrapView, com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView.ERROR_NO_ENGINE,
                    new UnsupportedOperationException("script engine not available"),
                    new tkbundle.BundleInfo(mBundleId, mMinVersion));
        }
    }
}
