package app.kop.bundle

import com.kwai.kop.model.KopBundleCacheType
import com.kwai.kop.model.KopBundleSource
import org.json.JSONObject

/**
 * One bundle known to the bundle manager: id and version, where it is installed, how it got
 * onto the device, where it was loaded from, and its extra JSON (degrade url, min app version...).
 */
data class KopBundle @JvmOverloads constructor(
    val bundleId: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val installPath: String = "",
    val source: KopBundleSource = KopBundleSource.UNKNOWN,
    var cacheType: KopBundleCacheType = KopBundleCacheType.UNKNOWN,
    val extraInfo: String = "",
) {
    /** The extra info parsed as JSON, or null when it is empty or not JSON. */
    val extraJson: JSONObject? by lazy {
        if (extraInfo.isEmpty()) null else try {
            JSONObject(extraInfo)
        } catch (e: Exception) {
            null
        }
    }

    fun getName(): String = bundleId

    fun getPath(): String = installPath

    fun getVersion(): Int = versionCode
}
