/*
 * Gson model holding the cleaning, compression, statistics and reporting settings of one cache
 * root path. Most settings are boxed, so a value missing from the JSON stays null and can be told
 * apart from zero or false. The four primitives, diskCacheSizeLimit, storageType,
 * enableStatisLRUCacheUsage and enableAccessedKey, fall back to 0 or false instead. The
 * no-argument constructor calls the masked constructor with every bit set, which then calls the
 * full constructor, so all three paths end in the same assignments.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cache.model.ScoreFactor;

/**
 * 根目录配置
 */
public final class PathConfig {
    /**
     * 是否开启正常清理缓存
     */
    @SerializedName("enableClearCache")
    @JvmField
    @Nullable
    public Boolean enableClearCache;
    /**
     * 是否开启达到清理触发阈值后进行清理
     */
    @SerializedName("enableCleanTriggerThreshold")
    @JvmField
    @Nullable
    final public Boolean enableCleanTriggerThreshold;
    /**
     * 是否开启压缩缓存
     */
    @SerializedName("enableCompressCache")
    @JvmField
    @Nullable
    public Boolean enableCompressCache;
    /**
     * 缓存大小限制
     */
    @SerializedName("diskCacheSizeLimit")
    @JvmField
    public long diskCacheSizeLimit;
    /**
     * 缓存过期时间限制
     */
    @SerializedName("expiredDayLimit")
    @JvmField
    @Nullable
    public Integer expiredDayLimit;
    /**
     * 缓存key统计数
     */
    @SerializedName("statisCacheKeyCount")
    @JvmField
    @Nullable
    public Integer statisCacheKeyCount;
    /**
     * 清理触发阈值因子
     */
    @SerializedName("cleanTriggerThresholdFactor")
    @JvmField
    @Nullable
    public Double cleanTriggerThresholdFactor;
    /**
     * 是否开启上报缓存统计信息
     */
    @SerializedName("enableReportCacheStatis")
    @JvmField
    @Nullable
    public Boolean enableReportCacheStatis;
    /**
     * 是否开启上报缓存清理信息
     */
    @SerializedName("enableReportCacheCleanStatis")
    @JvmField
    @Nullable
    public Boolean enableReportCacheCleanStatis;

    /**
     * 缓存清理触发时间间隔限制
     */
    @SerializedName("cleanTriggerThresholdTimeInterval")
    @JvmField
    @Nullable
    public Integer cleanTriggerThresholdTimeInterval;
    /**
     * 扫描缓存根目录间隔
     */
    @SerializedName("scanCacheRootpathTimeInterval")
    @JvmField
    @Nullable
    public Long scanCacheRootpathTimeInterval;
    /**
     * 统计缓存访问时间戳间隔
     */
    @SerializedName("statisKeyAccessTimestampInterval")
    @JvmField
    @Nullable
    public Integer statisKeyAccessTimestampInterval;
    /**
     * key访问次数统计采样因子
     */
    @SerializedName("statisKeyAccessCountSampleFactor")
    @JvmField
    @Nullable
    public Double statisKeyAccessCountSampleFactor;
    /**
     * 清理过期的缓存，修剪到大小限制的因子
     */
    @SerializedName("trimExpiredCacheToLimitSizeFactor")
    @JvmField
    @Nullable
    public Double trimExpiredCacheToLimitSizeFactor;
    /**
     * 缓存存储类型
     */
    @SerializedName("storageType")
    @JvmField
    public int storageType;

