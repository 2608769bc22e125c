/*
 * Listens to disk cache events and keeps one JSON-serialized CacheStats record per cache key
 * string in a key-value cache obtained from ImageManager. Event callbacks hand their work to a
 * shared background executor, while getDiskEntryProperties and incrementAccessCount read the JSON
 * on the calling thread and are marked for worker threads. recordNewEntry creates a record, and
 * set, touch, check and open events raise its entry count for non-prefetch keys. Eviction events
 * that yield a key string remove the record, and onCleared drops them all. No path reads or writes
 * entryCache while it is null.
 */
package com.velbeno.image.cache;

import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.cache3.KeyValueCache;
import app.image.cache.CacheStats;
import app.image.cache.NoOpCacheEventListener;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheKey;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * Keeps the properties of disk cache entries as JSON strings in a key-value cache and updates them on disk cache
 * events.
 */
@NotThreadSafe
public class DiskEntryPropertiesManager extends NoOpCacheEventListener {
    public static final String LOG_TAG = "DiskEntryPropertiesManager";
    /**
     * Static, so every instance queues onto one background executor instead of touching entryCache
     * on the thread that reports the event.
     */
    public static final Executor executor = ImageManager.getExecutors().getBackgroundExecutor();

    /**
     * May be null, and then every method that touches it does nothing or returns null; keys are
     * the strings returned by key.a(), values are CacheStats JSON.
     */
    @Nullable public final KeyValueCache<String, String> entryCache = ImageManager.getDiskEntryPropertiesCache();

    public final Gson gson = new Gson();

    @NonNull
    public static DiskEntryPropertiesManager getInstance() {
        // A result other than the PatchProxyResult.class sentinel replaces the normal body; the
        // same guard opens most methods below, and void methods return early when PatchProxy
        // reports the call handled.
        Object patchProxyResult = PatchProxy.apply(null, null, DiskEntryPropertiesManager.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (DiskEntryPropertiesManager)patchProxyResult;
        }

        // SingletonHolder's static field is initialised when that class is first used, so every
        // call returns the same instance.
        return DiskEntryPropertiesManager.SingletonHolder.get();
    }

