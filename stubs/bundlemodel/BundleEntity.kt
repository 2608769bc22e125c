// Bundle framework (outside code): one installed script bundle, as the bundle manager hands it out.
package bundlemodel

import com.kwai.kxb.BundleSource

open class BundleEntity(
    @JvmField val bundleId: String,
    @JvmField val versionCode: Int,
    @JvmField val versionName: String? = null,
    @JvmField val installDirPath: String? = null,
    @JvmField val source: BundleSource = BundleSource.REMOTE,
    @JvmField val taskId: Long = 0L,
)
