/*
 * Accumulates risky bridge names and request strings in lazily created sets and stores the XSS
 * check result for given content, all serialized for the load log.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.yoda.secure.xss.XSSCheckInfo
import com.kwai.yoda.secure.xss.XssManager
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmField

class SecurityInfo {
    /**
     * 风险接口信息
     */
    @SerializedName("risk_bridge_list")
    @JvmField
    var riskBridgeList: MutableSet<String>? = null

    /**
     * 风险请求信息
     */
    @SerializedName("risk_request_list")
    @JvmField
    var riskRequestList: MutableSet<String>? = null

    @SerializedName("xss_check")
    @JvmField
    var xssCheck: XSSCheckInfo? = null

    fun addRiskBridge(bridge: String?) {
        // When this call returns true, the rest of the method is skipped; the three methods pass
        // the ids "1", "2" and "3".
        if (PatchProxy.applyVoidOneRefs(bridge, this, SecurityInfo::class.java, "1")) {
            return
        }
        if (bridge.isNullOrEmpty()) {
            return
        }

        // The set is created on the first non-empty add, so the field stays null until then;
        // CopyOnWriteArraySet stores a duplicate only once.
        if (riskBridgeList == null) {
            riskBridgeList = CopyOnWriteArraySet()
        }
        riskBridgeList?.add(bridge)
    }

    fun addRiskRequest(request: String?) {
        if (PatchProxy.applyVoidOneRefs(request, this, SecurityInfo::class.java, "2")) {
            return
        }
        if (request.isNullOrEmpty()) {
            return
        }

        if (riskRequestList == null) {
            riskRequestList = CopyOnWriteArraySet()
        }
        riskRequestList?.add(request)
    }

    fun setXssCheck(content: String?) {
        if (PatchProxy.applyVoidOneRefs(content, this, SecurityInfo::class.java, "3")) {
            return
        }
        // Replaces any earlier result, and null content is passed to XssManager.checkXss
        // unchanged.
        xssCheck = XssManager.checkXss(content)
    }
}