    /**
     * 是否统计LRU缓存的使用情况
     */
    @SerializedName("enableStatisLRUCacheUsage")
    @JvmField
    public boolean enableStatisLRUCacheUsage;
    /**
     * Read through getUserLikeTagList as well as directly.
     */
    @SerializedName("ftList")
    @JvmField
    @Nullable
    public List<String> ftList;
    /**
     * The wildcard types let callers read the nested maps and lists but not insert into them
     * through this field; getUserLikeTagScoreLimitMap returns the same reference.
     */
    @SerializedName("ftScoreLimit")
    @JvmField
    @Nullable
    public Map<String, ? extends Map<String, ? extends List<ScoreFactor>>> ftScoreLimit;
    /**
     * APP切到后台触发清理操作的时间间隔
     */
    @SerializedName("cleanOnBackgroundTimeInterval")
    @JvmField
    @Nullable
    public Integer cleanOnBackgroundTimeInterval;
    /**
     * 缓存过期清理修剪到最小限制大小
     */
    @SerializedName("trimExpiredCacheToMinLimitSize")
    @JvmField
    @Nullable
    public Long trimExpiredCacheToMinLimitSize;
    /**
     * 最低支持的APP版本
     */
    @SerializedName("lowestSupportAppVersion")
    @JvmField
    @Nullable
    public String lowestSupportAppVersion;
    /**
     * 缓存清理原因统计采样因子
     */
    @SerializedName("reportCacheCleanReasonSampleFactor")
    @JvmField
    @Nullable
    public Double reportCacheCleanReasonSampleFactor;
    /**
     * 是否开启上报被清理的key的信息
     */
    @SerializedName("enableReportCleandKeyStatis")
    @JvmField
    @Nullable
    public Boolean enableReportCleandKeyStatis;
    /**
     * 压缩key的黑名单
     */
    @SerializedName("compressBlackList")
    @JvmField
    @Nullable
    public List<String> compressBlackList;
    /**
     * Primitive, so a value missing from the JSON keeps false from the no-argument constructor.
     */
    @SerializedName("enableAccessedKey")
    @JvmField
    public boolean enableAccessedKey;
    /**
     * Fields the Kotlin config manager sets by name; Gson fills them like the others.
     */
    @SerializedName("cleanMode")
    @JvmField
    @Nullable
    public Integer cleanMode;
    /**
     * Boxed, so null means not configured, which differs from an explicit 0.
     */
    @SerializedName("autoCleanLimit")
    @JvmField
    @Nullable
    public Integer autoCleanLimit;
    /**
     * Boxed, so null means not configured, which differs from an explicit false.
     */
    @SerializedName("enableReloadMapSync")
    @JvmField
    @Nullable
    public Boolean enableReloadMapSync;
    /**
     * Highest versionCount a statistics entry of this path may reach before it is pruned; null or
     * 0 turns pruning off for the path.
     */
    @SerializedName("maxVersionCount")
    @JvmField
    @Nullable
    public Integer maxVersionCount;

    /** Names the Kotlin config manager reads these fields by. */
    @Nullable public Boolean getEnabled() { return enableClearCache; }
    /**
     * Returns diskCacheSizeLimit unchanged; it is 0 when the JSON omits the key, because the
     * no-argument constructor stores 0 there before Gson fills the fields.
     */
    public long getFixedCacheLimitSize() { return diskCacheSizeLimit; }
    /**
     * May be null when expiredDayLimit is absent, so callers must check before unboxing.
     */
    @Nullable public Integer getFixedCacheLimitExpiredDay() { return expiredDayLimit; }
    /**
     * May be null; returns cleanTriggerThresholdFactor unchanged.
     */
    @Nullable public Double getTriggerThresholdFactor() { return cleanTriggerThresholdFactor; }
    /**
     * Returns the ftList reference itself, not a copy.
     */
    @Nullable public List<String> getUserLikeTagList() { return ftList; }
    /**
     * Returns the ftScoreLimit reference itself, not a copy.
     */
    @Nullable public Map<String, ? extends Map<String, ? extends List<ScoreFactor>>> getUserLikeTagScoreLimitMap() { return ftScoreLimit; }
    /**
     * Returns trimExpiredCacheToMinLimitSize, not cleanOnBackgroundTimeInterval.
     */
    @Nullable public Long getCleanOnBackgroundLimitSize() { return trimExpiredCacheToMinLimitSize; }
    /**
     * Returns lowestSupportAppVersion as a raw string; nothing here parses or compares it.
     */
    @Nullable public String getMinVersion() { return lowestSupportAppVersion; }

