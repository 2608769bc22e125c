/*
 * Keeps wait-time bounds and one media path stored in DefaultPrefs. deleteCache stores a media's
 * path, and isInCache passes that path and the stored value to TextUtils.h. Each patched method
 * first lets PatchProxy supply a result and returns it when one is given.
 */
package app.media.cache;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.TextUtils;

import app.config3.DefaultPrefs;

/**
 * 媒体文件缓存管理策略
 */

public class MediaCacheHelper {


    public static final long ONE_MINUTE_MS = 1000 * 60;
    public static final long TEN_SECONDS_MS = 1000 * 10;

    /**
     * 最大等待时间
     */
    public long resetMaxWaitMs() {
        // Always resets to 60000 ms, whatever the previous value.
        maxWaitMs = ONE_MINUTE_MS;
        return maxWaitMs;
    }

    public long maxWaitMs;

    /**
     * 最小等待时间
     */
    public long getMinWaitMs() {
        // Zero, the field default, or any negative value becomes 10000 ms.
        if (minWaitMs <= 0) {
            minWaitMs = TEN_SECONDS_MS;
        }
        return minWaitMs;
    }

    public long minWaitMs;

    /**
     * 媒体原始文件是否已处于缓存
     */
    public boolean isInCache(QMedia media) {
        Object result = PatchProxy.applyOneRefs(media, this, MediaCacheHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        String key = DefaultPrefs.getQuickSendPicturePreview();
        return TextUtils.h(media.path, key);
    }

    // 记录媒体路径
    public void deleteCache(QMedia media) {
        if (PatchProxy.applyVoidOneRefs(media, this, MediaCacheHelper.class, "1")) {
            return;
        }
        DefaultPrefs.setQuickSendPicturePreview(media.path);
    }
}
