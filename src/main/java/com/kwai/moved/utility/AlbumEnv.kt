/*
 * Keeps process-wide album environment values as mutable fields of one object, set by callers and
 * read elsewhere. It also holds two lazily resolved results: the shared Gson and the
 * test-environment flag.
 */
package com.kwai.moved.utility

import com.google.gson.Gson
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.impl.AlbumSdkInner

object AlbumEnv {
    const val defaultLimit = 100

    const val appName = "gifshow"

    // Filled on the first isTestEnv() call once the channel is known
    @Volatile
    private var testEnvCache: Boolean? = null

    @JvmStatic
    var versionCode: Int = 0

    var appVersionName: String = ""

    var sessionId: String = ""

    var deviceId: String = ""

    var deviceBrand: String = "UNKNOWN"

    var deviceModel: String = ""

    var osVersion: String = "UNKNOWN"

    var osName: String = "UNKNOWN"

    var channel: String = "UNKNOWN"

    var locale: String = "UNKNOWN"

    var userToken: String? = null

    var userAgent: String = ""

    var pageSize: Int = defaultLimit

    var pendingCount: Int = 0

    /**
     * Read from AlbumSdkInner.extraConfig only on the first globalGson() call, so the config must
     * be set before then; later changes to it are not picked up.
     */
    private val globalGson: Gson by lazy {
        AlbumSdkInner.extraConfig.gson
    }

    @JvmStatic
    fun globalGson(): Gson {
        val patchProxyResult = PatchProxy.apply(null, null, AlbumEnv::class.java, "11")
        return if (patchProxyResult != PatchProxyResult::class.java) patchProxyResult as Gson else globalGson
    }

    @JvmStatic
    fun isTestEnv(): Boolean {
        val patchProxyResult = PatchProxy.apply(null, null, AlbumEnv::class.java, "12")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        } else if (testEnvCache != null) {
            return testEnvCache!!
        } else if ("UNKNOWN" == channel) {
            return false
        } else {
            // Once cached, later channel changes are ignored; for example, "Auto_Test" matches
            // case-insensitively and fixes the result as true.
            testEnvCache = channel.equals("test", ignoreCase = true) ||
                    channel.equals("test_google_play", ignoreCase = true) ||
                    channel.equals("auto_test", ignoreCase = true)
            return testEnvCache!!
        }
    }
}
