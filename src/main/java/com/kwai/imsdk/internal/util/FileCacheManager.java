package com.kwai.imsdk.internal.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers the local files an outgoing message was made from, so the sender sees its own image or
 * video from disk instead of downloading it again. Entries are keyed by message and file key
 * ("" for the main file, "_cover" for a video cover); a file deleted since is forgotten.
 */
public final class FileCacheManager {

    /** The key of a video's cover image. */
    public static final String KEY_COVER = "_cover";

    private static final FileCacheManager INSTANCE = new FileCacheManager();

    private final Map<String, Uri> cache = new ConcurrentHashMap<>();

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }

    private static String key(KwaiMsg msg, String fileKey) {
        return msg.getSubBiz() + "#" + msg.getTarget() + "#" + msg.getClientSeq() + "#" + (fileKey == null ? "" : fileKey);
    }

    public void addCacheUri(@Nullable KwaiMsg msg, String fileKey, @Nullable Uri uri) {
        if (msg == null || uri == null) {
            return;
        }
        cache.put(key(msg, fileKey), uri);
    }

    /** The main file of [msg]; null when none is cached or it is gone. */
    @Nullable
    public Uri getCacheUri(@Nullable KwaiMsg msg) {
        return get(msg, "");
    }

    /** The cover of a video message. */
    @Nullable
    public Uri getCoverCacheUri(@Nullable KwaiMsg msg) {
        return get(msg, KEY_COVER);
    }

    @Nullable
    private Uri get(@Nullable KwaiMsg msg, String fileKey) {
        if (msg == null) {
            return null;
        }
        String key = key(msg, fileKey);
        Uri uri = cache.get(key);
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null && !new File(uri.getPath()).exists()) {
            cache.remove(key);
            return null;
        }
        return uri;
    }
}
