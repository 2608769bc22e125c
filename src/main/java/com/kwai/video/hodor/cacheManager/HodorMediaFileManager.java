/*
 * Adapts the Hodor media cache directory to the KwaiDDCDiskCacheProtocol disk-cache interface, and
 * relays file-operation notifications to one registered Java callback. The cleanup methods check
 * their argument first. They then act only when DDCCacheService accepts the root path from
 * HodorConfig, and hand eviction to the Hodor instance with fixed leading arguments. Size and
 * limit queries read straight from Hodor and HodorConfig. The callback is static and shared
 * process-wide, so nativeCreateFileCallback only forwards once setMediaCreateFileCallback has
 * stored one. Most methods first offer the call to PatchProxy and return its result when it
 * supplies one.
 */
package com.kwai.video.hodor.cacheManager;

import com.kwai.performance.fluency.dynamic.disk.cache.DDCCacheService;
import com.kwai.performance.fluency.dynamic.disk.cache.handler.KwaiDDCDiskCacheProtocol;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.HodorConfig;

import java.io.IOException;

public class HodorMediaFileManager extends KwaiDDCDiskCacheProtocol {
    /**
     * Named values for the int fileOpMode that nativeCreateFileCallback passes through unchanged:
     * Read 0, Create 1, Write 2, Delete 3.
     */
    public static final int FileOpMode_Create = 1;
    public static final int FileOpMode_Delete = 3;
    public static final int FileOpMode_Read = 0;
    public static final int FileOpMode_Write = 2;
    /**
     * onCallback may throw IOException, which propagates out of nativeCreateFileCallback to
     * whoever invoked it.
     */
    public static abstract class MediaCreateFileCallback {
        public abstract void onCallback(String filePath, String cacheKey, int fileOpMode, boolean isMinimalUnit) throws IOException;
    }

    public static MediaCreateFileCallback mMediaCreateFileCallback;
    /**
     * Forwards all four arguments unchanged to the registered callback; the local StringBuilder
     * text is never passed anywhere.
     */
    public static void nativeCreateFileCallback(String filePath, String cacheKey, int fileOpMode, boolean isMinimalUnit) throws IOException {
        if (PatchProxy.isSupport(HodorMediaFileManager.class) && PatchProxy.applyVoidFourRefs(filePath, cacheKey, Integer.valueOf(fileOpMode), Boolean.valueOf(isMinimalUnit), null, HodorMediaFileManager.class, "1")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("nativeCreateFile path:");
        sb.append(filePath);
        sb.append(" key:");
        sb.append(cacheKey);
        sb.append(" fileOpMode:");
        sb.append(fileOpMode);
        sb.append(" isMinimalUnit:");
        sb.append(isMinimalUnit);
        // With no callback registered the notification is dropped, not queued for a later
        // registration.
        if (mMediaCreateFileCallback != null) {
            mMediaCreateFileCallback.onCallback(filePath, cacheKey, fileOpMode, isMinimalUnit);
        }
    }

    public static void setMediaCreateFileCallback(MediaCreateFileCallback callback) {
        // A null argument is ignored, so a stored callback can be replaced but never cleared this
        // way.
        if (callback != null) {
            HodorMediaFileManager.mMediaCreateFileCallback = callback;
        }
    }

    @Override
    public void cleanCacheOlderThanDay(int day) {
        if (PatchProxy.isSupport(HodorMediaFileManager.class) && PatchProxy.applyVoidOneRefs(day, this, HodorMediaFileManager.class, "7")) {
            return;
        }
        // Zero or negative days return without cleaning anything.
        if (day <= 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid maxDay value: ");
            sb.append(day);
            return;
        }
        // When DDCCacheService does not support this manager's root path, the call is a silent
        // no-op.
        if (DDCCacheService.INSTANCE.isSupportedPath(getRootPath())) {
            // Days become seconds in int arithmetic, e.g. 7 gives 604800; a day count above 24855
            // overflows int. The leading arguments match cleanCacheOlderThanSeconds, so the two
            // differ only in the age passed.
            Hodor.instance().cleanEvictStrategyCacheOlderThanSeconds(0, 1, "", day * 24 * 60 * 60);
        }
    }

    @Override
    public void cleanCacheOlderThanSeconds(double seconds) {
        if (PatchProxy.isSupport(HodorMediaFileManager.class) && PatchProxy.applyVoidOneRefs(Double.valueOf(seconds), this, HodorMediaFileManager.class, "8")) {
            return;
        }
        // Only non-positive values are rejected, so fractional ages such as 0.5 seconds pass
        // through.
        if (seconds <= 0.0d) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid seconds value: ");
            sb.append(seconds);
            return;
        }
        if (DDCCacheService.INSTANCE.isSupportedPath(getRootPath())) {
            Hodor.instance().cleanEvictStrategyCacheOlderThanSeconds(0, 1, "", seconds);
        }
    }

    @Override
    public void cleanCacheToFitCost(long cost) {
        if (PatchProxy.isSupport(HodorMediaFileManager.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(cost), this, HodorMediaFileManager.class, "6")) {
            return;
        }
        // Unlike the age-based methods, zero passes the check here and is forwarded as the size
        // target.
        if (cost < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid maxCost value: ");
            sb.append(cost);
            return;
        }
        if (DDCCacheService.INSTANCE.isSupportedPath(getRootPath())) {
            Hodor.instance().evictCacheToLimitSizeByStrategy(1, cost);
        }
    }

    @Override
    public long currentCachedSize() {
        Object apply = PatchProxy.apply(null, this, HodorMediaFileManager.class, "3");
        // A Number from PatchProxy wins; otherwise the size comes from
        // Hodor.statEvictStrategyCacheSize with the same fixed 0, 1 pair used by the cleanup
        // calls.
        return apply != PatchProxyResult.class ? ((Number) apply).longValue() : Hodor.statEvictStrategyCacheSize(0, 1);
    }

    @Override
    public String getRootPath() {
        Object apply = PatchProxy.apply(null, this, HodorMediaFileManager.class, "2");
        // This path is also what the cleanup methods test with DDCCacheService.isSupportedPath.
        return apply != PatchProxyResult.class ? (String) apply : HodorConfig.getMediaDirFullPath();
    }

    @Override
    public int mExpiredDayLimit() {
        Object apply = PatchProxy.apply(null, this, HodorMediaFileManager.class, "5");
        // Falls back to 0 when there is no path config.
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : getPathConfig() != null ? getPathConfig().expiredDayLimit.intValue() : 0;
    }

    @Override
    public long maxLimitCachedItemCount() {
        // Returns 0 unconditionally, without consulting PatchProxy.
        return 0L;
    }

    @Override
    public long maxLimitCachedSize() {
        Object apply = PatchProxy.apply(null, this, HodorMediaFileManager.class, "4");
        return apply != PatchProxyResult.class ? ((Number) apply).longValue() : HodorConfig.getMediaCacheBytesLimit();
    }
}
