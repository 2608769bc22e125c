/*
 * Caches timeline thumbnail bitmaps in an LruCache that is bounded by byte count. Each key is
 * built from the request's size key, its time and a rotation value. When interval is non-zero, the
 * time is snapped to the nearest interval boundary, so nearby frames share one entry. Entries with
 * the "_b" suffix act as backups, and getBackupBitmap looks for them across four rotations. Two
 * extra maps hold the first-second bitmap of each track and the last such bitmap handed out for
 * each size key. One shared INSTANCE is exposed, and only put is synchronized.
 */
package app.timeline;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.utility.Log;
import com.velbeno.utility.SystemUtil;

import utils.MainThreadExecutor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.resource2.ResourceUtils;

import thumbnail.TimelineThumbnailRequest;

/*
 * 时间线 Bitmap 缓存
 * 这里会对抽帧的时间按 interval 分区间统一成一样的时间。
 */
public class TimeLineCache {

    public static final String TAG = "TimeLineCache";
    public static final int ONE_MB = 1024 * 1024;
    public static final int MIN_CACHE_SIZE = ONE_MB * 2;
    public static final int MAX_CACHE_SIZE = ONE_MB * 6;
    // 根据可用内存决定用多大内存作为缓存
    public static final float CACHE_RATIO = 0.01f;
    public static final String BACKUP_SUFFIX = "_b";
    /**
     * Built when the class loads, so the constructor's ResourceUtils.getContext() call runs on
     * first use of the class.
     */
    public static TimeLineCache INSTANCE = new TimeLineCache();

    /*
     * key=sizeKey_time_rotationDeg
     */
    @NonNull
    public final LruCache<String, Bitmap> bitmapCache;

    @NonNull
    public final Map<String, Bitmap> mTrackBitmaps = new HashMap<>(5);
    @NonNull
    public Map<String, Bitmap> mTrackForeverBitmaps = new HashMap<>(5);
    // track 帧数分配的 interval 默认是 0，就不处理时间对齐；其他情况下按 interval 设置分区来对齐秒数
    public double interval;

    public static TimeLineCache getInstance() {
        return INSTANCE;
    }

    public TimeLineCache() {
        final long start = System.currentTimeMillis();
        final long freeMem = SystemUtil.n(ResourceUtils.getContext());
        // Byte budget: free memory of 300 MB gives 3 MB and is kept; 100 MB gives 1 MB, which is
        // raised to 2 MB; 1000 MB gives 10 MB, which is capped at 6 MB.
        int cacheSize = (int) (freeMem * CACHE_RATIO);
        if (cacheSize < MIN_CACHE_SIZE) {
            cacheSize = MIN_CACHE_SIZE;
        } else if (cacheSize > MAX_CACHE_SIZE) {
            cacheSize = MAX_CACHE_SIZE;
        }
        Log.g(TAG, "freeMemSize: =" + freeMem / ONE_MB + " cache size =" + cacheSize / ONE_MB
                + " time line cost = " + MainThreadExecutor.elapsedSince(start));
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String path, Bitmap value) {
                // Measuring by byte count makes the max size a byte budget, not an entry count.
                return value.getByteCount();
            }
        };
    }

    @Nullable
    public Bitmap get(@NonNull TimelineThumbnailRequest request) {
        // request.version fills the rotation slot of the key.
        String keyWithVersion = buildKey(request, request.version);
        Log.b(TAG, "get, key=" + keyWithVersion);
        Bitmap bitmap = bitmapCache.get(keyWithVersion);
        if (bitmap != null) {
            // refresh key lru
            Log.b(TAG, "refresh cache key, key=" + keyWithVersion);
            // Only a hit writes the key back to the request; on a miss request.cacheKey keeps its
            // old value.
            request.cacheKey = keyWithVersion;
        }
        return bitmap;
    }

    @Nullable
    public Bitmap getBackupBitmap(@NonNull TimelineThumbnailRequest request) {
        int targetRotationDeg = request.version;
        Log.g(TAG, "get backup bitmap of rotationDeg" + targetRotationDeg);
        // Rotations are tried in 90-degree steps from the request's version, wrapping at 360:
        // version 180 tries 180, 270, 0 and then 90. Only keys with the backup suffix are looked
        // up.
        for (int i = 0; i < 4; i++) {
            String keyWithVersion = buildKey(request, targetRotationDeg) + BACKUP_SUFFIX;
            Bitmap bitmap = bitmapCache.get(keyWithVersion);
            if (bitmap != null) {
                Log.g(TAG, "found backup bitmap of rotationDeg" + targetRotationDeg);
                return bitmap;
            }
            targetRotationDeg += 90;
            targetRotationDeg %= 360;
        }
        return null;
    }

    public final String buildKey(@NonNull TimelineThumbnailRequest request, int rotationDeg) {
        // Example: size key S, time 1.3, interval 0.5 and rotation 90 give "S_1.5_90", because 1.3
        // snaps to 1.5.
        return String.format(Locale.US, "%s_%s_%s", request.getSizeKey(),
                String.valueOf(roundToInterval(request.getTime())),
                rotationDeg);
    }

    // track 帧数分配的 interval 默认是 0，就不处理时间对齐；其他情况下按 interval 设置分区来对齐秒数
    public final double roundToInterval(double secondOrig) {
        // Exact comparison with zero; any non-zero interval, however small, turns snapping on.
        if (interval == 0) {
            return secondOrig;
        } else {
            return nearestBoundary(secondOrig);
        }
    }

    // 返回离 second 最近的区间边界
    public final double nearestBoundary(double second) {
        // Trace for 1.3 with interval 0.5: bucket 2, previous 1.0, next 1.5. Since 0.3 is not less
        // than 0.2, next wins. An exact midpoint also goes to next.
        final int currentInterval = (int) (second / interval);
        final double previous = currentInterval * interval;
        final double next = (currentInterval + 1) * interval;
        Log.b(TAG, "previous=" + previous + " next=" + next + " is previous = " + (second - previous < next - second));
        if (second - previous < next - second) {
            return previous;
        } else {
            return next;
        }
    }

    @Nullable
    public Bitmap getTrackBitmap(@NonNull TimelineThumbnailRequest request, boolean needLastOne) {
        Bitmap bitmap = mTrackBitmaps.get(request.getTrackKey());
        if (bitmap != null) {
            // Each hit records this bitmap as the latest one for its size key, which is what the
            // needLastOne fallback returns.
            mTrackForeverBitmaps.put(request.getSizeKey(), bitmap);
            return bitmap;
        }
        if (needLastOne) {
            return mTrackForeverBitmaps.get(request.getSizeKey());
        }
        return null;
    }

    public synchronized void put(@NonNull TimelineThumbnailRequest request, @NonNull Bitmap bitmap) {
        // A negative track index is rejected before anything is cached.
        if (request.trackIndex < 0) {
            Log.d(TAG, "put: wrong arg mTrackIndex=" + request.trackIndex);
            return;
        }
        final String key = buildKey(request, request.version);
        Log.b(TAG, "put, key=" + key);
        // A real bitmap removes the backup stored under the same key, so only the real entry
        // remains for that key.
        bitmapCache.remove(key + BACKUP_SUFFIX);
        bitmapCache.put(key, bitmap);
        final String trackKey = request.getTrackKey();
        // The first bitmap within the first second sticks; later ones for the same track do not
        // replace it.
        if (request.isWithinFirstSecond() && mTrackBitmaps.get(trackKey) == null) {
            Log.g(TAG, "put: set mTrackFirstBitmaps " + trackKey);
            mTrackBitmaps.put(trackKey, bitmap);
        }
    }

}
