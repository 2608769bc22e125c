/*
 * Holds two nullable Long costs for bridge API list work, exposed to Java as plain fields through
 * JvmField.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class DebugInfo {
    @SerializedName("refresh_bridge_api_list_cost") @JvmField var refreshBridgeApiListCost: Long? = null
    @SerializedName("bridge_api_list_cost") @JvmField var bridgeApiListCost: Long? = null
}
