/*
 * Forwards RN page lifecycle events, keyed by the RN URI, to RnLifeCycleRegistry. When
 * AgreementSingleton resolves the URI to a page code, it also forwards them to the analytics
 * bridge. Enter registers the code with reportCustom, exit calls reportEvent, refresh calls
 * reportExposure and destroy calls reportPage. Enter and exit are each bracketed by tracked start
 * and end events, and notifyParams carries values from an enter into the exit event. Each public
 * method first lets PatchProxy take the call.
 */
package merchant.agreement

import android.text.TextUtils
import app.account.AnalyticsBridge
import app.account.AnalyticsPlugin
import app.service2.ServiceRegistry
import app.switchmap.RnLifeCycleRegistry
import com.kwai.robust.PatchProxy

object MelvaNixNotifier {
    /**
     * Shared by all URIs and overwritten on each enter that resolves a code; it is never cleared,
     * so an exit reports what the latest such enter stored, or an empty map if none did.
     */
    private val notifyParams = HashMap<String, String>()

    fun notifyMelvaNixEnter(krnUri: String) {
        if (PatchProxy.applyVoidOneRefs(krnUri, this, MelvaNixNotifier::class.java, "1")) {
            return
        }
        RnLifeCycleRegistry.getInstance().notifyEnter(krnUri)
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_page_enter_start", null, null)
        // The page_key passed here is the resolved page code, which is empty when the URI is
        // unmapped or already shown; parseRnUrl is then called again for the registration.
        AgreementSingleton.notifyPageEnter(AgreementSingleton.getInstance().parseRnUrl(krnUri), "KRN")
        val notifyPageCode: String = AgreementSingleton.getInstance().parseRnUrl(krnUri)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyParams.put("pageCode", notifyPageCode)
            notifyParams.put("pageKey", krnUri)
            notifyParams.put("notifyType", "alert")
            notifyParams.put("pageType", "RNPage")
            val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
            analyticsService2.trackEvent("seller_notify_register_start", notifyParams as Map<String, Any>, null)
            notifyMelvaNixRegister(notifyPageCode)
        }
    }

    private fun notifyMelvaNixRegister(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportCustom(pageCode, null)
    }


    fun notifyMelvaNixExit(krnUri: String) {
        if (PatchProxy.applyVoidOneRefs(krnUri, this, MelvaNixNotifier::class.java, "2")) {
            return
        }
        // The register_end event is tracked before the code is resolved, even when this URI never
        // registered.
        RnLifeCycleRegistry.getInstance().notifyLeave(krnUri)
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_register_end", notifyParams as Map<String, Any>, null)
        val notifyPageCode: String = AgreementSingleton.getInstance().parseRnUrl(krnUri)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyMelvaNixStart(notifyPageCode)
        }
        val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService2.trackEvent("seller_notify_page_enter_end", null, null)
    }

    private fun notifyMelvaNixStart(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportEvent(pageCode, null)
    }


    fun notifyMelvaNixRefresh(krnUri: String) {
        if (PatchProxy.applyVoidOneRefs(krnUri, this, MelvaNixNotifier::class.java, "3")) {
            return
        }
        val notifyPageCode = AgreementSingleton.getInstance().parseRnUrl(krnUri)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyMelvaNixExposure(notifyPageCode)
        }
    }

    private fun notifyMelvaNixExposure(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportExposure(pageCode, null)
    }


    fun notifyMelvaNixDestroy(krnUri: String) {
        if (PatchProxy.applyVoidOneRefs(krnUri, this, MelvaNixNotifier::class.java, "4")) {
            return
        }
        // Destroy reports notifyLoadFailed to the registry, and calls reportPage on the bridge
        // only for a resolved code.
        RnLifeCycleRegistry.getInstance().notifyLoadFailed(krnUri)
        val notifyPageCode = AgreementSingleton.getInstance().parseRnUrl(krnUri)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyMelvaNixDestroyed(notifyPageCode)
        }
    }


    private fun notifyMelvaNixDestroyed(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportPage(pageCode, null)
    }
}
