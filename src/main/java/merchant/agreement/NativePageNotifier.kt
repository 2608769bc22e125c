/*
 * Forwards native page enter and exit events, keyed by page name, to the analytics bridge when
 * AgreementSingleton resolves the name to a page code. Enter registers the code with reportCustom,
 * and exit calls reportEvent. Resolving through parseNativeUrl also marks SELLER_HOME_PAGE as
 * visited. AgreementSingleton itself calls notifyNativePageEnter to replay that page once the
 * first agreement response with data arrives.
 */
package merchant.agreement

import android.text.TextUtils
import app.account.AnalyticsBridge
import app.account.AnalyticsPlugin
import app.service2.ServiceRegistry
import com.kwai.robust.PatchProxy

object NativePageNotifier {
    /**
     * Holds the values from the last enter with a resolved code and is sent with every exit's
     * register_end event; it is shared by all pages and never cleared.
     */
    private val notifyParams = HashMap<String, String>()

    fun notifyNativePageEnter(pageName: String) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, NativePageNotifier::class.java, "1")) {
            return
        }
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_page_enter_start", null, null)
        // Unlike the RN notifier, the stat gets the raw page name as page_key, not the resolved
        // code.
        AgreementSingleton.notifyPageEnter(pageName, "Native")
        val notifyPageCode = AgreementSingleton.getInstance().parseNativeUrl(pageName)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyParams["pageCode"] = notifyPageCode
            notifyParams["pageKey"] = pageName
            notifyParams["notifyType"] = "alert"
            notifyParams["pageType"] = "NativePage"
            val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
            analyticsService2.trackEvent("seller_notify_register_start", notifyParams as Map<String, Any>, null)
            notifyNativePageRegister(notifyPageCode)
        }
    }

    private fun notifyNativePageRegister(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportCustom(pageCode, null)
    }

    fun notifyNativePageExit(pageName: String) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, NativePageNotifier::class.java, "2")) {
            return
        }
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_register_end", notifyParams as Map<String, Any>, null)
        val notifyPageCode = AgreementSingleton.getInstance().parseNativeUrl(pageName)
        if (!TextUtils.isEmpty(notifyPageCode)) {
            notifyNativePageStart(notifyPageCode)
        }
        val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService2.trackEvent("seller_notify_page_enter_end", null, null)
    }

    private fun notifyNativePageStart(pageCode: String) {
        val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
        service.reportEvent(pageCode, null)
    }
}
