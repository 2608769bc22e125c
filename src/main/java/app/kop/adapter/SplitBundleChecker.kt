/*
 * Accepts a bundle exactly when SplitHelper.b.b returns true for it.
 */
package app.kop.adapter

import app.platform.BundleFilter
import app.kop.bundle.BundleEntity
import com.kwai.kop.internal.kxb.compatibility.SplitHelper

class SplitBundleChecker : BundleFilter {
    override fun accept(kxbBundleInfo: BundleEntity): Boolean =
        SplitHelper.b.b(kxbBundleInfo)
}
