/*
 * Keeps a registry of named disk-backed image caches, built at most once per name. init stores the
 * context, pipeline config, memory trimming objects, executors and cache factory in fields, then
 * creates one cache per name-to-size entry from IndependentDiskCacheRegistry. Lookups, removals,
 * size sums and clearing all work over the same map. buildDiskCacheConfig puts each cache's files
 * in a directory named after the cache under the app's files directory, and createDiskStorage
 * turns that config into storage through the pipeline config. containsKeyAsync asks each cache in
 * turn and stops early when one reports the key.
 */
package com.velbeno.image.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cache.disk.DiskCacheConfig;
import app.common.Suppliers;
import app.image.cache.ImageCacheRegistry;
import app.image.cache.IndependentDiskCacheRegistry;
import app.pipeline.PipelineConfig;
import app.pipeline.cache.CacheFactory;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.f_2;
import com.facebook.infer.annotation.ThreadSafe;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.metrics.DiskIndexStrategyEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

@ThreadSafe
public class ImageCacheManager implements ImageCacheRegistry {
    /**
     * computeIfAbsent on a ConcurrentHashMap runs the factory at most once per absent key, so
     * concurrent getOrCreate calls for one name share one cache; names must not be null, since
     * this map rejects null keys with a NullPointerException.
     */
    public final ConcurrentHashMap<String, com.facebook.imagepipeline.cache.c_2> caches = new ConcurrentHashMap<>();
    /**
     * These fields stay null until init runs; getOrCreate with a new name before then reaches
     * createDiskStorage with a null cacheConfig and fails with a NullPointerException.
     */
    public Context context;
    public PipelineConfig cacheConfig;
    public com.facebook.common.memory.b_2 memoryTrimmableRegistry;
    public com.facebook.common.memory.c_2 memoryTrimmer;
    public Executor ioExecutor;
    public Executor uiExecutor;
    public CacheFactory cacheFactory;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private ImageCacheManager() {
    }

    public static ImageCacheRegistry getInstance() {
        Object patchProxyResult = PatchProxy.apply(null, null, ImageCacheManager.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ImageCacheRegistry)patchProxyResult;
        }

