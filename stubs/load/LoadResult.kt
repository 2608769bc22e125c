// Bundle update service (outside code): its answer to an update request, as Gson reads it from JSON.
package load

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.PlatformType

class LoadResult {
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
