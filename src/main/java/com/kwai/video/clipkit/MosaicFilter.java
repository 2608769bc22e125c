/*
 * Keeps timed rectangular mosaic regions, keyed by index, and on each frame hands the ones active
 * at the current time to mWatermarkRemover. Callers add, update and remove MosaicConfig entries
 * under mLock. Under the same lock, filterProcessedFrame creates mWatermarkRemover on first use,
 * passes it each active area's edges and then the frame's input texture and output FBO.
 * mUpdateType chooses which time value from the request is compared with each mosaic's start and
 * end. releaseFilter drops mWatermarkRemover, so the next frame creates it again.
 */
package com.kwai.video.clipkit;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;

import java.util.HashMap;
import java.util.Map;

import l91.a_2;

public class MosaicFilter extends ClipFilterBase {

    public static class RectF {
        public float left;
        public float top;
        public float bottom;
        public float right;

        public void copy(RectF other) {
            left = other.left;
            top = other.top;
            bottom = other.bottom;
            right = other.right;
        }
    }

    public static class MosaicConfig {
        // 每个马赛克的唯一id
        public long index;

        // 马赛克渲染区域
        public RectF area;

        // 马赛克的渲染的起始时间
        public double start;
        // 马赛克的渲染时长
        public double duration;

        /**
         * Copies area, start and duration but not index, so the entry stays under its map key; a
         * null source area leaves the current area unchanged rather than clearing it.
         */
        public void copy(MosaicConfig src) {
            if (PatchProxy.applyVoidOneRefs(src, this, MosaicConfig.class, "1")) {
                return;
            }
            if (src.area != null) {
                if (this.area == null) {
                    this.area = new RectF();
                }
                this.area.copy(src.area);
            }
            this.start = src.start;
            this.duration = src.duration;
        }
    }

    public a_2 mWatermarkRemover;

    public Object mLock = new Object();
    /**
     * Defaults to 3, which, like any value other than 1 or 2, makes filterProcessedFrame use
     * request.getRenderPos().
     */
    public int mUpdateType = 3;
    /**
     * One entry per index; the values are the caller's own objects as passed to addMosaic, not
     * copies.
     */
    public Map<Long, MosaicConfig> mMosaics = new HashMap<>();

    @Override
    public void init(ExternalFilterInitParams param) {
    }

    public void setUpdateType(@ClipConstant.FILTER_UPDATE_TYPE int updateType) {
        mUpdateType = updateType;
    }

    public long addMosaic(MosaicConfig mosaic) {
        Object apply = PatchProxy.applyOneRefs(mosaic, this, MosaicFilter.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        synchronized (mLock) {
            // An existing entry with the same index is replaced, and that index is returned as the
            // id.
            mMosaics.put(mosaic.index, mosaic);
            return mosaic.index;
        }
    }

    public boolean removeMosaic(long index) {
        if (PatchProxy.isSupport(MosaicFilter.class)) {
            Object apply = PatchProxy.applyOneRefs(index, this, MosaicFilter.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }
        synchronized (mLock) {
            if (mMosaics.containsKey(index)) {
                mMosaics.remove(index);
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean updateMosaicConfig(MosaicConfig mosaic) {
        Object apply = PatchProxy.applyOneRefs(mosaic, this, MosaicFilter.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        synchronized (mLock) {
            if (mosaic != null) {
                // The stored object is updated in place, so only an index already added can be
                // updated; an unknown index or a null argument returns false.
                if (mMosaics.containsKey(mosaic.index)) {
                    MosaicConfig src = mMosaics.get(mosaic.index);
                    src.copy(mosaic);
                    return true;
                }
            }
            return false;
        }
    }

    public void removeAllMosaic() {
        if (PatchProxy.applyVoid(null, this, MosaicFilter.class, "4")) {
            return;
        }
        synchronized (mLock) {
            mMosaics.clear();
        }
    }

    @Override
    public boolean isAvailable() {
        Object apply = PatchProxy.apply(null, this, MosaicFilter.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // True whenever at least one mosaic is stored, whether or not any is active at the current
        // time.
        if (mMosaics != null && mMosaics.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean filterProcessedFrame(ExternalFilterRequest request, FboManager fboManager) {
        Object apply = PatchProxy.applyTwoRefs(request, fboManager, this, MosaicFilter.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        synchronized (mLock) {
            if (mWatermarkRemover == null) {
                // Created lazily on the render call, and again after releaseFilter has set it to
                // null.
                mWatermarkRemover = a_2.c();
            }
            if (mWatermarkRemover == null || mMosaics == null) {
                return false;
            }
            // b() is called once per frame, before any area is passed in.
            mWatermarkRemover.b();
            for (MosaicConfig config : mMosaics.values()) {
                RectF area = config.area;
                if (area != null) {
                    double start = config.start;
                    double end = start + config.duration;
                    double pts = 0;
                    // the update type selects which time source decides whether a mosaic is active
                    if (mUpdateType == 1) {
                        pts = request.getCurrentPlaybackPtsSec();
                    } else if (mUpdateType == 2) {
                        pts = request.getCurrentRenderPosSec();
                    } else if (mUpdateType == 3) {
                        pts = request.getRenderPos();
                    } else {
                        pts = request.getRenderPos();
                    }
                    // Both ends are inclusive: start 2.0 and duration 1.5 give end 3.5, so an area
                    // is passed at pts 3.5 but not at 3.6.
                    if (start <= pts && end >= pts) {
                        // do mosaic
                        mWatermarkRemover.a(area.left, area.top, area.right, area.bottom);
                    }
                }
            }
            // f runs after the loop even when no mosaic was active, and the method then returns
            // true.
            mWatermarkRemover.f(fboManager.getInputTexture(), fboManager.getOutputFbo());
        }
        return true;
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
        if (PatchProxy.applyVoidOneRefs(releaseParams, this, MosaicFilter.class, "7")) {
            return;
        }
        // for watermark
        if (mWatermarkRemover != null) {
            // Calling e() and nulling the field makes the next filterProcessedFrame obtain a new
            // instance from a_2.c().
            mWatermarkRemover.e();
            mWatermarkRemover = null;
        }
    }


}
