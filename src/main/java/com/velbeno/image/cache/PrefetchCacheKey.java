/*
 * Adds an extras map to SimpleCacheKey and, at construction, fills it with the ProducerContext's
 * prefetch flag, which DiskEntryPropertiesManager.isPrefetch reads back through getExtra.
 */
package com.velbeno.image.cache;

import androidx.annotation.Nullable;

import cache.key.SimpleCacheKey;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class PrefetchCacheKey extends SimpleCacheKey {
    public CacheKeyExtras<Object> extras;

    public PrefetchCacheKey(String sourceString, Object callerContext) {
        super(sourceString);
        this.extras = new CacheKeyExtras<>();
        // Any other caller context leaves is_prefetch unset, which isPrefetch treats as false.
        if (callerContext instanceof ProducerContext) {
            this.extras.put("is_prefetch", ((ProducerContext)callerContext).isPrefetch());
        }

    }

    @Nullable
    public Object getExtra(String key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, this, PrefetchCacheKey.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return patchProxyResult;
        }
        return this.extras.get(key);
    }
}
