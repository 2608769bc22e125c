/*
 * Records user-info request failures exactly as UserInfoErrorConsumer does, with the same
 * ShopUserJudgeTask tag and requestUserInfo label. Log entries from the two cannot be told apart.
 */
package com.kuaishou.biz_misc

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import zv.ErrorLogger

object UserInfoErrorConsumerCopy : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(
                        t,
                        this,
                        UserInfoErrorConsumerCopy::class.java,
                        "1"
                )
        ) return
        ErrorLogger.log("ShopUserJudgeTask", "requestUserInfo", t)
    }
}
