/*
 * Carries a bundle's download details and its sub-bundle files, and turns them into a
 * RemoteBundleConfig for the update code.
 */
package bundle2

import app.update.RemoteBundleConfig

class BundleInfo(
    val bundleId: String = "", val versionCode: Int = 0, val versionName: String = "",
    val url: String = "", val md5: String = ""
) {
    companion object {
        const val INVALID_TASK_ID = -1L
    }

    /**
     * Stays null until set; toConfig passes it through unchanged.
     */
    var localPath: String? = null

    var subBundles: List<SubBundleFile> = emptyList()

    fun toConfig(): RemoteBundleConfig {
        val config = RemoteBundleConfig(
            bundleId,
            versionCode,
            versionName,
            INVALID_TASK_ID,
            url,
            md5 = md5,
            localPath = localPath
        )
        // Each SubBundleFile weight becomes downloadMode, so a file with weight 2 yields a
        // SubBundleConfig whose isInstalled is true.
        config.patchList = subBundles.map {
            SubBundleConfig(
                name = it.name,
                urls = it.urls,
                md5 = it.md5,
                downloadMode = it.weight,
            )
        }
        return config
    }
}
