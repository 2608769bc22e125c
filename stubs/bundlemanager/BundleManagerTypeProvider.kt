// KOP bundle platform (outside code): tells which bundle manager serves KOP bundles.
package bundlemanager

import com.kwai.kop.KopBundleManagerType
import com.kwai.kop.KopExpConfig

interface BundleManagerTypeProvider {
    /** By default the type the "kop_bundle_manager_type" switch names (an ordinal); KXB if it is out of range. */
    fun getBundleManagerType(): KopBundleManagerType =
        KopBundleManagerType.values().getOrElse(KopExpConfig.bundleManagerTypeIndex) { KopBundleManagerType.KXB }

    /** The bundle manager to use: [getBundleManagerType] unless a provider decides otherwise. */
    fun provideBundleManagerType(): KopBundleManagerType = getBundleManagerType()
}