    /**
     * Assigns each argument as given, with no checks, defaults or copies of the lists and map.
     * cleanMode, autoCleanLimit, enableReloadMapSync and maxVersionCount are not parameters, so
     * every constructor leaves them null.
     */
    public PathConfig(@Nullable Boolean enableClearCache, @Nullable Boolean enableCleanTriggerThreshold, @Nullable Boolean enableCompressCache, long diskCacheSizeLimit, @Nullable Integer expiredDayLimit, @Nullable Integer statisCacheKeyCount, @Nullable Double cleanTriggerThresholdFactor, @Nullable Boolean enableReportCacheStatis, @Nullable Boolean enableReportCacheCleanStatis, @Nullable Integer cleanTriggerThresholdTimeInterval, @Nullable Long scanCacheRootpathTimeInterval, @Nullable Integer statisKeyAccessTimestampInterval, @Nullable Double statisKeyAccessCountSampleFactor, @Nullable Double trimExpiredCacheToLimitSizeFactor, int storageType, boolean enableStatisLRUCacheUsage, @Nullable List<String> ftList, @Nullable Map<String, ? extends Map<String, ? extends List<ScoreFactor>>> ftScoreLimit, @Nullable Integer cleanOnBackgroundTimeInterval, @Nullable Long trimExpiredCacheToMinLimitSize, @Nullable String lowestSupportAppVersion, @Nullable Double reportCacheCleanReasonSampleFactor, @Nullable Boolean enableReportCleandKeyStatis, @Nullable List<String> compressBlackList, boolean enableAccessedKey) {
        this.enableClearCache = enableClearCache;
        // The only final field, so it can be set only in this constructor.
        this.enableCleanTriggerThreshold = enableCleanTriggerThreshold;
        this.enableCompressCache = enableCompressCache;
        this.diskCacheSizeLimit = diskCacheSizeLimit;
        this.expiredDayLimit = expiredDayLimit;
        this.statisCacheKeyCount = statisCacheKeyCount;
        this.cleanTriggerThresholdFactor = cleanTriggerThresholdFactor;
        this.enableReportCacheStatis = enableReportCacheStatis;
        this.enableReportCacheCleanStatis = enableReportCacheCleanStatis;
        this.cleanTriggerThresholdTimeInterval = cleanTriggerThresholdTimeInterval;
        this.scanCacheRootpathTimeInterval = scanCacheRootpathTimeInterval;
        this.statisKeyAccessTimestampInterval = statisKeyAccessTimestampInterval;
        this.statisKeyAccessCountSampleFactor = statisKeyAccessCountSampleFactor;
        this.trimExpiredCacheToLimitSizeFactor = trimExpiredCacheToLimitSizeFactor;
        // The masked default of 0 has the same value as StorageType.DEFAULT.
        this.storageType = storageType;
        this.enableStatisLRUCacheUsage = enableStatisLRUCacheUsage;
        this.ftList = ftList;
        this.ftScoreLimit = ftScoreLimit;
        this.cleanOnBackgroundTimeInterval = cleanOnBackgroundTimeInterval;
        this.trimExpiredCacheToMinLimitSize = trimExpiredCacheToMinLimitSize;
        this.lowestSupportAppVersion = lowestSupportAppVersion;
        this.reportCacheCleanReasonSampleFactor = reportCacheCleanReasonSampleFactor;
        this.enableReportCleandKeyStatis = enableReportCleandKeyStatis;
        this.compressBlackList = compressBlackList;
        this.enableAccessedKey = enableAccessedKey;
    }