    @Override
    public void onEntrySet(final CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "4")) {
            return;
        }
        // Only the key is captured; the count update runs later on the executor, so the stored
        // count may not reflect this event yet when the method returns.
        executor.execute(() -> {
            DiskEntryPropertiesManager.this.touchEntryOnSet(key);
        });
    }

    @Override
    public void onEntryTouched(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "5")) {
            return;
        }
        executor.execute(() -> {
            DiskEntryPropertiesManager.this.touchEntry(key);
        });
    }

    @Override
    public void onEntryChecked(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "3")) {
            return;
        }
        executor.execute(() -> {
            DiskEntryPropertiesManager.this.touchEntryOnCheck(key);
        });
    }

    @Override
    public void onEntryMissed(CacheKey key) {
    }

    @Override
    public void onEntryOpened(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "2")) {
            return;
        }
        executor.execute(() -> {
            DiskEntryPropertiesManager.this.touchEntryOnOpen(key);
        });
    }

    @Override
    public void onEntryEvicted(CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "6")) {
            return;
        }
        // Runs on the calling thread, but recordNewEntry queues its own write, so the store still
        // happens on the executor.
        this.recordNewEntry(key);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.applyVoid(null, this, DiskEntryPropertiesManager.class, "9")) {
            return;
        }
        if (this.entryCache != null) {
            // Clearing is queued like every other write, so records may still be readable for a
            // short time after this returns.
            executor.execute(this.entryCache::clear);
        }
    }

    @Override
    public void onEviction(@NonNull final CacheEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, DiskEntryPropertiesManager.class, "8")) {
            return;
        }
        if (this.entryCache != null) {
            // The event's CacheKey wins; the resource id is consulted only when that gives null.
            String cacheKey = null;
            if (event.getCacheKey() != null) {
                cacheKey = event.getCacheKey().a();
            }

            // Without a cache key, the key is decoded from the resource id.
            if (cacheKey == null && event.getResourceId() != null) {
                cacheKey = com.facebook.cache.common.a_2.a(event.getResourceId());
            }

            // Copied into an effectively final local because cacheKey is reassigned above and a
            // lambda may only capture effectively final variables.
            String encodedCacheKey = cacheKey;
            // With no key from either source the record cannot be located, so only an error is
            // logged and the record stays.
            if (cacheKey == null) {
                Log.e(DiskEntryPropertiesManager.LOG_TAG, "onEviction triggered but can not decode the cacheKey.");
            } else {
                executor.execute(() -> {
                    DiskEntryPropertiesManager.this.removeEntry(encodedCacheKey);
                });
            }
        }
    }

    public final void recordNewEntry(@NonNull CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "7")) {
            return;
        }
        if (this.entryCache == null) {
            return;
        }
        // Built on the caller's thread: System.currentTimeMillis() goes in through setSizeBytes,
        // and the entry count starts at 1 for a normal key or 0 for a prefetch key.
        CacheStats properties = new CacheStats();
        properties.setSizeBytes(System.currentTimeMillis());
        properties.setEntryCount(!this.isPrefetch(key) ? 1 : 0);
        executor.execute(() -> {
            DiskEntryPropertiesManager.this.storeProperties(key, properties);
        });
    }

    private void touchEntry(CacheKey key) {
        this.incrementAccessCount(key);
    }

    private void removeEntry(String cacheKey) {
        // Only queued from onEviction, after its null check on entryCache.
        this.entryCache.remove(cacheKey);
    }

    private void touchEntryOnOpen(CacheKey key) {
        this.incrementAccessCount(key);
    }

    private void touchEntryOnCheck(CacheKey key) {
        this.incrementAccessCount(key);
    }

    private void touchEntryOnSet(CacheKey key) {
        this.incrementAccessCount(key);
    }

    @Nullable
    @WorkerThread
    public CacheStats getDiskEntryProperties(@NonNull CacheKey key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, this, DiskEntryPropertiesManager.class, "10");
        if (patchProxyResult != PatchProxyResult.class) {
            return (CacheStats)patchProxyResult;
        }

        // In debug builds on API 23 and up a main-thread call throws, since Looper.isCurrentThread
        // exists only from that level; other builds skip the check and read on any thread.
        if (ImageManager.isDebug() && Build.VERSION.SDK_INT >= 23 && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot call getDiskEntryProperties methods on main thread!");
        } else if (this.entryCache == null) {
            return null;
        } else {
            String propertiesInJson = this.entryCache.get(key.a());
            // Null, empty or unparsable JSON gives null rather than an exception.
            if (this.isInvalidJson(propertiesInJson)) {
                return null;
            } else {
                try {
                    // The catch covers mapping failures on JSON that passed the syntax check, such
                    // as a value of the wrong type for a CacheStats field.
                    return gson.fromJson(propertiesInJson, CacheStats.class);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Gson.fromJson(propertiesInJson, DiskEntryProperties.class) failed! " + e.getMessage());
                    return null;
                }
            }
        }
    }

    private void storeProperties(CacheKey key, CacheStats properties) {
        // Only queued from recordNewEntry after its null check on entryCache.
        this.entryCache.put(key.a(), gson.toJson(properties));
    }

    @WorkerThread
    public final void incrementAccessCount(@NonNull CacheKey key) {
        if (PatchProxy.applyVoidOneRefs(key, this, DiskEntryPropertiesManager.class, "12")) {
            return;
        }
        // Prefetch keys never raise the count.
        if (this.entryCache != null && !this.isPrefetch(key)) {
            String propertiesInJson = this.entryCache.get(key.a());
            // A missing record is not created here, so an event that arrives before recordNewEntry
            // has stored one changes nothing.
            if (!this.isInvalidJson(propertiesInJson)) {

                try {
                    // Read, add one, write back: a stored count of 1 becomes 2 under the same key
                    // string; two such updates running at once could both write 2.
                    CacheStats properties = this.gson.fromJson(propertiesInJson, CacheStats.class);
                    properties.setEntryCount(properties.getEntryCount() + 1);
                    this.entryCache.put(key.a(), this.gson.toJson(properties));
                } catch (Exception e) {
                    Log.e("DiskEntryPropertiesManager", "Gson.fromJson(diskEntryPropertiesInJson, DiskEntryProperties.class) failed! " + e.getMessage());
                }

            }
        }
    }

    public final boolean isInvalidJson(String json) {
        Object patchProxyResult = PatchProxy.applyOneRefs(json, this, DiskEntryPropertiesManager.class, "13");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Boolean)patchProxyResult;
        }

        // Null or empty text is invalid; otherwise only a JsonSyntaxException from the parser
        // marks it invalid, and the checks on the parsed element do not change the answer, which
        // is false whenever parsing succeeds.
        if (json != null && !json.isEmpty()) {
            try {
                JsonElement object = com.google.gson.c_2.d(json);
                if (!object.s() && !object.q()) {
                    object.t();
                }

                return false;
            } catch (JsonSyntaxException ign) {
                return true;
            }
        } else {
            return true;
        }
    }

    public final boolean isPrefetch(@NonNull CacheKey key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, this, DiskEntryPropertiesManager.class, "11");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Boolean)patchProxyResult;
        }

        boolean isPrefetch = false;
        Object isPrefetchObject;
        // A ProducerCacheKey with a Boolean is_prefetch extra returns that value; a
        // PrefetchCacheKey does the same; any other key type, or an extra that is missing or not a
        // Boolean, gives false.
        if (key instanceof ProducerCacheKey) {
            isPrefetchObject = ((ProducerCacheKey)key).getExtra("is_prefetch");
            if (isPrefetchObject instanceof Boolean) {
                return (Boolean)isPrefetchObject;
            }
        }

        if (key instanceof PrefetchCacheKey) {
            isPrefetchObject = ((PrefetchCacheKey)key).getExtra("is_prefetch");
            if (isPrefetchObject instanceof Boolean) {
                isPrefetch = (Boolean)isPrefetchObject;
            }
        }

        return isPrefetch;
    }

    public static class SingletonHolder {
        /**
         * Created on first use of SingletonHolder, when the JVM initialises the holder class.
         */
        public static final DiskEntryPropertiesManager instance = new DiskEntryPropertiesManager();

        public static DiskEntryPropertiesManager get() {
            return instance;
        }
    }
}
