/*
 * Predicate deciding whether a bundle entity is accepted; implementations return true to keep it.
 */
package app.platform

import bundle.BundleEntity

interface BundleFilter {
    fun accept(kxbBundleInfo: BundleEntity): Boolean
}
