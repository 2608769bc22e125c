/*
 * Builds one lazily created instance and registers it for lifecycle callbacks on the application
 * found through the framework. From then on it records which activity was last created or resumed,
 * and how many activities are started. The one-letter methods are aliases that return the same
 * values as the longer getters.
 */
package com.kwai.emotionsdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the application context and follows the activities: the one on top and whether any is
 * started (the app is in the foreground). It hooks itself to the running application on first use.
 */
public final class ActivityContext implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully attached instance.
     */
    private static volatile ActivityContext sInstance;

    private Context mContext;
    /**
     * A weak reference lets the top activity be collected; it starts empty, so getCurrentActivity
     * gives null until an activity is created or resumed.
     */
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    /**
     * For example, A starts (1), B starts (2), A stops (1): the app still counts as foreground.
     */
    private int mStartedCount;

    private ActivityContext() {
    }

    public static ActivityContext getInstance() {
        if (sInstance == null) {
            synchronized (ActivityContext.class) {
                if (sInstance == null) {
                    ActivityContext instance = new ActivityContext();
                    // Attaching happens before publication, so no thread sees the instance
                    // unregistered. If no application is found, the context stays null until
                    // attach is called with one.
                    instance.attach(currentApplication());
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    /** Short name of {@link #getInstance()}. */
    public static ActivityContext d() {
        return getInstance();
    }

    /** Hooks to the given application; later calls with the same one change nothing. */
    public synchronized void attach(@Nullable Application application) {
        // The check compares identity. A different application is registered as well and replaces
        // the context; the earlier registration stays.
        if (application == null || mContext == application) {
            return;
        }
        mContext = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }

    /** Short name of {@link #getContext()}. */
    @Nullable
    public Context b() {
        return getContext();
    }

    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    public boolean isAppOnForeground() {
        return mStartedCount > 0;
    }

    /** Short name of {@link #isAppOnForeground()}. */
    public boolean f() {
        return isAppOnForeground();
    }

    @Nullable
    private static Application currentApplication() {
        try {
            // The framework's current application is read by reflection; any failure, including a
            // missing class or method, gives null.
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The floor at zero keeps the count from going negative. This covers a stop that arrives
        // for an activity whose start came before registration.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The reference is cleared only when the held activity is the one destroyed, so destroying
        // a background activity keeps the top one.
        if (mCurrentActivity.get() == activity) {
            mCurrentActivity = new WeakReference<>(null);
        }
    }
}
