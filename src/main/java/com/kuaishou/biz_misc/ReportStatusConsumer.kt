/*
 * Logs each report-status response under the MerchantMainActivity tag. String concatenation
 * renders a null response as the text null.
 */
package com.kuaishou.biz_misc

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import ms.Logger
import x81.ApiResponse

object ReportStatusConsumer : Consumer<ApiResponse<String>> {
    override fun accept(data: ApiResponse<String>?) {
        if (PatchProxy.applyVoidOneRefs(
                data,
                this,
                ReportStatusConsumer::class.java,
                "1"
            )
        ) return
        Logger.i("MerchantMainActivity", "report Status" + data)
    }
}
