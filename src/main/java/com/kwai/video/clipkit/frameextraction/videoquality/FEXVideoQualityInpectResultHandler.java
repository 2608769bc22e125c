package com.kwai.video.clipkit.frameextraction.videoquality;

import android.util.LruCache;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framework.FEXResultHandler;

/**
 * Caches kvq results by the key's cache string, keeping at most 45 entries; the least recently
 * used is evicted. A frame with a cached result need not be fetched again.
 */
public class FEXVideoQualityInpectResultHandler
        implements FEXResultHandler<FEXVideoQualityInspectFrameKey, FEXVideoQualityInspectSingleFrameResult> {
    public static final String TAG = "FEXLog-FEXVideoQualityInpectResultHandler";
    public final LruCache<String, FEXVideoQualityInspectSingleFrameResult> mResultCache = new LruCache<>(45);

    @Override
    public int isResultAvailable(FEXVideoQualityInspectFrameKey key) {
        // 0 for a null key or no cached result, 1 when a result is cached.
        if (key == null) {
            KSClipLog.e(TAG, "isResultAvailable key null");
            return 0;
        }
        return mResultCache.get(key.getCacheKey()) == null ? 0 : 1;
    }

    @Override
    public void addSingleFrameResult(FEXVideoQualityInspectFrameKey key, FEXVideoQualityInspectSingleFrameResult result) {
        if (key == null || result == null) {
            KSClipLog.e(TAG, "addSingleFrameResult input invalid");
            return;
        }
        KSClipLog.i(TAG, "addSingleFrameResult for index " + key.frameIndex + " key: " + key.getCacheKey() + " result: " + result.toJson());
        mResultCache.put(key.getCacheKey(), result);
    }

    @Override
    public FEXVideoQualityInspectSingleFrameResult getResult(FEXVideoQualityInspectFrameKey key) {
        if (key == null) {
            KSClipLog.e(TAG, "getResult key null");
            return null;
        }
        return mResultCache.get(key.getCacheKey());
    }
}
