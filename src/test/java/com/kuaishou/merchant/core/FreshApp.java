package com.kuaishou.merchant.core;

import android.app.Application;

import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.library.widget.popup.toast.ToastManager;

import java.lang.reflect.Field;

import app.auth2.TokenStore;

/**
 * Test support: each test is a new process to the app, so it gets a new {@link App}; activities of
 * earlier tests must not stay on its activity stack, nor their toasts on the screen.
 */
public final class FreshApp {

    private FreshApp() {
    }

    /** The activities created since the last start, which a new process no longer has. */
    private static final java.util.List<android.app.Activity> CREATED = new java.util.ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
            CREATED.add(activity);
        }
        @Override public void onActivityStarted(android.app.Activity activity) { }
        @Override public void onActivityResumed(android.app.Activity activity) { }
        @Override public void onActivityPaused(android.app.Activity activity) { }
        @Override public void onActivityStopped(android.app.Activity activity) { }
        @Override public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) { }
        @Override public void onActivityDestroyed(android.app.Activity activity) {
            CREATED.remove(activity);
        }
    };

    /** What the start does first: a new App, handed the application. */
    public static App init(Application application) {
        application.unregisterActivityLifecycleCallbacks(TRACKER);
        application.registerActivityLifecycleCallbacks(TRACKER);
        clear(App.class, null, "sharedInstance");
        clear(TokenStore.class, null, "instance");
        clear(KSToast.class, null, "currentToast");
        clear(KSToast.class, null, "systemToast");
        clear(ToastManager.class, ToastManager.getInstance(), "current");
        clear(ToastManager.class, ToastManager.getInstance(), "next");
        // a new process has not finished its start-up, nor set up the launcher's shortcuts
        unset(com.kwai.performance.fluency.startup.monitor.StartupMonitor.class, "isFinished");
        unset(com.kuaishou.biz_misc.widget.appshortcut.AppShortcutRefresher.class, "initialized");
        app.startup4.StartupTaskScheduler.INSTANCE.setStartupFinished(false);
        // the push SDK's interceptors and the once-per-process upgrade check
        for (String list : new String[]{"CLICK", "PROCESS"}) {
            ((java.util.List<?>) read(com.kwai.android.dispatcher.KwaiPush.class, list)).clear();
        }
        app.util.AppUpgradeInitModule.mHasAutoChecked = false;
        // the file provider's roots, read from the data folder of an earlier test
        ((java.util.Map<?, ?>) read(androidx.core.content.FileProvider.class, "sCache")).clear();
        upgrade.UpgradeManager.sUpgradeService = null;
        // a new process has not signed in to IM yet, nor on its link
        ((com.kuaishou.merchant.message.sdk.core.MessageManager) singleton.SingletonLocator.get(102370248)).loggedIn = false;
        com.kwai.chat.sdk.signal.KwaiSignalManager.getInstance().getClientUserInfo().logoff();
        // nor has it the customer-service config that an earlier one was sent
        ((config.ConfigSource) singleton.SingletonLocator.get(-459026006)).onLogin();
        // no share of a new process waits for an activity result yet
        com.kwai.kwaishare.kit.ShareKitConfig.INSTANCE.setActivityResultHandler(null);
        // the album's media loaders and their rows, read from an earlier process's media store
        com.velbeno.gifshow.album.repo.AlbumAssetLoaderFactory.release();
        for (com.velbeno.gifshow.album.repo.AlbumAssetCache.AssetModule module : com.velbeno.gifshow.album.repo.AlbumAssetCache.AssetModule.values()) {
            com.velbeno.gifshow.album.repo.AlbumAssetCache.Companion.getInstance().clear(module);
        }
        // nobody is signed in to the middleware of a new process
        com.kwai.middleware.azeroth.Azeroth2.J.Q();
        newProcessLifecycle(application);
        App app = App.Companion.getInstance();
        app.init(application);
        // the pages of an earlier process are gone with it: destroyed (once the new App is in place),
        // so that their view models stop and late answers (the home page's pop-ups) reach no page
        for (android.app.Activity activity : new java.util.ArrayList<>(CREATED)) {
            if (!activity.isDestroyed()) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        CREATED.clear();
        return app;
    }

    /**
     * A new process is in the background until its first page starts, and its process lifecycle
     * begins anew, without the observers and counts of the earlier one; the start's
     * InitializationProvider sets it up for this process's application.
     */
    private static void newProcessLifecycle(Application application) {
        App.isInBackground = true;
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        try {
            android.os.Handler handler = (android.os.Handler) field(process, "handler").get(process);
            if (handler != null) {
                handler.removeCallbacks((Runnable) field(process, "delayedPauseRunnable").get(process));
            }
            field(process, "startedCounter").setInt(process, 0);
            field(process, "resumedCounter").setInt(process, 0);
            field(process, "pauseSent").setBoolean(process, true);
            field(process, "stopSent").setBoolean(process, true);
            field(process, "registry").set(process, new androidx.lifecycle.LifecycleRegistry((androidx.lifecycle.LifecycleOwner) process));
            Object initializer = read(androidx.startup.AppInitializer.class, "sInstance");
            if (initializer != null && field(initializer, "mContext").get(initializer) != application.getApplicationContext()) {
                clear(androidx.startup.AppInitializer.class, null, "sInstance");
                ((java.util.concurrent.atomic.AtomicBoolean) read(androidx.lifecycle.LifecycleDispatcher.class, "initialized")).set(false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void unset(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
