// Kxb bundle SDK (outside code): one resource (sub bundle) of an installed bundle, as a load answers it.
package loadresult

import java.io.File

class BundleResourceEntity(
    val bundleId: String,
    val versionCode: Int,
    val index: Int,
    val name: String,
    val file: File,
)
