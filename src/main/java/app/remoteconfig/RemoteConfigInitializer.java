/*
 * Copies four remote boolean switches into RemoteFlags fields and keeps them current. Each init
 * method reads the current value through RemoteSwitchManager, stores it, then registers a
 * ValueObserver whose callback writes later values through the matching static setter. initAll
 * runs all four, and RemoteSwitchManager.setDelegate calls it after storing the delegate, so these
 * reads go to that delegate.
 */
package app.remoteconfig;

import app.log6.Logger2;

public class RemoteConfigInitializer {

    /**
     * Holder idiom: INSTANCE is built when this nested class first initializes, on the first
     * getInstance() call, and the JVM runs that initialization once.
     */
    public static final class InstanceHolder {
        public static final RemoteConfigInitializer INSTANCE = new RemoteConfigInitializer();

        public static RemoteConfigInitializer getInstance() {
            return INSTANCE;
        }
    }

    public static RemoteConfigInitializer getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void setComponentNameMapEnabled(Boolean bool) {
        // Each observer callback lands in a setter like this one, which unboxes the value, so the
        // delegate must deliver a non-null Boolean.
        RemoteFlags.componentNameMapEnabled = bool.booleanValue();
    }

    public static void setJsQueueMonitorEnabled(Boolean bool) {
        RemoteFlags.jsQueueMonitorEnabled = bool.booleanValue();
    }

    public static void setNativeModuleOptimizeEnabled(Boolean bool) {
        RemoteFlags.nativeModuleOptimizeEnabled = bool.booleanValue();
    }

    public static void setUseSnapshotWhenCreating(Boolean bool) {
        RemoteFlags.useSnapshotWhenCreating = bool.booleanValue();
    }

    public final void initComponentNameMap() {
        try {
            // Reading before observing gives the flag the current value even if no change is ever
            // delivered; a Throwable from either call leaves the flag as it was at that point and
            // is logged without its cause.
            RemoteFlags.componentNameMapEnabled = RemoteSwitchManager.getInstance().getBoolean("kdsComponentNameMap", false);
            RemoteSwitchManager.getInstance().observe("kdsComponentNameMap", Boolean.TYPE, false, new ValueObserver() {
                @Override
                public final void onChanged(Object obj) {
                    RemoteConfigInitializer.setComponentNameMapEnabled((Boolean) obj);
                }
            });
        } catch (Throwable unused) {
            Logger2.warn("ReactNative", "initEnableComponentNameMap failed ");
        }
    }

    public final void initJsQueueMonitor() {
        try {
            RemoteFlags.jsQueueMonitorEnabled = RemoteSwitchManager.getInstance().getBoolean("KDSEnableJSQueueMonitor", false);
            RemoteSwitchManager.getInstance().observe("KDSEnableJSQueueMonitor", Boolean.TYPE, false, new ValueObserver() {
                @Override
                public final void onChanged(Object obj) {
                    RemoteConfigInitializer.setJsQueueMonitorEnabled((Boolean) obj);
                }
            });
        } catch (Throwable th) {
            // Unlike the other three init methods, this one passes the Throwable to the log.
            Logger2.warn("ReactNative", "initEnableJSQueueMonitor failed ", th);
        }
    }

    public final void initNativeModuleOptimize() {
        try {
            // The default is true both here and in observe, matching RemoteFlags' initial value,
            // so a read that falls back to its default leaves the flag on.
            RemoteFlags.nativeModuleOptimizeEnabled = RemoteSwitchManager.getInstance().getBoolean("KrnNativeModuleOptimize", true);
            RemoteSwitchManager.getInstance().observe("KrnNativeModuleOptimize", Boolean.TYPE, true, new ValueObserver() {
                @Override
                public final void onChanged(Object obj) {
                    RemoteConfigInitializer.setNativeModuleOptimizeEnabled((Boolean) obj);
                }
            });
        } catch (Throwable unused) {
            Logger2.warn("ReactNative", "initNativeModuleOptimize failed ");
        }
    }

    /**
     * Each step has its own try/catch, so one failing switch does not stop the rest; each run
     * registers fresh observers, so every setDelegate call adds another set.
     */
    public void initAll() {
        initNativeModuleOptimize();
        initUseSnapshotWhenCreating();
        initComponentNameMap();
        initJsQueueMonitor();
    }

    public final void initUseSnapshotWhenCreating() {
        try {
            RemoteFlags.useSnapshotWhenCreating = RemoteSwitchManager.getInstance().getBoolean("krnUseSnapshotWhenCreating", false);
            RemoteSwitchManager.getInstance().observe("krnUseSnapshotWhenCreating", Boolean.TYPE, false, new ValueObserver() {
                @Override
                public final void onChanged(Object obj) {
                    RemoteConfigInitializer.setUseSnapshotWhenCreating((Boolean) obj);
                }
            });
        } catch (Throwable unused) {
            Logger2.warn("ReactNative", "initUseSnapshotWhenCreating failed ");
        }
    }
}
