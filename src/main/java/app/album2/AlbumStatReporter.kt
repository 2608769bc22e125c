/*
 * Answers permission checks for album business types by delegating to statImpl, and records every
 * answer it gives. Each public method runs the basic check (shouldReport also runs the api check),
 * passes the combined result to sendStat, which forwards it to recordPrivacyUsage, and then
 * returns that same result to the caller.
 */
package app.album2

import app.galvito.GalviTo
import app.galvito.DefaultGalviTo
import app.registry.ProviderRegistry

object AlbumStatReporter {

    /**
     * Used only by recordLegacyStat as the statKey for its permission check.
     */
    private const val defaultStatKey = "DEFAULT_TEMP_ALBUM_STAT_KEY"

    // 优先使用注册的实现, 获取失败时使用默认实现
    private val statImpl: GalviTo =
        runCatching { ProviderRegistry.getProvider(189796357) as GalviTo }.getOrNull() ?: DefaultGalviTo()

    /** 记录 - 使用默认 statKey, 已废弃 */
    @Deprecated("仅做兼容使用, 请优先使用其他方法")
    fun recordLegacyStat(
        bizType: String
    ) : Boolean {
        val isPermittedBasic = statImpl.isPermittedBasic(bizType, defaultStatKey, null)
        sendStat(null, bizType, null, null, isPermittedBasic)
        return isPermittedBasic
    }

    /** 记录 - 仅校验基础权限 */
    @JvmStatic
    fun recordStat(
        bizType: String,
        statKey: String,
        subKey: String?,
    ) : Boolean {
        val isPermittedBasic = statImpl.isPermittedBasic(
            bizCode = bizType,
            statKey = statKey,
            scene = subKey
        )
        sendStat(null, bizType, statKey, subKey, isPermittedBasic)
        return isPermittedBasic
    }

    /** 记录 - 同时校验基础权限与 api 权限 */
    @JvmStatic
    fun shouldReport(
        bizType: String,
        statKey: String,
        subKey: String?,
        api: String,
    ) : Boolean {
        val isPermittedBasic = statImpl.isPermittedBasic(
            bizCode = bizType,
            statKey = statKey,
            scene = subKey
        )
        // Both checks run before their results are combined, so isPermitted is called even when
        // the basic check has already failed.
        val isPermitted = statImpl.isPermitted(
            api = api,
            bizCode = bizType,
            statKey = statKey,
            scene = subKey,
        )
        sendStat(api, bizType, statKey, subKey, isPermittedBasic && isPermitted)
        return isPermittedBasic && isPermitted
    }

    fun sendStat(
        api: String?,
        bizType: String,
        statKey: String?,
        subKey: String?,
        isPermitted: Boolean,
    ) {
        // Runs whether or not permission was granted; the outcome is passed along in isPermitted.
        statImpl.recordPrivacyUsage(api, bizType, statKey, subKey, isPermitted, true, 0)
    }
}
