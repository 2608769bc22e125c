/*
 * Asks the merchant workbench API for routing data for a page URI and unwraps the response
 * envelope into a NewRouterBean stream, or an error.
 */
package com.kuaishou.biz_account.login

import api.config.NetworkUtils2
import app.api.WorkbenchApi
import com.kuaishou.merchant.core.model.NewRouterBean
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable

class RouterJumpManager {

    /**
     * 请求路由
     */
    fun requestRouter(pageUri: String?): Observable<NewRouterBean> {
        val patch =
            PatchProxy.applyOneRefs(pageUri, this, RouterJumpManager::class.java, "1")
        // A non-PatchProxyResult value short-circuits the call, and pageUri, possibly null, is
        // passed through unchecked.
        if (patch != PatchProxyResult::class.java) {
            return patch as Observable<NewRouterBean>
        }
        return NetworkUtils2.getMerchantApiService(WorkbenchApi::class.java).getRouter(pageUri)
            .map<NewRouterBean> { baseData: BaseDataBean<NewRouterBean> ->
                if (baseData.result == 1 && baseData.data != null) {
                    return@map baseData.data
                }
                // For example, result 2 with message "x" throws with the text "xrequestRouter
                // result:2".
                throw Exception(baseData.message + "requestRouter result:" + baseData.result)
            }
    }
}
