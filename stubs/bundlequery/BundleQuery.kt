// Kxb bundle SDK (outside code): look-ups of one platform's bundles.
package bundlequery

import bundle.BundleEntity
import com.kwai.kxb.KxbBundleManager

/** The newest installed version of [bundleId]. */
fun KxbBundleManager.queryInstalledBundle(bundleId: String): BundleEntity? = queryDatabaseBundle(bundleId)

/** The newest version of [bundleId] loaded in this process. */
fun KxbBundleManager.queryLocalBundle(bundleId: String): BundleEntity? = queryMemoryBundle(bundleId)
