// Bundle update service (outside code): the bundles of one platform in an update request.
package updatemodel

import com.google.gson.annotations.SerializedName

class BundleGroup(
    /** Whether the server should answer with the sub-bundle differences (bdiif). */
    @SerializedName("needBdiif")
    val needBdiif: Boolean,
    /** The bundles installed; null when there are none. */
    @SerializedName("bundles")
    val bundles: List<UpdateBundle>?,
)
