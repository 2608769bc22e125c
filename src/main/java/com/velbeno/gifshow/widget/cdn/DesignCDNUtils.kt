/*
 * Turns a design resource token into a local preloaded file path or a CDN-relative path. First the
 * token is matched to a PreloadConfig2 provider by its prefix. That provider's JSON asset for the
 * resource type is parsed into a CdnPathRule, cached by prefix and then by type. The token's hex
 * flag then selects file type, format, dark support and preload host from that rule. composeUrl
 * falls back to a fixed prefix and a token-derived suffix when the lookup yields nothing, and both
 * URL methods pass their result through PreloadUtils.mapUrl. Lookup failures are logged and
 * reported and come back as null, but fallback composition can throw.
 */
package com.velbeno.gifshow.widget.cdn

import android.content.Context
import androidx.annotation.IntDef
import app.album3.IoUtils
import cdn.preload.CdnPathRule
import cdn.preload.PreloadConfig2
import cdn.preload.PreloadManager
import cdn.preload.PreloadUtils
import com.google.gson.Gson
import com.kwai.plugin.dva.split.SplitAssetHelper
import com.velbeno.utility.Log
import java.util.concurrent.ConcurrentHashMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import reflect.TypeReference

object DesignCDNUtils {
    const val TAG = "design_cdn#ui"

    /**
     * Flag layout, read from "0x" plus seven hex digits: bits 20-27 index the file type, 12-19 the
     * preload host, 4-7 the format, and 0-3 mark dark support; bits 8-11 are not read. For
     * example, "0x0102031" gives file type 1, preload host 2, format 3 and dark support.
     */
    private const val FT_MASK = 0x0FF00000 // 文件类型索引
    private const val FORMAT_MASK = 0x000000F0 // 格式索引
    private const val DARK_MASK = 0x0000000F // 是否支持暗黑
    private const val PRELOAD_MASK = 0x000FF000 // 预下载 MASK

    const val DARK_SUFFIX = "_dark"

    private const val LIGHT_DIR = "light/"
    private const val DARK_DIR = "dark/"

    private const val ICON_PREFIX = "kos/nlav11289/kidcdn/1/"
    private const val MOTION_PREFIX = "kos/nlav11289/kidcdn/motion/1/"

    /**
     * Parsed rules keyed by provider prefix, then resource type; filled only by getCDNInfo and
     * never cleared here.
     */
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, CdnPathRule>>()

