/*
 * Rejects a bundle whose version is below a fixed minimum given to the constructor, and logs both
 * values when it does.
 */
package bundle.rule

import com.kwai.kxb.service.kxbLog
import model.BundleEntity

/**
 * With the default of -1, any bundle with version zero or above passes, so this rule rejects only
 * negative versions.
 */
class MinBundleVersionRule(private val minVersion: Int = -1) : BundleRule {

    override val name: String
        get() = "business min bundle version"

    override fun accept(bundle: BundleEntity): Boolean {
        val accept = bundle.version >= minVersion
        if (!accept) {
            kxbLog.error(
                "min bundle version check failed: scheme is $minVersion, " +
                    "bundle is ${bundle.version}"
            )
        }
        return accept
    }
}
