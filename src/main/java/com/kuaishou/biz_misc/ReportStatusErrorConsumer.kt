/*
 * Logs a report-status failure and its throwable under the MerchantMainActivity tag, the same tag
 * ReportStatusConsumer uses for responses.
 */
package com.kuaishou.biz_misc

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import ms.Logger

object ReportStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(
                throwable,
                this,
                ReportStatusErrorConsumer::class.java,
                "1"
            )
        ) return
        Logger.e("MerchantMainActivity", "report status  error", throwable)
    }
}
