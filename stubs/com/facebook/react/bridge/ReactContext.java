// Stand-in for the React-Native context: an Android context wrapper giving native code the bridge, its threads and the host lifecycle.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wraps an Android context with the bridge, lifecycle listeners and two worker threads.
 */
public class ReactContext extends ContextWrapper {

    private static Handler sNativeModulesHandler;
    private static Handler sJsHandler;

    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners =
            new CopyOnWriteArraySet<>();
    private CatalystInstance mCatalystInstance;
    private NativeModuleCallExceptionHandler mExceptionHandler;
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        mCatalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    public boolean hasCatalystInstance() {
        return mCatalystInstance != null;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    /** The JS module proxy, or null when no bridge is running. */
    public <T> T getJSModule(Class<T> jsInterface) {
        return mCatalystInstance == null ? null : mCatalystInstance.getJSModule(jsInterface);
    }

    /** The native module, or null when no bridge is running. */
    public <T> T getNativeModule(Class<T> nativeModuleInterface) {
        return mCatalystInstance == null ? null : mCatalystInstance.getNativeModule(nativeModuleInterface);
    }

    public <T> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return mCatalystInstance != null && mCatalystInstance.hasNativeModule(nativeModuleInterface);
    }

    /**
     * Only adds the listener; React Native also calls onHostResume on it at once if the host is
     * already resumed.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public NativeModuleCallExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    /**
     * This stub has no setter for the handler, so it stays null and exceptions are rethrown, with
     * checked ones wrapped in RuntimeException.
     */
    public void handleException(Exception e) {
        if (mExceptionHandler != null) {
            mExceptionHandler.handleException(e);
        } else if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    public void runOnNativeModulesQueueThread(Runnable runnable) {
        nativeModulesHandler().post(runnable);
    }

    public void runOnJSQueueThread(Runnable runnable) {
        jsHandler().post(runnable);
    }

    /**
     * One thread each is started on first use and shared by all contexts, even without a bridge,
     * unlike React Native's per-instance queues.
     */
    private static synchronized Handler nativeModulesHandler() {
        if (sNativeModulesHandler == null) {
            HandlerThread t = new HandlerThread("mqt_native_modules");
            t.start();
            sNativeModulesHandler = new Handler(t.getLooper());
        }
        return sNativeModulesHandler;
    }

    private static synchronized Handler jsHandler() {
        if (sJsHandler == null) {
            HandlerThread t = new HandlerThread("mqt_js");
            t.start();
            sJsHandler = new Handler(t.getLooper());
        }
        return sJsHandler;
    }
}
