/*
 * Gson model pairing a cache root path and its PathConfig with the access records of keys marked
 * under it; each serialized name equals its field name.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cache.model.KeyAccessRecord;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * 被标记的缓存根目录路径信息：缓存的根目录，缓存的key及对应访问信息
 */
public final class MarkedRootPathData {
    @SerializedName("path")
    @JvmField
    @NotNull public String path;
    @SerializedName("pathConfig")
    @JvmField
    @NotNull public PathConfig pathConfig;
    @SerializedName("markedKeyDataArray")
    @JvmField
    @NotNull public List<KeyAccessRecord> markedKeyDataArray;
}
