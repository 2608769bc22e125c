/*
 * Asks the web extension to pre-connect to, or pre-resolve DNS for, hosts taken from an
 * XCacheInfo, and skips hosts that the XCacheInfo already records as handled. preConnectOrResolve
 * sends the filtered pendingUrls to the pre-connect call, then the filtered loadedUrls to the DNS
 * call. Each successful call adds its hosts to a set on that same XCacheInfo, and filterHosts
 * reads those sets. Every method first offers the call to PatchProxy and returns early when
 * PatchProxy takes it.
 */
package app.webview4

import com.kuaishou.webkit.extension.KsWebExtensionStatics
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.session.logger.webviewload.XCacheInfo
import java.util.concurrent.CopyOnWriteArraySet
import util.JsonUtils
import util.Logger2

object PreConnectManager {
    const val TAG = "YodaPreConnectManager"

    /**
     * Set true on every preConnectOrResolve call that PatchProxy does not take, before any
     * filtering, so it is true even when no host is sent.
     */
    @JvmField
    var started = false

    fun getStarted(): Boolean {
        return started
    }


    fun preConnectOrResolve(prepareTask: XCacheInfo) {
        if (PatchProxy.applyVoidOneRefs(prepareTask, this, PreConnectManager::class.java, "1")) {
            return
        }
        Logger2.log(
            "YodaPreConnectManager",
            ("ksPreConnectOrDNSResolve start, preconnetHosts: "
                    + JsonUtils.toJson(prepareTask.pendingUrls) + ", dnsHost:" + JsonUtils.toJson(
                prepareTask.loadedUrls
            ))
        )
        // True only when neither recorded set has entries. It is read once, so the pre-connect
        // step cannot change it for the DNS step.
        var onlyResolve =
            prepareTask.preConnectHostList.isNullOrEmpty() && prepareTask.resolveDnsHostList.isNullOrEmpty()
        started = true
        var urls = filterHosts(prepareTask.pendingUrls, prepareTask)
        // An empty list becomes null, so pre-connect runs only with at least one host.
        if (urls != null && urls.isEmpty()) {
            urls = null
        }
        if (urls != null) {
            preconnectUrls(urls, prepareTask, onlyResolve)
        }
        // Filtered after pre-connect: with pendingUrls {a, b}, loadedUrls {b, c} and a successful
        // pre-connect, only [c] is resolved.
        val dnsUrls = filterHosts(prepareTask.loadedUrls, prepareTask)
        if (dnsUrls != null && !dnsUrls.isEmpty()) {
            resolveUrls(dnsUrls, prepareTask, onlyResolve)
        }
    }

    private fun preconnectUrls(
        ksHippyHosts: List<String>,
        info: XCacheInfo,
        onlyResolve: Boolean
    ) {
        if (PatchProxy.isSupport(PreConnectManager::class.java) && PatchProxy.applyVoidThreeRefs(
                ksHippyHosts,
                info,
                java.lang.Boolean.valueOf(onlyResolve),
                this,
                PreConnectManager::class.java,
                "3"
            )
        ) {
            return
        }
        // Timing is kept only when onlyResolve is true. preConnectResult is written either way,
        // and a later resolveUrls call overwrites it.
        if (onlyResolve) {
            info.preConnectStartTime = System.currentTimeMillis()
        }
        val ret = KsWebExtensionStatics.startPreconnectUrl(ksHippyHosts)
        if (onlyResolve) {
            info.preConnectEndTime = System.currentTimeMillis()
        }
        info.preConnectResult = ret
        Logger2.log(
            "YodaPreConnectManager",
            "ksPreConnectUrl " + JsonUtils.toJson(ksHippyHosts) + ", result:" + ret
        )
        // Hosts are recorded only on success, so a failed batch passes filterHosts again next
        // time. The set is created the first time it is needed.
        if (ret) {
            if (info.preConnectHostList == null) {
                info.preConnectHostList = CopyOnWriteArraySet()
            }
            info.preConnectHostList!!.addAll(ksHippyHosts)
        }
    }

    private fun resolveUrls(ksHippyHosts: List<String>, info: XCacheInfo, onlyResolve: Boolean) {
        if (PatchProxy.isSupport(PreConnectManager::class.java) && PatchProxy.applyVoidThreeRefs(
                ksHippyHosts,
                info,
                java.lang.Boolean.valueOf(onlyResolve),
                this,
                PreConnectManager::class.java,
                "4"
            )
        ) {
            return
        }
        if (onlyResolve) {
            info.preConnectStartTime = System.currentTimeMillis()
        }
        val ret = KsWebExtensionStatics.startPreResolveUrls(ksHippyHosts)
        if (onlyResolve) {
            info.preConnectEndTime = System.currentTimeMillis()
        }
        info.preConnectResult = ret
        Logger2.log(
            "YodaPreConnectManager",
            "ksDNSResolveUrls " + JsonUtils.toJson(ksHippyHosts) + ", result:" + ret
        )
        if (ret) {
            if (info.resolveDnsHostList == null) {
                info.resolveDnsHostList = CopyOnWriteArraySet()
            }
            info.resolveDnsHostList!!.addAll(ksHippyHosts)
        }
    }

    private fun filterHosts(
        hostSet: CopyOnWriteArraySet<String>?,
        info: XCacheInfo
    ): List<String>? {
        val proxyResult =
            PatchProxy.applyTwoRefs(hostSet, info, this, PreConnectManager::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as List<String>?
        }
        // Null or empty input gives null. A set whose hosts are all already handled gives an empty
        // list, which callers also skip.
        if (hostSet == null || hostSet.isEmpty()) {
            return null
        }
        val hostList: MutableList<String> = ArrayList<String>()
        // Keeps only hosts found in neither recorded set, in the set's iteration order.
        for (host in hostSet) {
            if (info.preConnectHostList != null && info.preConnectHostList!!.contains(host)) {
                continue
            }
            if (info.resolveDnsHostList != null && info.resolveDnsHostList!!.contains(host)) {
                continue
            }
            hostList.add(host)
        }
        return hostList
    }
}
