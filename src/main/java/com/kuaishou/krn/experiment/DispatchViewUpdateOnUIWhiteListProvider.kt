/*
 * Supplies the whitelist for dispatching view updates on the UI thread by parsing the
 * KdsEnableDispatchViewUpdateOnUIWhiteList config key into the type that WhiteListTypeToken
 * captures.
 */
package com.kuaishou.krn.experiment

import app.kds.KdsEnableDispatchViewUpdateOnUIWhiteList
import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * UI 线程派发 View 更新白名单，未配置时为空列表
 */
class DispatchViewUpdateOnUIWhiteListProvider : () -> KdsEnableDispatchViewUpdateOnUIWhiteList {
    override fun invoke(): KdsEnableDispatchViewUpdateOnUIWhiteList {
        // A result from PatchProxy replaces the whole lookup below, unless that result is the
        // PatchProxyResult class itself.
        val result = PatchProxy.apply(null, this, DispatchViewUpdateOnUIWhiteListProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as KdsEnableDispatchViewUpdateOnUIWhiteList
        }
        // An empty whitelist comes back both when configInstance is null and when getParsedValue
        // yields null.
        return KrnInternalManager.get()
            .configInstance?.getParsedValue(
                "KdsEnableDispatchViewUpdateOnUIWhiteList",
                WhiteListTypeToken().getType(),
                KdsEnableDispatchViewUpdateOnUIWhiteList(emptyList())
            ) ?: KdsEnableDispatchViewUpdateOnUIWhiteList(emptyList())
    }
}
