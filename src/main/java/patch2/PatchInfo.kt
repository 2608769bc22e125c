/*
 * Describes one patch entry filled in by Gson and orders entries by delta type, then by name.
 */
package patch2

import com.google.gson.annotations.SerializedName
import com.kwai.kds.patcher.delta.DeltaType
import java.io.File

class PatchInfo : Comparable<PatchInfo> {

    /**
     * Reading any lateinit field before Gson has set it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    lateinit var name: String

    @SerializedName("oldName")
    lateinit var oldName: String

    @SerializedName("deltaType")
    lateinit var deltaType: DeltaType

    @SerializedName("md5")
    lateinit var md5: String

    val patchPath: String
        get() {
            val patchPostfix = ".patch"
            var suffix = ""
            // Only UPDATE entries get a file name. With separator "/", the name "lib/a.so" gives
            // "lib_a.so.patch"; any other type yields an empty string.
            if (deltaType == DeltaType.UPDATE) {
                suffix = "${name.replace(File.separator, "_")}$patchPostfix"
            }
            return suffix
        }

    /**
     * 先按 deltaType 排序，再按 name 排序
     */
    override fun compareTo(other: PatchInfo): Int {
        val compareType = deltaType.compareTo(other.deltaType)
        if (compareType != 0) {
            return compareType
        }
        return name.compareTo(other.name)
    }
}
