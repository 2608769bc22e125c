/*
 * Gson-mapped pair of a name and its list of keys.
 */
package patch

import com.google.gson.annotations.SerializedName

data class PatchConfig(
    @SerializedName("name") var name: String,
    @SerializedName("keys") var keys: List<String>,
)
