/*
 * Turns process-wide foreground and background transitions into background muting of the
 * registered players. register attaches an observer to the process lifecycle, and its ON_START and
 * ON_STOP events call onAppForeground and onAppBackground. Those methods update the static
 * foreground flag and call the player manager's unMuteOnBackGround or muteOnBackGround.
 * Transitions are tracked only after register succeeds on the singleton; until then the flag keeps
 * its initial value of true.
 */
package com.kwai.video.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.pragma.DebugLog;

/**
 * 应用生命周期监听器，进入后台时静音播放器，回到前台时恢复
 */
public class AppLifecycleListener implements LifecycleObserver {
    public static final String TAG = "AppLifecycleListener";
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppLifecycleListener INSTANCE;
    /**
     * Static and shared by all instances; it starts as true, so before any lifecycle event the app
     * is reported as being in the foreground.
     */
    public static boolean isAppInForeground = true;
    /**
     * Stops register from attaching a second observer, which would mute and unmute the players
     * twice on each transition.
     */
    public boolean isRegistered = false;
    
    /**
     * 获取单例实例
     */
    public static AppLifecycleListener getInstance() {
        Object apply = PatchProxy.apply(null, null, AppLifecycleListener.class, "1");
        if (apply != PatchProxyResult.class) {
            return (AppLifecycleListener) apply;
        }

        if (INSTANCE == null) {
            synchronized (AppLifecycleListener.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppLifecycleListener();
                }
            }
        }
        return INSTANCE;
    }
    
    /**
     * 检查应用是否在前台
     */
    public static boolean isAppInForeground() {
        return isAppInForeground;
    }

    /**
     * 应用进入后台时调用
     */
    public final void onAppBackground() {
        if (PatchProxy.applyVoid(null, this, AppLifecycleListener.class, "4")) {
            return;
        }
        // The manager is called on every background event, even when the flag was already false;
        // onAppForeground likewise calls it on every start event.
        if (isAppInForeground) {
            isAppInForeground = false;
        }
        AbstractMediaPlayerManager.getInstance().muteOnBackGround();
    }
    
    /**
     * 应用回到前台时调用  
     */
    public void onAppForeground() {
        if (PatchProxy.applyVoid(null, this, AppLifecycleListener.class, "3")) {
            return;
        }
        if (!isAppInForeground) {
            isAppInForeground = true;
        }
        AbstractMediaPlayerManager.getInstance().unMuteOnBackGround();
    }

    /**
     * 注册应用生命周期监听
     */
    public void register() {
        if (PatchProxy.applyVoid(null, this, AppLifecycleListener.class, "2")) {
            return;
        }
        if (!isRegistered) {
            try {
                // A new observer instance is attached here. isRegistered is set only after this
                // succeeds, so a failure is logged and a later register call tries again.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
                isRegistered = true;
                DebugLog.ki(TAG, "ProcessLifecycleOwner observer registered successfully");
            } catch (Exception e) {
                DebugLog.ki(TAG, "Failed to register ProcessLifecycleOwner observer: " + e.getMessage());
            }
        }
    }
    
    /**
     * 进程生命周期观察者
     */
    public class AppLifecycleObserver implements LifecycleEventObserver {
        private AppLifecycleObserver() {}

        @Override
        public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, 
                                 @androidx.annotation.NonNull Lifecycle.Event event) {
            if (PatchProxy.applyVoidTwoRefs(source, event, this, AppLifecycleObserver.class, "1")) {
                return;
            }
            // Only the start and stop events are handled; other events such as pause or resume are
            // ignored.
            switch (event) {
                case ON_START:
                    // 应用从后台回到前台
                    onAppForeground();
                    break;
                case ON_STOP:
                    // 应用从前台进入后台  
                    onAppBackground();
                    break;
                default:
                    break;
            }
        }
    }
}
