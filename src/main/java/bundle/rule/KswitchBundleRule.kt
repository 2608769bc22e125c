/*
 * Rejects a bundle whose version is below a minimum read from ExpConfig for its bundle id and the
 * platform type given at construction, and logs both versions on rejection.
 */
package bundle.rule

import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.kxbLog
import model.BundleEntity

class KswitchBundleRule(
    private val mPlatformType: PlatformType
) : BundleRule {

    override val name: String
        get() = "kswitch min bundle version"

    override fun accept(bundle: BundleEntity): Boolean {
        // The minimum is read again on every call rather than kept, so with a minimum of 5 a
        // bundle at version 4 fails.
        val minVersion = ExpConfig.getMinBundleVersion(bundle.bundleId, mPlatformType)
        val accept = bundle.version >= minVersion
        if (!accept) {
            kxbLog.error(
                "min bundle version check failed: kswitch is $minVersion, bundle is ${bundle.version}"
            )
        }
        return accept
    }
}
