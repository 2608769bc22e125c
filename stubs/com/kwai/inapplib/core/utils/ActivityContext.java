// Stand-in for the in-app notification SDK's tracker of the application and the resumed activity.
package com.kwai.inapplib.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityContext implements Application.ActivityLifecycleCallbacks {

    private static final ActivityContext INSTANCE = new ActivityContext();

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityContext getInstance() {
        return INSTANCE;
    }

    /** Starts tracking; later calls with the same application do nothing. */
    public synchronized void init(Application app) {
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public Context getContext() {
        return application;
    }

    /** Short names of getInstance and getContext. */
    public static ActivityContext d() {
        return getInstance();
    }

    public Context b() {
        return getContext();
    }

    /** The activity resumed last, or null. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
