/*
 * Gson model pairing a disk cache path with the time that entry was last accessed.
 */
package app.diskcache.config;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * 缓存条目信息
 */
public final class CacheEntryInfo {
    @SerializedName("lastAccessTime")
    public long lastAccessTime;

    @SerializedName("diskCachePath")
    @NotNull
    public String diskCachePath = "";
}
