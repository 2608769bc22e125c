/*
 * Collects resource data for one hyId as a Gson-mapped record. addFile fills the URL and file
 * lists, and applyMatch copies version, load and package type from a match.
 */
package app.hybrid.offline

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import app.offline.OfflinePackageMatchInfo

/**
 * 资源相关配置数据
 */
open class ResourceConfig2(@JvmField @SerializedName("hy_id") var hyId: String) {
    @JvmField
    @SerializedName("url")
    var urls = mutableListOf<String>()

    @JvmField
    @SerializedName("files")
    var files = mutableListOf<String>()

    @JvmField
    @SerializedName("hy_version")
    var hyVersion = 0

    @JvmField
    @SerializedName("hy_load_type")
    var loadType = 0

    @JvmField
    @SerializedName("hy_package_type")
    var packageType = 0

    @JvmField
    @SerializedName("hy_count")
    var count = 0

    @JvmField
    @SerializedName("has_hy_config")
    var hasConfig = false

    @JvmField
    @SerializedName("has_hy_package")
    var hasPackage = false

    @JvmField
    @SerializedName("is_common")
    var isCommon: Boolean? = null

    /**
     * Appends url and file at the same index and bumps count. As long as entries arrive only here,
     * count equals the list sizes and urls[i] pairs with files[i].
     */
    fun addFile(url: String, file: String) {
        if (PatchProxy.applyVoidTwoRefs(url, file, this, ResourceConfig2::class.java, "1")) {
            return
        }
        urls.add(url)
        files.add(file)
        count++
    }

    /**
     * Sets hasConfig and copies the match fields; hasPackage and the file lists are left as they
     * were.
     */
    fun applyMatch(matchInfo: OfflinePackageMatchInfo) {
        if (PatchProxy.applyVoidOneRefs(matchInfo, this, ResourceConfig2::class.java, "2")) {
            return
        }
        hasConfig = true
        hyVersion = matchInfo.version
        loadType = matchInfo.loadType
        packageType = matchInfo.packageType
        isCommon = matchInfo.isCommon
    }
}
