/*
 * Gson model of one sub-bundle entry, mapping the JSON keys name, icons, checksum and dMode onto
 * its fields.
 */
package bundle2

import com.google.gson.annotations.SerializedName

class SubBundleConfig(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icons")
    val urls: List<String> = emptyList(),
    @SerializedName("checksum")
    val md5: String = "",
    @SerializedName("dMode")
    val downloadMode: Int = 1,
    @Transient
    var installed: Boolean = false
) {

    /**
     * A bundle with [downloadMode] 2 always counts as installed.
     */
    val isInstalled: Boolean
        get() = downloadMode == 2 || installed

    /**
     * Prints the derived isInstalled rather than the raw installed flag.
     */
    override fun toString(): String {
        return "SubBundleConfig(name=$name, downloadMode=$downloadMode, isInstalled=$isInstalled)"
    }


}
