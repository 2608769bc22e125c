/*
 * Records user-info request failures through ErrorLogger with the ShopUserJudgeTask tag and the
 * requestUserInfo label, passing the throwable along as given.
 */
package com.kuaishou.biz_misc

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import zv.ErrorLogger

object UserInfoErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(
                t,
                this,
                UserInfoErrorConsumer::class.java,
                "1"
            )
        ) return
        ErrorLogger.log("ShopUserJudgeTask", "requestUserInfo", t)
    }
}
