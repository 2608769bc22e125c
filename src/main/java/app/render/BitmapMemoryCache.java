/*
 * Process-wide LRU cache of bitmaps keyed by URL and sized in bytes rather than entry count. The
 * byte budget is computed once at construction from the device's available memory and is fixed
 * afterwards.
 */
package app.render;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.Nullable;

/**
 * 内存 Bitmap 缓存，采用 LRU 策略
 */
public class BitmapMemoryCache {

    public static final int MIN_CACHE_SIZE = 4 * 1024 * 1024; // 4MB
    public static final int MAX_CACHE_SIZE = 12 * 1024 * 1024; // 12MB
    // 缓存占比
    public static final float MEMORY_FRACTION = 0.01f;
    public static final int ONE_MB = 1024 * 1024;

    public static final BitmapMemoryCache INSTANCE = new BitmapMemoryCache();

    public static BitmapMemoryCache getInstance() {
        return INSTANCE;
    }

    public final LruCache<String, Bitmap> cache;

    public BitmapMemoryCache() {
        // One percent of available memory, clamped to the 4 to 12 MB range. Example: 2,147,483,648
        // bytes available gives about 21.5 MB, which is capped to 12 MB, while 300 MB available
        // gives 3 MB, which is raised to 4 MB.
        int maxMemory = (int) (getAvailableMemory() * MEMORY_FRACTION);
        if (maxMemory < MIN_CACHE_SIZE) {
            maxMemory = MIN_CACHE_SIZE;
        } else if (maxMemory > MAX_CACHE_SIZE) {
            maxMemory = MAX_CACHE_SIZE;
        }
        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Sizing by getByteCount makes maxSize a byte budget, so least recently used
                // bitmaps are evicted once the total exceeds it.
                return value.getByteCount();
            }
        };
    }

    public final long getAvailableMemory() {
        // INSTANCE is built during class initialization, so the holder must already return a
        // context when this class is first used.
        Context context = AppContextHolder.getAppContext();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is a snapshot of currently free system memory, not the app's heap limit.
        return memoryInfo.availMem;
    }

    @Nullable
    public Bitmap get(@Nullable String url) {
        if (url == null) {
            return null;
        }
        return cache.get(url);
    }

    public void put(@Nullable String url, Bitmap bitmap) {
        // Null keys or values are dropped here because android.util.LruCache throws on them.
        if (url == null || bitmap == null) {
            return;
        }
        cache.put(url, bitmap);
    }
}
