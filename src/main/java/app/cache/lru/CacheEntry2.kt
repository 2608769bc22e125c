/*
 * Holds the statistics for one cached key: sizes, file and empty counts, a version counter and the
 * last date that counter moved. The Gson field names are the short keys "b" to "i".
 * refreshUpdateDate raises versionCount at most once for each new value returned by
 * PathRewriter.getToday, and clearVersionCount resets it to zero. Each method reports whether it
 * changed anything, so callers persist only on change. toJsonString writes JSON by hand with the
 * same short keys, so the stored strings can be parsed back into this class.
 */
package app.cache.lru

import com.google.gson.annotations.SerializedName
import app.path.PathRewriter
import app.util6.StringBuilderCache

/**
 * 缓存条目统计信息
 * 用于记录单个缓存项的详细统计数据以及大小信息
 *
 * @param sizeBytes 缓存条目的大小（字节）
 * @param maxSizeBytes 最大容量
 * @param fileCount 文件数量
 * @param emptyCount 空数量
 * @param totalSize 总版本大小
 * @param versionCount 版本数量
 * @param lastUpdateTime 最后更新时间
 * @param lastLoginNoUseCountUpdateDate 最后一次计数的日期
 */
class CacheEntry2(
    /**
     * 缓存条目的大小（字节）
     * 用于记录磁盘占用情况
     */
    @SerializedName("b")
    var sizeBytes: Long,
    /* 最大容量 */
    @SerializedName("c")
    var maxSizeBytes: Long,
    /* 文件数量 */
    @SerializedName("d")
    var fileCount: Long,
    /* 空数量 */
    @SerializedName("e")
    var emptyCount: Long,
    /* 总版本大小 */
    @SerializedName("f")
    var totalSize: Long,

    /**
     * 版本数量
     * 日期变化时加一，最大容量变大时清零
     */
    @SerializedName("g")
    var versionCount: Int,

    /**
     * 最后更新时间
     */
    @SerializedName("h")
    var lastUpdateTime: Long,

    /**
     * 最后一次增加版本计数的日期
     */
    @SerializedName("i")
    var lastLoginNoUseCountUpdateDate: String
) {
    /**
     * 检查并刷新日期，如果日期发生变化则增加版本计数
     * @return 是否进行了刷新操作
     */
    fun refreshUpdateDate(): Boolean {
        // The check is plain string inequality, so any value that differs from the stored one
        // counts; for example, a stored "D1" and a returned "D2" raise versionCount from 4 to 5.
        val today = PathRewriter.getToday()
        return if (today != lastLoginNoUseCountUpdateDate) {
            // 增加版本计数
            versionCount += 1
            // Storing the new value makes later calls with the same value return false, so three
            // calls on one day add only one.
            lastLoginNoUseCountUpdateDate = today
            true
        } else {
            false
        }
    }


    /**
     * 清空版本统计数量
     * 当最大大小发生变化时调用，用于重置版本计数
     * @return 是否进行了清空操作（原值不为0时才需要清空）
     */
    fun clearVersionCount(): Boolean {
        // Returning false when the counter is already zero lets recordEntry skip persisting when
        // nothing changed.
        return if (versionCount != 0) {
            versionCount = 0
            true
        } else {
            false
        }
    }

    /**
     * 将缓存条目的统计信息转换为JSON字符串
     * 使用StringBuilderCache拼接字符串
     * 除b、g、i外，值为0L的字段不写入结果字符串
     */
    fun toJsonString(): String {
        val builder = StringBuilderCache.INSTANCE.acquire()
        // The keys match the @SerializedName names, so the output can be parsed back into this
        // class.
        builder.append("""{"b":""")
        builder.append(sizeBytes)

        // 只有在maxSizeBytes不为0L时才添加到结果字符串中
        if (maxSizeBytes != 0L) {
            builder.append(""","c":""")
            builder.append(maxSizeBytes)
        }

        // 只有在fileCount不为0时才添加到结果字符串中
        if (fileCount != 0L) {
            builder.append(""","d":""")
            builder.append(fileCount)
        }

        // 只有在emptyCount不为0时才添加到结果字符串中
        if (emptyCount != 0L) {
            builder.append(""","e":""")
            builder.append(emptyCount)
        }

        // 只有在totalSize不为0时才添加到结果字符串中
        if (totalSize != 0L) {
            builder.append(""","f":""")
            builder.append(totalSize)
        }

        // versionCount is always written, even when it is 0.
        builder.append(""","g":""")
        builder.append(versionCount)

        // 只有在lastUpdateTime不为0时才添加到结果字符串中
        if (lastUpdateTime != 0L) {
            builder.append(""","h":""")
            builder.append(lastUpdateTime)
        }

        // The date is always written, as a quoted string.
        builder.append(""","i":"""")
        builder.append(lastLoginNoUseCountUpdateDate)
        builder.append("\"")

        builder.append("}")
        return builder.toString()
    }
}
