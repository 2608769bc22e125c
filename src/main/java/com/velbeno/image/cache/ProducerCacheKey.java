/*
 * Extends ImageCacheKey with an extras map filled from the caller context when it is a
 * ProducerContext, storing a prefetch flag under is_prefetch and a second value under
 * bitmap_memory_cache_choice. DiskEntryPropertiesManager.isPrefetch reads is_prefetch back through
 * getExtra.
 */
package com.velbeno.image.cache;

import androidx.annotation.Nullable;

import app.pipeline.cache.ImageCacheKey;
import app.pipeline.common.DecodeOptions;
import app.pipeline.common.ResizeOptions;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ProducerCacheKey extends ImageCacheKey {
    public CacheKeyExtras<Object> extras;

    public ProducerCacheKey(String sourceString, @Nullable ResizeOptions resizeOptions, RotationOptions rotationOptions, DecodeOptions imageDecodeOptions, @Nullable CacheKey postprocessorCacheKey, @Nullable String postprocessorName, Object callerContext) {
        // For a ProducerContext the superclass receives the value of its b() instead of the
        // context itself; any other caller context is passed on unchanged.
        super(sourceString, resizeOptions, rotationOptions, imageDecodeOptions, postprocessorCacheKey, postprocessorName, callerContext instanceof ProducerContext ? ((ProducerContext)callerContext).b() : callerContext);
        this.extras = new CacheKeyExtras<>();
        // Other caller contexts leave both extras unset, and isPrefetch then treats the key as
        // non-prefetch.
        if (callerContext instanceof ProducerContext) {
            this.extras.put("is_prefetch", ((ProducerContext)callerContext).o());
            this.extras.put("bitmap_memory_cache_choice", ((ProducerContext)callerContext).a().f());
        }

    }

    @Nullable
    public Object getExtra(String key) {
        Object patchProxyResult = PatchProxy.applyOneRefs(key, this, ProducerCacheKey.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return patchProxyResult;
        }
        return this.extras.get(key);
    }
}
