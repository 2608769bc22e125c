// Stand-in for the client of the maker's bundle pack server (the KDS build tasks a QR code names by
// pack id): no such server is reachable here, so every query fails.
package com.kwai.kop.debug.update.api

import io.reactivex.Single
import java.io.IOException

object BundlePackApi {

    /** Asks [packHost] for the build tasks [packIds]: fails, no pack server is reachable. */
    fun queryBundlePacks(packHost: String?, packIds: List<String>): Single<BundlePackResponse> =
        Single.error(IOException("bundle pack server ${packHost.orEmpty()} is not reachable for $packIds"))
}

/** The build tasks of a pack. */
class BundlePackResponse(val list: List<BundlePackTask>)

/** One build task: the bundle it built for one platform, where its zip is, and the page to open. */
class BundlePackTask(
    val platform: String,
    val bundleType: String,
    val bundleId: String,
    val versionCode: Int,
    val version: String,
    val url: String,
    val zipMd5: String,
    val scheme: String?,
) {
    val isAndroidTask: Boolean
        get() = platform == "android"
}