    /**
     * Callers pass mode to choose between dark and light variants where the entry allows dark.
     * URI_URL picks dark and URI_PATH picks light. URI_ALL picks dark only while
     * PreloadManager.shouldPreload() is true.
     */
    @IntDef(
        URIMode.URI_PATH,
        URIMode.URI_URL,
        URIMode.URI_ALL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class URIMode {
        companion object {
            const val URI_ALL = 0
            const val URI_PATH = 1
            const val URI_URL = 2
        }
    }


    /**
     * Yields only a local preloaded file path. It returns null when the flag names no preload
     * host, when the file is missing from both the dark and light folders, or when any lookup
     * fails. The default 0 is URI_ALL.
     */
    @JvmStatic
    @JvmOverloads
    fun composePath(
        context: Context,
        resType: String,
        token: String,
        @URIMode mode: Int = 0,
    ): String? {
        return composePathOrUrlInternal(context, resType, token, mode, URIMode.URI_PATH)
    }

    @JvmStatic
    @JvmOverloads
    fun composeUrl(
        context: Context,
        resType: String,
        token: String,
        @URIMode mode: Int = URIMode.URI_ALL,
    ): String? {
        // The URI_URL target ignores preload hosts. A null or empty result is reported as an
        // exception but not thrown, and the fallback path replaces it.
        return composePathOrUrlInternal(context, resType, token, mode, URIMode.URI_URL)
            .let {
                val fallbackPath = if (it.isNullOrEmpty()) {
                    IllegalArgumentException("CDN Json 未包含对应 token: $token").apply {
                        PreloadUtils.reportException(this)
                    }

                    // This call sits outside any catch, so its IllegalArgumentException for
                    // unsupported motion tokens or resource types reaches the caller.
                    composeFallbackPath(context, resType, token, mode).apply {
                        Log.g(TAG, "composeCDN use fallback path: $this")
                    }
                } else {
                    it
                }
                PreloadUtils.mapUrl(fallbackPath)
            }.apply {
                Log.g(TAG, "composeUrl cdn url: $this")
            }
    }

    /**
     * Skips the JSON token lookup and always builds the fallback path, so the same exceptions as
     * composeFallbackPath can propagate.
     */
    @JvmStatic
    @JvmOverloads
    fun composeFallbackUrl(
        context: Context,
        resType: String,
        token: String,
        @URIMode mode: Int = URIMode.URI_ALL,
    ): String? {
        return PreloadUtils.mapUrl(composeFallbackPath(context, resType, token, mode)).apply {
            Log.g(TAG, "composeFallbackUrl cdn url: $this")
        }
    }

    /**
     * Resolves provider, rule and token entry, decodes the flag, then lets targetUriMode pick the
     * output form. mode is only passed on for the dark choice, and each missing piece returns null
     * after logging or reporting.
     */
    private fun composePathOrUrlInternal(
        context: Context,
        resType: String,
        token: String,
        @URIMode mode: Int,
        targetUriMode: Int
    ): String? {
        try {
            // 按前缀匹配 Provider
            val provider = getCDNProvider(token) ?: return null
            val cdnInfo = getCDNInfo(context, provider, resType, token) ?: return null
            val tokenInfo = (cdnInfo.cdnInfoCache[token] as? Map<String, Any?>) ?: run {
                "composePathOrUrlInternal token not found $token cdnInfo: $cdnInfo".also {
                    Log.d(TAG, it)
                    PreloadUtils.reportException(IllegalArgumentException(it))
                }
                return null
            }
            val name = tokenInfo["name"] as? String
            val flag = tokenInfo["flag"] as? String
            // The flag must be "0x" plus seven characters, a length of 9. Non-hex characters pass
            // this check but make Integer.decode throw, which the catch below turns into null.
            if (name == null || flag == null || !flag.startsWith("0x") || flag.length != 2 + 7) {
                "composePathOrUrlInternal tokenInfo error name: $name flag: $flag".also {
                    Log.d(TAG, it)
                    PreloadUtils.reportException(IllegalArgumentException(it))
                }
                return null
            }
            val flagInt = Integer.decode(flag)

            val ftIndex = (flagInt and FT_MASK).ushr(20)
            val picFormatIndex = (flagInt and FORMAT_MASK).ushr(4)
            // Only a dark nibble of exactly 1 counts as dark support; values 2 to 15 read as no
            // dark variant.
            val hasDarkMode = (flagInt and DARK_MASK) == 1
            val preloadIndex = (flagInt and PRELOAD_MASK).ushr(12)

            Log.g(
                TAG,
                "composePathOrUrlInternal flag: $flagInt ft: $ftIndex format: $picFormatIndex hasDark: $hasDarkMode preload:$preloadIndex"
            )

            // getOrNull gives null for an index past the list, so a flag pointing beyond the
            // rule's lists yields null rather than an exception.
            val fileType = cdnInfo.fileTypes.getOrNull(ftIndex) ?: return null
            val format = cdnInfo.formats.getOrNull(picFormatIndex) ?: return null
            // An index of 255 (0xFF) means the entry has no preload host.
            val preloadHost = if (preloadIndex != 255) cdnInfo.backupHosts?.get(preloadIndex) else null

            // Under URI_ALL, a preload host commits to the local path: if that file is missing the
            // result is null, not the CDN path.
            return when (targetUriMode) {
                URIMode.URI_ALL -> {
                    if (preloadHost.isNullOrEmpty()) {
                        composeCDNPath(
                            cdnInfo.path,
                            fileType,
                            name,
                            hasDarkMode,
                            mode,
                            format
                        )
                    } else {
                        composePreloadPath(
                            resType,
                            preloadHost,
                            fileType,
                            token,
                            hasDarkMode,
                            format,
                            mode
                        )
                    }
                }

                URIMode.URI_PATH -> {
                    if (preloadHost.isNullOrEmpty()) {
                        null
                    } else {
                        composePreloadPath(
                            resType,
                            preloadHost,
                            fileType,
                            token,
                            hasDarkMode,
                            format,
                            mode
                        )
                    }
                }

                // URI_URL always builds the CDN path, even when a preload host exists.
                URIMode.URI_URL -> {
                    composeCDNPath(
                        cdnInfo.path,
                        fileType,
                        name,
                        hasDarkMode,
                        mode,
                        format
                    )
                }
                else -> {
                    null
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.g(TAG, "composePathOrUrlInternal token: $token mode: $targetUriMode error: $e")
            PreloadUtils.reportException(e)
        }
        return null
    }

    // img/png/4.png
    private fun composeCDNPath(
        cdnPath: String,
        fileType: String,
        name: String,
        hasDarkMode: Boolean,
        @URIMode mode: Int,
        format: String,
    ): String {
        // Example: path "/kid/", file type "img", name "4", format "png", with dark allowed and
        // URI_URL, gives "/kid/img/4_dark.png", then "kid/img/4_dark.png" after the strip below.
        val sb = StringBuilder(
            "$cdnPath$fileType/$name"
        )
        if (hasDarkMode && (mode == URIMode.URI_URL || (mode == URIMode.URI_ALL && PreloadManager.shouldPreload()))) {
            sb.append(DARK_SUFFIX)
        }
        sb.append(
            ".$format"
        )
        var result = sb.toString()
        // The length check leaves a lone "/" unchanged; only one leading slash is removed.
        if (result.length > 1 && result.startsWith("/")) {
            result = result.substring(1)
        }
        Log.g(TAG, "composeCDN cdn path: $result")
        return result
    }

    // 预下载路径：preloadDir + fileType + "/" + light|dark 目录 + token + "." + format，文件不存在时返回 null
    private fun composePreloadPath(
        resType: String,
        preloadHost: String,
        fileType: String,
        token: String,
        hasDarkMode: Boolean,
        format: String,
        @URIMode mode: Int
    ): String? {
        // When no directory is returned, the method returns null without checking any file.
        val preloadDir = DesignPreloadManager.getPreloadDir(token, resType, preloadHost)
        var preloadPath: String? = null
        if (preloadDir != null) {
            // The file name uses the token rather than the JSON entry's name, unlike
            // composeCDNPath.
            val isDark = hasDarkMode && resolveUriMode(mode) == URIMode.URI_URL
            preloadPath = StringBuilder()
                .append(preloadDir)
                .append(fileType)
                .append("/")
                .append(if (isDark) DARK_DIR else LIGHT_DIR)
                .append(token)
                .append(".").append(format)
                .toString()
            var exist = PreloadUtils.fileExists(preloadPath)
            Log.g(TAG, "composePreload path: $preloadPath exist: $exist")
            // 找亮色
            if (!exist && isDark) {
                // String.replace swaps every "dark/" in the whole string, including any inside
                // preloadDir, not only the folder segment added above.
                preloadPath = preloadPath.replace(DARK_DIR, LIGHT_DIR)
                exist = PreloadUtils.fileExists(preloadPath)
                Log.g(TAG, "composePreload path: $preloadPath exist: $exist")
            }
            if (!exist) {
                preloadPath = null
            }
        }
        return preloadPath
    }

    /**
     * Other values pass through unchanged, so an unknown mode is treated as neither dark nor light
     * by name and simply never equals URI_URL.
     */
    private fun resolveUriMode(mode: Int): Int {
        return if (mode == URIMode.URI_ALL) {
            if (PreloadManager.shouldPreload()) URIMode.URI_URL else URIMode.URI_PATH
        } else {
            mode
        }
    }

    /**
     * The dark suffix is added whenever the mode selects dark, without consulting the token's
     * flag, so tokens without a dark variant still get "_dark".
     */
    private fun composeFallbackPath(context: Context, resType: String, token: String, @URIMode mode: Int): String {
        val fallbackPrefix = getFallbackPrefix(context, resType, token)
        val fallbackSuffix = when (resType) {
            "icon" -> {
                ".webp"
            }

            "motion" -> {
                // Substrings are tested in this order and the first match wins, so
                // "a_lottie_gif_1" gets ".json".
                if (token.contains("_lottie_")) {
                    ".json"
                } else if (token.contains("_frame_")) {
                    ".zip"
                } else if (token.contains("_awebp_")) {
                    ".webp"
                } else if (token.contains("_gif_")) {
                    ".gif"
                } else {
                    throw IllegalArgumentException("不支持的动画类型：$token")
                }
            }

            else -> {
                ""
            }
        }

        // Example: icon token "home" with URI_URL and no provider rule gives ICON_PREFIX followed
        // by "home_dark.webp".
        val fallbackPath = if (mode == URIMode.URI_URL || (mode == URIMode.URI_ALL && PreloadManager.shouldPreload())) {
            "$fallbackPrefix$token$DARK_SUFFIX$fallbackSuffix"
        } else {
            "$fallbackPrefix$token$fallbackSuffix"
        }
        return fallbackPath
    }

    private fun getFallbackPrefix(context: Context, resType: String, token: String): String {
        val provider = getCDNProvider(token)
        provider?.let {
            // Passing no token accepts any rule already loaded for this type, whether or not it
            // lists the token.
            getCDNInfo(context, it, resType)?.also { cdnInfo ->
                if (cdnInfo.path.isNotEmpty()) {
                    // Drops a leading slash, matching the leading-slash strip in
                    // composeCDNPath. "/kid/" becomes "kid/".
                    return cdnInfo.path.removePrefix("/")
                }
            }
        }
        // Reached when there is no provider or no usable rule; resource types other than motion
        // and icon throw here.
        return when (resType) {
            "motion" -> {
                MOTION_PREFIX
            }

            "icon" -> {
                ICON_PREFIX
            }

            else -> {
                throw java.lang.IllegalArgumentException("不支持的资源类型：$resType")
            }
        }
    }

    /**
     * A cached rule is served when it exists and, if a token is given, contains that token.
     * Otherwise the JSON asset is read and parsed again, so a token absent from the cached rule
     * causes a reload on every lookup.
     */
    fun getCDNInfo(context: Context, provider: PreloadConfig2, resType: String, token: String? = null): CdnPathRule? {
        val key = provider.getPrefix()
        var typeConfig = cache[key]
        if (typeConfig != null && typeConfig.isNotEmpty()) {
            typeConfig[resType]?.let {
                if (token == null || it.cdnInfoCache.containsKey(token)) {
                    return it
                }
            }
        }
        val error = kotlin.runCatching<Unit> {
            // The provider maps the resource type to a string resource whose value names the asset
            // file to open.
            provider.getConfigJsonMap()[resType]?.let { jsonResId ->
                context.getString(jsonResId)?.let { json ->
                    SplitAssetHelper.open(context.assets, json).use {
                        parseCDNInfo(Gson().fromJson(IoUtils.readStreamToString(it),
                            object : TypeReference<Map<String, Any>>() {}.type))?.let { cdnConfig ->
                            if (cache.containsKey(key)) {
                                typeConfig = cache[key]
                                if (typeConfig != null) {
                                    typeConfig!!.putIfAbsent(resType, cdnConfig)
                                }
                            } else {
                                typeConfig = ConcurrentHashMap()
                                typeConfig!!.putIfAbsent(resType, cdnConfig)
                                cache.putIfAbsent(key, typeConfig!!)
                            }
                            if (token == null || cdnConfig.cdnInfoCache.containsKey(token)) {
                                // runCatching, let and use are inline, so this return leaves
                                // getCDNInfo directly while use still closes the stream.
                                return cdnConfig
                            }
                        }
                    }

                }
            }
        }.exceptionOrNull()
        error?.printStackTrace()
        // 未获取到可用的 CDN 信息
        "getCDNInfo prefix: $key token: $token resType: $resType".also { msg ->
            Log.d(TAG, msg)
            // Reached whenever no rule matched, not only on exceptions; error is then null and the
            // report has no cause.
            PreloadUtils.reportException(IllegalArgumentException("$msg 获取 CDN 信息失败", error))
        }
        return null
    }

    /**
     * path, host, ft and format must be present and non-empty, while preload may be missing. The
     * casts check only that a value is a List, not its element types, and the whole raw map is
     * also handed to CdnPathRule.
     */
    private fun parseCDNInfo(cdn: Map<String, Any?>?): CdnPathRule? {
        if (cdn.isNullOrEmpty()) {
            return null
        }
        val path = cdn["path"] as? String
        val host = cdn["host"] as? List<String>
        val fts = cdn["ft"] as? List<String>
        val formats = cdn["format"] as? List<String>
        val preload = cdn["preload"] as? List<String>

        if (path.isNullOrEmpty() || host.isNullOrEmpty() || fts.isNullOrEmpty() || formats.isNullOrEmpty()) {
            return null
        }
        return CdnPathRule(path, host, fts, formats, preload, cdn)
    }

    /**
     * The first config in configList order whose prefix plus an underscore starts the token wins.
     * Prefix "ic" matches "ic_home" but not "icon_home". A config with an empty prefix is the
     * default, and if several exist the last one seen is used.
     */
    private fun getCDNProvider(token: String): PreloadConfig2? {
        var provider: PreloadConfig2? = null
        for (config in PreloadManager.configList) {
            val prefix = config.getPrefix()
            if (prefix.isEmpty()) {
                provider = config
                continue
            }
            if (token.startsWith("${prefix}_")) {
                return config
            }
        }
        // Reported only when neither a prefix match nor a default config exists.
        if (provider == null) {
            "getCDNProvider not found $token".also {
                PreloadUtils.reportException(IllegalArgumentException(it))
                Log.d(TAG, it)
            }
        }
        return provider
    }
}
