/*
 * Gson record of one cache root path and one clean of it. It holds the clean trigger and policy as
 * ints, the sizes before and after cleaning, the sizes recorded for over-time and over-limit
 * cleaning, and whether marked cleaning happened. It also lists the excluded, cleaned and
 * uncleanable keys and the PathConfig in effect.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cache.model.CleanResult;

/**
 * 缓存根目录信息记录
 */

public final class RootPathData {
    @SerializedName("path")
    @JvmField
    @NotNull public String path;
    @SerializedName("cleanTrigger")
    @JvmField
    public int cleanTrigger;
    @SerializedName("cleanPolicy")
    @JvmField
    public int cleanPolicy;
    @SerializedName("sizeBeforeClean")
    @JvmField
    public long sizeBeforeClean;
    @SerializedName("sizeAfterClean")
    @JvmField
    public long sizeAfterClean;
    @SerializedName("sizeOverTimeClean")
    @JvmField
    public long sizeOverTimeClean;
    @SerializedName("sizeOverLimitClean")
    @JvmField
    public long sizeOverLimitClean;
    @SerializedName("hasMarkedClean")
    @JvmField
    public boolean hasMarkedClean;
    /**
     * Declared non-null, while cleanedKeys, unableCleanInfoList and pathConfig below may be null,
     * so readers must check those three.
     */
    @SerializedName("excludedCleanKeys")
    @JvmField
    @NotNull public List<String> excludedCleanKeys;
    @SerializedName("cleanedKeys")
    @JvmField
    @Nullable public List<String> cleanedKeys;
    @SerializedName("unableCleanInfoList")
    @JvmField
    @Nullable public List<CleanResult> unableCleanInfoList;
    @SerializedName("pathConfig")
    @JvmField
    @Nullable public PathConfig pathConfig;
}
