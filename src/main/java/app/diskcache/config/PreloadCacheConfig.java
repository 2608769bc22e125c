/*
 * Gson model giving a disk cache path to preload and a preload time in seconds.
 */
package app.diskcache.config;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * 磁盘缓存预加载配置
 */
public final class PreloadCacheConfig {
    @SerializedName("diskCachePath")
    @NotNull
    public String diskCachePath = "";

    @SerializedName("preloadTimeSeconds")
    public long preloadTimeSeconds;
}
