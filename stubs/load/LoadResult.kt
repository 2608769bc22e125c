// Bundle update service (outside code): its answer to an update request, as Gson reads it from JSON.
package load

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.network.model.BundleResponse

class LoadResult() {

    /** An answer made on the device: [status] as the result code, [response] as the bundles offered. */
    constructor(status: Int, response: BundleResponse) : this() {
        this.status = status
        this.response = response
    }

    /** The result code of the answer (1: the update request succeeded). */
    @SerializedName("result")
    var status: Int = 0

    /** The bundles offered for each platform, and whether the app should handle the upgrade. */
    @SerializedName("response")
    var response: BundleResponse? = null
}
