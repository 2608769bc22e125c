// Stand-in for the media download engine's config (Hodor): the engine sets up its media directory
// and cache limit natively; without it there is no media directory ("") and no limit (0).
package com.kwai.video.hodor;

public final class HodorConfig {
    private HodorConfig() {
    }

    /** Full path of the engine's media cache directory. */
    public static String getMediaDirFullPath() {
        return "";
    }

    /** Bytes the engine's media cache may hold. */
    public static long getMediaCacheBytesLimit() {
        return 0L;
    }
}
