/*
 * Fetches the switch value from the merchant workbench API and unwraps its response envelope into
 * a BoolHolder stream, erroring otherwise.
 */
package com.kuaishou.biz_account.login

import app.api.WorkbenchApi
import app.flag2.BoolHolder
import api.config.NetworkUtils2
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable

class HuiDuManager {

    fun requestHuiDu(): Observable<BoolHolder> {
        val patch = PatchProxy.apply(null, this, HuiDuManager::class.java, "1")
        // Any other return value replaces the network request.
        if (patch != PatchProxyResult::class.java) {
            return patch as Observable<BoolHolder>
        }
        return NetworkUtils2.getMerchantApiService(WorkbenchApi::class.java).getSwitch()
            .map<BoolHolder> { baseData: BaseDataBean<BoolHolder> ->
                if (baseData.result == 1 && baseData.data != null) {
                    return@map baseData.data
                }
                // Result 0, or result 1 with null data, lands here, and subscribers get onError
                // with the message and code appended.
                throw Exception(baseData.message + "requestHuiDu result:" + baseData.result)
            }
    }
}
