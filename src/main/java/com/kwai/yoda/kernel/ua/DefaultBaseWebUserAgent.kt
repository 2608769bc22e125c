/*
 * Returns the platform WebView's default user agent for the context from Azeroth2.J.l(), unless a
 * runtime patch supplies a result first.
 */
package com.kwai.yoda.kernel.ua

import com.kuaishou.webkit.WebSettings
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

private object DefaultBaseWebUserAgent : () -> String {
    override fun invoke(): String {
        val patched = PatchProxy.apply(null, this, DefaultBaseWebUserAgent::class.java, "1")
        // Getting PatchProxyResult's class back means no patch handled the call, so the default
        // lookup below runs.
        if (patched != PatchProxyResult::class.java) {
            return patched as String
        }
        return WebSettings.getDefaultUserAgent(Azeroth2.J.l())
    }
}
