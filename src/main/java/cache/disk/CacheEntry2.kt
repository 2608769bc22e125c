/*
 * Holds one cached file's metadata as mutable fields that callers read and change directly, and
 * writes itself out as JSON whose keys match the @SerializedName names. The login-unused counter
 * is tied to a stored date string: updateLoginNoUseCount raises it when PathRewriter.getToday
 * returns a different value, and touch clears it while stamping the access time.
 */
package cache.disk

import app.path.PathRewriter
import app.util6.StringBuilderCache
import com.google.gson.annotations.SerializedName

/**
 * 缓存项
 *
 * 每个实例对应一个已缓存的文件，包含清理和统计所需的元数据：
 * - 文件大小
 * - 上次访问时间
 * - 登录未使用计数：每天最多自增一次
 * - 命中/缺失计数：用于缓存效率统计
 */
class CacheEntry2(
    //缓存键
    @SerializedName("key")
    @JvmField
    val key: String,

    //文件大小
    @SerializedName("fileSize")
    @JvmField
    var fileSize: Long,

    //登录未使用
    @SerializedName("loginNoUseCount")
    @JvmField
    var loginNoUseCount: Int = 0,

    //上次访问时间
    @SerializedName("lastAccessTime")
    @JvmField
    var lastAccessTime: Long = System.currentTimeMillis(),

    //是否刷新
    @SerializedName("isReNew")
    @JvmField
    var reNew: Boolean = false,

    //命中次数
    @SerializedName("hitCount")
    @JvmField
    var hitCount: Int = 0,

    //未命中次数
    @SerializedName("missCount")
    @JvmField
    var missCount: Int = 0,

    //登录未使用计数的最后更新日期
    @SerializedName("lastLoginNoUseCountUpdateDate")
    @JvmField
    var lastLoginNoUseCountUpdateDate: String = PathRewriter.getToday()
) {

    /**
     * 日期变化时登录未使用次数自增，返回是否已更新
     */
    fun updateLoginNoUseCount(): Boolean {
        // The count rises at most once per distinct date value. An entry built with the default
        // date does not count on the day it was created, and repeated calls on that same day
        // return false.
        val today: String = PathRewriter.getToday()
        if (today != lastLoginNoUseCountUpdateDate) {
            loginNoUseCount++
            lastLoginNoUseCountUpdateDate = today
            return true
        }
        return false
    }

    //标记为刚访问
    fun touch() {
        // 确保项目状态是新的
        loginNoUseCount = 0
        // touch leaves lastLoginNoUseCountUpdateDate unchanged, so after a touch the next
        // updateLoginNoUseCount on a different date moves the count from 0 to 1.
        lastAccessTime = System.currentTimeMillis()
    }

    fun toJson(): String = toJsonString()

    fun toJsonString(): String {
        val sb = StringBuilderCache.INSTANCE.acquire()
            .append("{\"key\":\"").append(key)
            .append("\",\"lastLoginNoUseCountUpdateDate\":\"").append(lastLoginNoUseCountUpdateDate).append("\"")
            .append(",\"fileSize\":").append(fileSize)
            .append(",\"loginNoUseCount\":").append(loginNoUseCount)
            .append(",\"lastAccessTime\":").append(lastAccessTime)
        // reNew, hitCount and missCount are written only when they differ from false and 0, so an
        // unused entry yields just the five fields above.
        if (reNew) {
            sb.append(",\"isReNew\":").append(reNew)
        }
        if (hitCount != 0) {
            sb.append(",\"hitCount\":").append(hitCount)
        }
        if (missCount != 0) {
            sb.append(",\"missCount\":").append(missCount)
        }
        sb.append("}")
        return sb.toString()
    }
}
