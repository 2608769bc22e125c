/*
 * Contract for deciding whether a bundle entity has files; implementations choose how.
 */
package app.bundle.check

import bundle.BundleEntity

interface BundleCheck {
    fun hasFiles(bundleEntity: BundleEntity): Boolean
}
