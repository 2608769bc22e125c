// Stand-in for React Native's instance manager: there is no JS runtime here, so starting one reports "not available" to the listeners.
package com.facebook.react;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    /** Told when a React context comes up, fails to come up, or goes away. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);

        default void onReactContextCreateFailed(ReactInstanceManager manager, Throwable throwable) {
        }

        default void onReactContextDestroyed(ReactContext context, CatalystInstance catalystInstance) {
        }

        default void onCatalystInstanceCreated(CatalystInstance catalystInstance) {
        }

        default void beforeReactContextTornDown(ReactContext context) {
        }
    }

    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> mAttachedRootViews = new CopyOnWriteArrayList<>();

    /** Root views that started an application on this manager. */
    public void attachRootView(ReactRootView rootView) {
        if (!mAttachedRootViews.contains(rootView)) {
            mAttachedRootViews.add(rootView);
        }
    }

    public void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    /** The root views attached to this manager (getAttachedRootViews). */
    public List<ReactRootView> S() {
        return new java.util.ArrayList<>(mAttachedRootViews);
    }
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    @Nullable
    private volatile Activity mCurrentActivity;
    @Nullable
    private volatile com.facebook.react.modules.core.DefaultHardwareBackBtnHandler mBackBtnHandler;

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** The context that inspectors were attached to, which is the current one. */
    public ReactContext removeInspectors() {
        return mCurrentReactContext;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        Throwable notAvailable = new IllegalStateException("React Native runtime not available");
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextCreateFailed(this, notAvailable);
        }
    }

    public void recreateReactContextInBackground() {
        destroy();
        createReactContextInBackground();
    }

    public void destroy() {
        ReactContext context = mCurrentReactContext;
        mCurrentReactContext = null;
        if (context != null) {
            for (ReactInstanceEventListener listener : mListeners) {
                listener.onReactContextDestroyed(context, context.getCatalystInstance());
            }
        }
    }

    /** The host activity came to the front; back presses the JS side leaves go to the handler. */
    public void onHostResume(Activity activity,
            @Nullable com.facebook.react.modules.core.DefaultHardwareBackBtnHandler handler) {
        mCurrentActivity = activity;
        mBackBtnHandler = handler;
    }

    /** The activity the React host runs in; null before it first resumed. */
    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
