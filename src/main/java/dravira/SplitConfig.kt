/*
 * Gson-mapped split entry holding a name, a url, an md5 string and the names listed under
 * "depends".
 */
package dravira

import com.google.gson.annotations.SerializedName

data class SplitConfig(
        @SerializedName("name") @JvmField var name: String,
        @SerializedName("url") @JvmField var url: String,
        @SerializedName("md5") @JvmField var md5: String,
        @SerializedName("depends") var depends: List<String>) {
}
