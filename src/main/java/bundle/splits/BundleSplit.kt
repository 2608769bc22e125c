/*
 * Gson model of one split entry, holding its name and length as nullable strings.
 */
package bundle.splits

import com.google.gson.annotations.SerializedName

class BundleSplit(
    @SerializedName("name") val name: String? = null,
    @SerializedName("length") val length: String? = null,
)