        return ImageCacheManager.SingletonHolder.get();
    }

    /**
     * The fields must be assigned before the loop, because getOrCreate and buildDiskCacheConfig
     * read context, cacheConfig, the trimmers and the executors. Each name-to-MB entry from
     * getSizes yields one cache. Calling init again keeps any cache already under the same name.
     */
    @Override
    public void init(Context context, PipelineConfig cacheConfig, com.facebook.common.memory.b_2 memoryTrimmableRegistry, com.facebook.common.memory.c_2 memoryTrimmer, Executor ioExecutor, Executor uiExecutor, CacheFactory cacheFactory) {
        // The body runs when PatchProxy does not support this class or when applyVoid reports the
        // call not handled.
        if (!PatchProxy.isSupport(ImageCacheManager.class) || !PatchProxy.applyVoid(new Object[]{context, cacheConfig, memoryTrimmableRegistry, memoryTrimmer, ioExecutor, uiExecutor, cacheFactory}, this, ImageCacheManager.class, "2")) {
            this.context = context;
            this.cacheConfig = cacheConfig;
            this.memoryTrimmableRegistry = memoryTrimmableRegistry;
            this.memoryTrimmer = memoryTrimmer;
            this.ioExecutor = ioExecutor;
            this.uiExecutor = uiExecutor;
            this.cacheFactory = cacheFactory;
            // For example, an entry ("thumb", 20) creates a cache named thumb stored in
            // image_thumb with a 20 MB capacity.
            Iterator iterator = IndependentDiskCacheRegistry.getSizes().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Integer> diskCacheConfig = (Map.Entry)iterator.next();
                this.getOrCreate((String)diskCacheConfig.getKey(), this.buildDiskCacheConfig((String)diskCacheConfig.getKey(), (Integer)diskCacheConfig.getValue()));
            }

        }
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 getOrCreate(String cacheName, DiskCacheConfig diskCacheConfig) {
        Object patchProxyResult = PatchProxy.applyTwoRefs(cacheName, diskCacheConfig, this, ImageCacheManager.class, "5");
        if (patchProxyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2)patchProxyResult;
        }
        // Returns the cache already stored under cacheName, or builds a new one, stores it under
        // that name and returns it when the name was new.
        return this.caches.computeIfAbsent(cacheName, (name) -> new com.facebook.imagepipeline.cache.c_2(this.createDiskStorage(diskCacheConfig), this.memoryTrimmableRegistry, this.memoryTrimmer, this.ioExecutor, this.uiExecutor, this.cacheFactory));
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 remove(String cacheName) {
        Object patchProxyResult = PatchProxy.applyOneRefs(cacheName, this, ImageCacheManager.class, "6");
        if (patchProxyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2)patchProxyResult;
        }
        // Returns null for an unknown name; the removed cache is not cleared here.
        return this.caches.remove(cacheName);
    }

    @Override
    public com.facebook.imagepipeline.cache.c_2 get(String cacheName) {
        Object patchProxyResult = PatchProxy.applyOneRefs(cacheName, this, ImageCacheManager.class, "7");
        if (patchProxyResult != PatchProxyResult.class) {
            return (com.facebook.imagepipeline.cache.c_2)patchProxyResult;
        }
        return this.caches.get(cacheName);
    }

    @Override
    public boolean contains(String cacheName) {
        Object patchProxyResult = PatchProxy.applyOneRefs(cacheName, this, ImageCacheManager.class, "8");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Boolean)patchProxyResult;
        }
        return this.caches.containsKey(cacheName);
    }

    @Override
    public bolts.b_2<Boolean> containsKeyAsync(CacheKey key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, this, ImageCacheManager.class, "9");
        if (patchProxyResult != PatchProxyResult.class) {
            return (bolts.b_2)patchProxyResult;
        }
        // A copied list gives the index-based walk a fixed order and length even if caches changes
        // while the checks run; with no caches the walk ends at once with the false result.
        return this.containsFrom(new ArrayList<>(this.caches.values()), 0, key);
    }

    // Checks the caches one after another until one of them contains the key.
    public final bolts.b_2<Boolean> containsFrom(final List<com.facebook.imagepipeline.cache.c_2> caches, int startIndex, CacheKey key) {
        if (PatchProxy.isSupport(ImageCacheManager.class)) {
            Object patchProxyResult = PatchProxy.applyThreeRefs(caches, startIndex, key, this, ImageCacheManager.class, "10");
            if (patchProxyResult != PatchProxyResult.class) {
                return (bolts.b_2)patchProxyResult;
            }
        }

        // Each step checks one cache and, through continueContains, moves startIndex up by one;
        // with three caches where only the second holds the key, indices 0 and 1 are checked and
        // index 2 never is. Reaching the end of the list gives a result built from Boolean.FALSE.
        return startIndex >= caches.size() ? bolts.b_2.m(Boolean.FALSE) : caches.get(startIndex).m(key).j((result) -> {
            return this.continueContains(caches, startIndex, key, result);
        });
    }

    private bolts.b_2<Boolean> continueContains(final List<com.facebook.imagepipeline.cache.c_2> caches, final int index, CacheKey key, bolts.b_2<Boolean> task) throws Exception {
        // Stops with TRUE only when both q() and s() are false and o() yields Boolean true; any
        // other outcome moves on to the next index.
        return !task.q() && !task.s() && (Boolean)task.o() ? bolts.b_2.m(Boolean.TRUE) : this.containsFrom(caches, index + 1, key);
    }

    @Override
    @NonNull
    public Collection<com.facebook.imagepipeline.cache.c_2> getAll() {
        Object patchProxyResult = PatchProxy.apply(null, this, ImageCacheManager.class, "12");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Collection)patchProxyResult;
        }
        // ConcurrentHashMap.values() is a live view, so later getOrCreate or remove calls show
        // through the returned collection.
        return this.caches.values();
    }

    public final f_2 createDiskStorage(DiskCacheConfig diskCacheConfig) {
        Object patchProxyResult = PatchProxy.applyOneRefs(diskCacheConfig, this, ImageCacheManager.class, "3");
        if (patchProxyResult != PatchProxyResult.class) {
            return (f_2)patchProxyResult;
        }
        // Needs init to have set cacheConfig first.
        return this.cacheConfig.create(diskCacheConfig);
    }

    public final DiskCacheConfig buildDiskCacheConfig(String cacheName, int capacityMb) {
        if (PatchProxy.isSupport(ImageCacheManager.class)) {
            Object patchProxyResult = PatchProxy.applyTwoRefs(cacheName, capacityMb, this, ImageCacheManager.class, "4");
            if (patchProxyResult != PatchProxyResult.class) {
                return (DiskCacheConfig)patchProxyResult;
            }
        }

        // For cacheName thumb and capacityMb 20 this gives directory image_thumb under
        // getFilesDir() with a 20 MB cap; index-at-launch is on only when the strategy equals
        // INDEX_WHEN_LAUNCH.
        DiskCacheConfig.Builder builder = DiskCacheConfig.newBuilder(this.context).setBaseDirectory(Suppliers.of(this.context.getApplicationContext().getFilesDir())).setDirectoryName("image_" + cacheName).setIndexWhenLaunch(ImageManager.getDiskIndexStrategy() == DiskIndexStrategyEnum.INDEX_WHEN_LAUNCH).setCapacityMb(capacityMb);
        if (ImageManager.isDiskEntryPropertiesEnabled()) {
            // One listener singleton is shared by all caches, so records from different caches
            // land in one key-value store keyed only by the cache key string, and the same key in
            // two caches shares one record.
            builder.setCacheEventListener(DiskEntryPropertiesManager.getInstance());
        }

        return builder.build();
    }

    @Override
    public long getSize() {
        Object patchProxyResult = PatchProxy.apply(null, this, ImageCacheManager.class, "13");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Number)patchProxyResult).longValue();
        }

        long size = 0L;

        com.facebook.imagepipeline.cache.c_2 cache;
        // Negative values from a cache's u() count as zero, so values of 100, -1 and 50 sum to
        // 150.
        for(Iterator iterator = this.caches.values().iterator(); iterator.hasNext(); size += cache.u() >= 0L ? cache.u() : 0L) {
            cache = (com.facebook.imagepipeline.cache.c_2)iterator.next();
        }

        return size;
    }

    @Override
    public void clear() {
        if (!PatchProxy.applyVoid(null, this, ImageCacheManager.class, "11")) {
            Iterator iterator = this.caches.values().iterator();

            while(iterator.hasNext()) {
                com.facebook.imagepipeline.cache.c_2 defaultCache = (com.facebook.imagepipeline.cache.c_2)iterator.next();
                // Calls l() on every registered cache; the map itself keeps all its entries.
                defaultCache.l();
            }

        }
    }

    public static class SingletonHolder {
        /**
         * Created on first use of SingletonHolder, when the JVM initialises the holder class.
         */
        public static final ImageCacheRegistry instance = new ImageCacheManager();

        public static ImageCacheRegistry get() {
            return instance;
        }
    }
}
