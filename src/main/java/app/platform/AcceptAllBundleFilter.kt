package app.platform

import bundle.BundleEntity

/**
 * A default bundle filter which accept all bundles.
 */
class AcceptAllBundleFilter : BundleFilter {
    /**
     * Ignores its argument, so every bundle passes the filter.
     */
    override fun accept(kxbBundleInfo: BundleEntity) = true
}
