/*
 * Declares lookups for a default bundle name, name resolution, and fetching a CollageDraft.
 */
package yoda.bundle

import app.bundle.CollageDraft

interface BundleLoader {
    suspend fun getDefaultBundleName(): String?

    suspend fun resolveBundleName(bundleName: String): String?

    fun getBundle(bundleName: String): CollageDraft?
}
