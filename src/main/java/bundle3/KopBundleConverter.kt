/*
 * Maps a KopBundle into the BundleInfo model, turning its source and cache-type enums into fixed
 * strings.
 */
package bundle3

import app.kop.bundle.KopBundle
import com.kwai.kop.model.KopBundleCacheType
import com.kwai.kop.model.KopBundleSource
import bundleinfo.BundleInfo

object KopBundleConverter {

    fun convert(bundle: KopBundle): BundleInfo {
        // Arguments are positional, so their order must match the BundleInfo constructor; the last
        // one is passed as null.
        return BundleInfo(
            bundle.bundleId,
            bundle.versionCode,
            bundle.versionName,
            bundle.installPath,
            sourceName(bundle.source),
            cacheTypeName(bundle.cacheType),
            bundle.extraInfo,
            null)
    }

    fun cacheTypeName(type: KopBundleCacheType): String {
        return when(type) {
            KopBundleCacheType.MEMORY -> "MEMORY"
            KopBundleCacheType.DISK -> "DISK"
            // AIR is reported as NETWORK; any unlisted cache type becomes UNKNOWN.
            KopBundleCacheType.AIR -> "NETWORK"
            else -> "UNKNOWN"
        }
    }

    fun sourceName(source: KopBundleSource): String {
        return when(source) {
            KopBundleSource.PRESET -> "PRESET"
            KopBundleSource.REMOTE -> "REMOTE"
            KopBundleSource.UNKNOWN -> "UNKNOWN"
        }
    }
}
