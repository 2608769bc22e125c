/*
 * Plugin contract for sending analytics events, page views, clicks, exposures, errors and custom
 * events, each with an optional mutable parameter map. It also covers showing agreement info.
 */
package app.account

import com.kuaishou.merchant.core.model.AgreementInfo

interface AnalyticsBridge : BasePlugin {

    fun reportEvent(eventName: String, params: MutableMap<String, Any?>?)

    fun reportPage(pageName: String, params: MutableMap<String, Any?>?)

    fun reportClick(
        buttonName: String,
        params: MutableMap<String, Any?>?
    )

    fun showAgreement(info: AgreementInfo)

    fun reportExposure(eventName: String, params: MutableMap<String, Any?>?)

    fun reportError(errorType: String, params: MutableMap<String, Any?>?)

    fun reportCustom(eventName: String, params: MutableMap<String, Any?>?)


}
