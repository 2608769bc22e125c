/*
 * Adapts BundleCache to the turbo BundleLoader interface for one bundle id and minimum version
 * code fixed at construction. getBundle ignores the requested name and always asks BundleCache for
 * that fixed pair, so each instance serves one bundle. Each member first offers its call to
 * PatchProxy.
 */
package app.bundle

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BundleLoader(@JvmField val bundleId: String, @JvmField val versionCode: Int) :
    turbo.data.loader.BundleLoader {
    override suspend fun getDefaultBundleName(): String? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val patchProxyResult =
                PatchProxy.applyOneRefs(continuation, this, BundleLoader::class.java, "3")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return@suspendCoroutineUninterceptedOrReturn patchProxyResult
            }
            TODO("Not yet implemented")
        }

    override suspend fun resolveBundleName(bundleName: String): String? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val patchProxyResult = PatchProxy.applyTwoRefs(
                bundleName,
                continuation,
                this,
                BundleLoader::class.java,
                "2"
            )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return@suspendCoroutineUninterceptedOrReturn patchProxyResult
            }
            TODO("Not yet implemented")
        }

    /**
     * Any bundleName yields the same result. The draft may come from the cache or from a blocking
     * local load, so this call can wait until the bundle manager finishes loading.
     */
    override fun getBundle(bundleName: String): CollageDraft? {
        val patchProxyResult =
            PatchProxy.applyOneRefs(bundleName, this, BundleLoader::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as CollageDraft?
        }
        return BundleCache.getBundle(bundleId, versionCode)
    }
}
