// Stand-in for the KRN React instance (one JS runtime with its instance manager and bridge): no JS engine runs here, so an instance never becomes ready and has no catalyst (bridge) instance.
package com.kuaishou.krn.instance;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.kuaishou.krn.model.LoadingStateTrack;

import java.util.concurrent.atomic.AtomicInteger;

import engine.InstanceConfig;

public class KrnReactInstance {

    /** What the instance was made for. */
    public enum InstanceType {
        DEFAULT,
        SNAPSHOT,
    }

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final int id = sNextId.getAndIncrement();
    private final InstanceConfig config;
    private final ReactInstanceManager reactInstanceManager = new ReactInstanceManager();
    private final AtomicInteger refCount = new AtomicInteger();
    private final long loadTime = SystemClock.elapsedRealtime();
    private volatile KrnReactInstanceState state = KrnReactInstanceState.IDLE;
    private volatile boolean preloaded;
    private final LoadingStateTrack loadingTrack;
    private final InstanceHolder instanceHolder = new InstanceHolder();

    public KrnReactInstance(InstanceConfig config, LoadingStateTrack loadingTrack) {
        this.config = config;
        this.loadingTrack = loadingTrack;
    }

    /** The load track of the instance's own bundle loads. */
    public LoadingStateTrack getLoadingTrack() {
        return loadingTrack;
    }

    /** Holds the instance for the loader that made it; its unique id is the instance id. */
    public InstanceHolder getInstanceHolder() {
        return instanceHolder;
    }

    public final class InstanceHolder {
        public int getUniqueId() {
            return id;
        }
    }

    public int getId() {
        return id;
    }

    public InstanceConfig getConfig() {
        return config;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /** The bridge of the running JS runtime; none here. */
    @Nullable
    public CatalystInstance getCatalystInstance() {
        return null;
    }

    /** Key of the bridge instance: the instance id, as no bridge exists. */
    public String getCatalystInstanceKey() {
        return "krn-instance-" + id;
    }

    /** Elapsed-since-boot time at which the instance was created. */
    public long getLoadTime() {
        return loadTime;
    }

    /** Elapsed-since-boot time at which the instance became ready; 0 as it never does here. */
    public long getReadyTime() {
        return 0L;
    }

    public boolean isReady() {
        return state == KrnReactInstanceState.READY;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /** The state as a {@link KrnReactInstanceState} ordinal. */
    public int getStatus() {
        return state.ordinal();
    }

    public int getRefCount() {
        return refCount.get();
    }

    public int retain() {
        return refCount.incrementAndGet();
    }

    public int release() {
        return Math.max(0, refCount.decrementAndGet());
    }

    /** Reloads the JS bundle; without a JS engine the instance stays idle. */
    public void reload() {
        if (state != KrnReactInstanceState.DIRTY) {
            state = KrnReactInstanceState.IDLE;
        }
    }

    /** Told by the runtime loader that context creation ended (either way): the instance leaves its loading state. */
    public void onContextCreateFinished() {
        if (state == KrnReactInstanceState.LOADING) {
            state = KrnReactInstanceState.IDLE;
        }
    }

    /** Tears the instance down; it can't be used afterwards. */
    public void cleanup() {
        state = KrnReactInstanceState.DIRTY;
        refCount.set(0);
    }
}
