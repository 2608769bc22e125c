// Outside code (bundle platform model): one bundle's version and download data as the platform keeps it.
package kopmodel

import platform.MediaSourceManager

class ConfigModel(
    val bundleId: String,
    val versionCode: Int,
    val versionName: String?,
    val url: String?,
    val md5: String?
) : MediaSourceManager {
    var extra: String? = null
}
