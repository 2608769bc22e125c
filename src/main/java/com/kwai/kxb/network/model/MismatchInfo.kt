/*
 * Serializable Gson model holding a mutable list of hint entries.
 */
package com.kwai.kxb.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MismatchInfo(
        @SerializedName("hints")
        val hints: MutableList<HintInfo>
) : Serializable
