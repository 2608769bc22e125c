// Bundle update service (outside code): an update request as the update server reads it: per platform
// the bundles installed here, whether the answer may be a full one, and the client's flags.
package updatemodel

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.PlatformType

class UpdateRequest(
    @SerializedName("bundles")
    val bundleGroups: Map<PlatformType, BundleGroup>,
    /** 0: update every bundle listed; 1: only the one asked for. */
    @SerializedName("updateStrategy")
    val updateStrategy: Int,
    /** 1 when the client runs with debugging on. */
    @SerializedName("debug")
    val debugFlag: Int = 0,
    @SerializedName("splitKmm2")
    val splitKmm2: Boolean = false,
)