    /**
     * mask 中置位的参数取默认值
     */
    public PathConfig(Boolean enableClearCache, Boolean enableCleanTriggerThreshold, Boolean enableCompressCache,
            long diskCacheSizeLimit, Integer expiredDayLimit, Integer statisCacheKeyCount,
            Double cleanTriggerThresholdFactor, Boolean enableReportCacheStatis, Boolean enableReportCacheCleanStatis,
            Integer cleanTriggerThresholdTimeInterval, Long scanCacheRootpathTimeInterval,
            Integer statisKeyAccessTimestampInterval, Double statisKeyAccessCountSampleFactor,
            Double trimExpiredCacheToLimitSizeFactor, int storageType, boolean enableStatisLRUCacheUsage, List ftList,
            Map ftScoreLimit, Integer cleanOnBackgroundTimeInterval, Long trimExpiredCacheToMinLimitSize,
            String lowestSupportAppVersion, Double reportCacheCleanReasonSampleFactor,
            Boolean enableReportCleandKeyStatis, List compressBlackList, boolean enableAccessedKey,
            int mask, DefaultConstructorMarker marker) {
        // Bit i of mask, for i from 0 to 24, stands for the (i+1)th parameter in order. A set bit
        // replaces that argument with null, 0L, 0 or false before the full constructor runs, and
        // marker is never read. For example, mask 0x9 sets bits 0 and 3, so enableClearCache
        // becomes null and diskCacheSizeLimit becomes 0L while every other argument passes
        // through. The last line tests the bit the other way round but has the same effect: a set
        // 0x1000000 gives false.
        this((mask & 1) != 0 ? null : enableClearCache,
                (mask & 2) != 0 ? null : enableCleanTriggerThreshold,
                (mask & 4) != 0 ? null : enableCompressCache,
                (mask & 8) != 0 ? 0L : diskCacheSizeLimit,
                (mask & 0x10) != 0 ? null : expiredDayLimit,
                (mask & 0x20) != 0 ? null : statisCacheKeyCount,
                (mask & 0x40) != 0 ? null : cleanTriggerThresholdFactor,
                (mask & 0x80) != 0 ? null : enableReportCacheStatis,
                (mask & 0x100) != 0 ? null : enableReportCacheCleanStatis,
                (mask & 0x200) != 0 ? null : cleanTriggerThresholdTimeInterval,
                (mask & 0x400) != 0 ? null : scanCacheRootpathTimeInterval,
                (mask & 0x800) != 0 ? null : statisKeyAccessTimestampInterval,
                (mask & 0x1000) != 0 ? null : statisKeyAccessCountSampleFactor,
                (mask & 0x2000) != 0 ? null : trimExpiredCacheToLimitSizeFactor,
                (mask & 0x4000) != 0 ? 0 : storageType,
                (mask & 0x8000) != 0 ? false : enableStatisLRUCacheUsage,
                (mask & 0x10000) != 0 ? null : ftList,
                (mask & 0x20000) != 0 ? null : ftScoreLimit,
                (mask & 0x40000) != 0 ? null : cleanOnBackgroundTimeInterval,
                (mask & 0x80000) != 0 ? null : trimExpiredCacheToMinLimitSize,
                (mask & 0x100000) != 0 ? null : lowestSupportAppVersion,
                (mask & 0x200000) != 0 ? null : reportCacheCleanReasonSampleFactor,
                (mask & 0x400000) != 0 ? null : enableReportCleandKeyStatis,
                (mask & 0x800000) != 0 ? null : compressBlackList,
                (mask & 0x1000000) == 0 ? enableAccessedKey : false);
    }

    /**
     * 33554431 equals 0x1FFFFFF, the low 25 bits all set, so each of the 25 arguments is replaced
     * by its default. The explicit nulls, zeros and falses therefore never reach the fields and
     * serve only to select the masked constructor. The result is what Gson starts from before it
     * overwrites the fields present in the JSON.
     */
    public PathConfig() {
        this((Boolean)null,
                (Boolean)null,
                (Boolean)null,
                0L,
                (Integer)null,
                (Integer)null,
                (Double)null,
                (Boolean)null,
                (Boolean)null,
                (Integer)null,
                (Long)null,
                (Integer)null,
                (Double)null,
                (Double)null,
                0,
                false,
                (List)null,
                (Map)null,
                (Integer)null,
                (Long)null,
                (String)null,
                (Double)null,
                (Boolean)null,
                (List)null,
                false,
                33554431,
                (DefaultConstructorMarker)null);
    }
}
