/*
 * Caches per-frame cover results in memory, keyed by the string returned from each frame key's
 * getCacheKey. isResultAvailable reports 0 when nothing is cached and otherwise the cached
 * result's degrade level, where 1 means the most complete data.
 */
package com.kwai.video.clipkit.frameextraction.coverreco;

import android.util.LruCache;

import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.framework.FEXBaseFrameKey;
import com.kwai.video.clipkit.frameextraction.framework.FEXResultHandler;

public class FEXCoverResultHandler implements FEXResultHandler<FEXBaseFrameKey, FEXCoverRecoSingleFrameResult> {
    public static final String TAG = "FEXLog-FEXCoverResultHandler";
    /**
     * Holds at most 45 entries; adding one more evicts the least recently used, and both get and
     * put refresh an entry's recency.
     */
    public final LruCache<String, FEXCoverRecoSingleFrameResult> mResultCache = new LruCache<>(45);

    @Override
    public int isResultAvailable(FEXBaseFrameKey key) {
        if (key == null) {
            KSClipLog.e(TAG, "isResultAvailable key null");
            return 0;
        }

        FEXCoverRecoSingleFrameResult result = mResultCache.get(key.getCacheKey());
        if (result == null) {
            return 0;
        } else {
            // Returns 1, 2 or 3, so any non-zero value means a result exists.
            return result.getDegradeLevel();
        }
    }

    @Override
    public void addSingleFrameResult(FEXBaseFrameKey key, FEXCoverRecoSingleFrameResult result) {
        if (key == null || result == null) {
            KSClipLog.e(TAG, "addSingleFrameResult input invalid");
            return;
        }

        // Calls result.toJson on every add, which builds the full JSON including the scene result.
        KSClipLog.i(TAG, "addSingleFrameResult for index " + key.frameIndex + " key: " + key.getCacheKey() + " result: " + result.toJson());
        // A second result with the same cache key replaces the first.
        mResultCache.put(key.getCacheKey(), result);
    }

    @Override
    public FEXCoverRecoSingleFrameResult getResult(FEXBaseFrameKey key) {
        if (key == null) {
            KSClipLog.e(TAG, "getResult key null");
            return null;
        }

        return mResultCache.get(key.getCacheKey());
    }
}
