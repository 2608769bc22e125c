// Stand-in for the RN bridge's event-listener parameters: which event a page listens to.
package com.kuaishou.krn.bridges.kds.bridges.beans

import com.google.gson.annotations.SerializedName

data class EventParams(
    @JvmField @SerializedName("type") var type: String? = null,
    @JvmField @SerializedName("listenerId") var listenerId: String? = null,
)
