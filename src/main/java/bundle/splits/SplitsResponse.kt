/*
 * Gson model wrapping the list of splits, which stays null when the key is absent.
 */
package bundle.splits

import com.google.gson.annotations.SerializedName

class SplitsResponse {
    @SerializedName("splits")
    var splits: List<BundleSplit>? = null
}
