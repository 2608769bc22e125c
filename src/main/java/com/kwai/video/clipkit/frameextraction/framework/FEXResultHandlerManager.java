/*
 * Keeps one result handler per business type in a single shared manager instance. getInstance
 * hands out the instance held by the nested Holder class. getResultHandler serves handlers from
 * mHandlerMap and, on the first request for a type, calls createResultHandler and stores whatever
 * it returns, null included.
 */
package com.kwai.video.clipkit.frameextraction.framework;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.frameextraction.coverreco.FEXCoverResultHandler;
import com.kwai.video.clipkit.frameextraction.videoquality.FEXVideoQualityInpectResultHandler;

import java.util.HashMap;
import java.util.Map;

public class FEXResultHandlerManager {
    public static final String TAG = "FEXResultHandlerManager";
    /**
     * Filled only by getResultHandler; a type that createResultHandler cannot build is stored with
     * a null value.
     */
    public Map<FEXBizBaseTask.BizType, FEXResultHandler> mHandlerMap;

    public static FEXResultHandlerManager getInstance() {
        // If the patch proxy returns anything other than the PatchProxyResult.class sentinel, that
        // object becomes the result and the normal body is skipped; every method here opens the
        // same way.
        Object result = PatchProxy.apply(null, null, FEXResultHandlerManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (FEXResultHandlerManager) result;
        }
        // Holder.sManager is set when the Holder class is first initialized, so the manager is
        // built lazily on first access and the JVM's class initialization makes that happen once.
        return Holder.sManager;
    }

    private FEXResultHandlerManager() {
        this.mHandlerMap = new HashMap();
    }

    /**
     * Each call builds a new handler; only cover recognition and video quality inspection are
     * supported, other types log an error and yield null, and a null bizType throws
     * NullPointerException at the enum switch.
     */
    public final FEXResultHandler createResultHandler(FEXBizBaseTask.BizType bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, this, FEXResultHandlerManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (FEXResultHandler) result;
        }
        switch (bizType) {
            case BIZ_TYPE_COVER_RECO:
                return new FEXCoverResultHandler();
            case BIZ_TYPE_VIDEO_QUALITY_INSPECTION:
                return new FEXVideoQualityInpectResultHandler();
            default:
                KSClipLog.e(TAG, "createResultHandler bizType invalid " + bizType);
                return null;
        }
    }

    public FEXResultHandler getResultHandler(FEXBizBaseTask.BizType bizType) {
        Object result = PatchProxy.applyOneRefs(bizType, this, FEXResultHandlerManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (FEXResultHandler) result;
        }
        // containsKey is used rather than a null check, so a cached null for an unsupported type
        // is returned later without calling createResultHandler or logging again.
        if (!this.mHandlerMap.containsKey(bizType)) {
            this.mHandlerMap.put(bizType, createResultHandler(bizType));
        }
        return this.mHandlerMap.get(bizType);
    }

    public static class Holder {
        public static FEXResultHandlerManager sManager = new FEXResultHandlerManager();
    }
}
