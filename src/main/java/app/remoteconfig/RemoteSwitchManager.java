/*
 * Process-wide singleton that forwards remote config reads and observations to a pluggable
 * ConfigDelegate. While no delegate is set, every read logs a warning and returns the caller's
 * default, and observe does nothing. setDelegate stores the delegate and then runs
 * RemoteConfigInitializer.initAll, which reads back through this same instance.
 */
package app.remoteconfig;

import java.lang.reflect.Type;

import app.log6.Logger2;

public class RemoteSwitchManager {
    public ConfigDelegate delegate;

    public static final class InstanceHolder {
        public static final RemoteSwitchManager INSTANCE = new RemoteSwitchManager();

        public static RemoteSwitchManager getInstance() {
            return INSTANCE;
        }
    }

    public static RemoteSwitchManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public <T> void observe(String str, Type type, T t, ValueObserver<T> valueObserver) {
        // Copied to a local so the null check and the call use the same reference even if
        // setDelegate runs concurrently.
        ConfigDelegate configDelegate = this.delegate;
        if (configDelegate != null) {
            configDelegate.observeValue(str, type, t, valueObserver);
        }
    }

    public boolean getBoolean(int i, String str, boolean z) {
        ConfigDelegate configDelegate = this.delegate;
        if (configDelegate == null) {
            Logger2.warn("ReactNative", "ReactSwitchManager has no delegate when fetching " + str);
            return z;
        }
        return configDelegate.fetchBoolean(i, str, z);
    }

    public boolean getBooleanValue(String str, String str2, boolean z) {
        // Boxes the default and unboxes the result, so the delegate must return a non-null
        // Boolean; getBoolean(String, boolean) arrives here with a null group.
        return fetchValue(str, str2, Boolean.TYPE, Boolean.valueOf(z)).booleanValue();
    }

    public boolean getBoolean(String str, boolean z) {
        return getBooleanValue(null, str, z);
    }

    public long getLong(String str, long j) {
        return getLongValue(null, str, j);
    }

    public long getLongValue(String str, String str2, long j) {
        return fetchValue(str, str2, Long.TYPE, Long.valueOf(j)).longValue();
    }

    public <T> T fetchValue(String str, String str2, Type type, T t) {
        ConfigDelegate configDelegate = this.delegate;
        if (configDelegate == null) {
            Logger2.warn("ReactNative", "ReactSwitchManager has no delegate when fetching " + str2);
            return t;
        }
        return configDelegate.fetchValue(str, str2, type, t);
    }

    public <T> T getValue(String str, Type type, T t) {
        return fetchValue(null, str, type, t);
    }

    /**
     * Assigned before initAll so that the initial reads and the observer registrations go to the
     * new delegate.
     */
    public void setDelegate(ConfigDelegate configDelegate) {
        this.delegate = configDelegate;
        RemoteConfigInitializer.getInstance().initAll();
    }
}
