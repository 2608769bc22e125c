// Bundle update service (outside code): its answer to an update request, as Gson reads it from JSON.
package load

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.PlatformType
import com.kwai.kxb.network.model.BundleResponse

class LoadResult() {

    /** An answer made on the device: [status] as the result code, [response]'s bundles as the data. */
    constructor(status: Int, response: BundleResponse) : this() {
        this.result = status
        this.response = Response().also { r ->
            r.data = response.bundles.mapValuesTo(HashMap()) { it.value.toMutableList() }
        }
    }

    @SerializedName("result")
    var result: Int = 0

    @SerializedName("response")
    var response: Response? = null

    class Response {
        /** The bundles offered for each platform. */
        @SerializedName("data")
        var data: MutableMap<PlatformType, MutableList<BundleDataItem>>? = null
    }
}
