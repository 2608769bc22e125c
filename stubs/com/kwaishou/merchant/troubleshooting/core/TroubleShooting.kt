// Stand-in for the troubleshooting SDK: keeps each registered page's nodes, logs and origin data in memory; its trouble-log page is the
// app's KRN bundle ShopTroubleShooting, opened through the app's router, and its floating entry is the app's TroubleShootingFloatingView.
package com.kwaishou.merchant.troubleshooting.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kuaishou.evroza.container.widget.TroubleShootingFloatingView
import com.kuaishou.merchant.router.RouterLauncher
import density.DensityUtils
import com.google.gson.Gson
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode
import com.kwaishou.merchant.troubleshooting.core.model.Node
import com.kwaishou.merchant.troubleshooting.core.model.State
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import troubleshoot.log.LogSink

object TroubleShooting {

    /** The SDK's config; all-online mode logs in every build. */
    class Config {
        @JvmField
        var isAllOnlineMode: Boolean = false
    }

    /** One recorded log line. */
    class LogEntry(
        val nodeId: String?,
        val biz: String?,
        val tag: String?,
        val msg: String?,
        val level: String,
        val params: Any?,
        val throwable: Throwable?,
        val misarenParams: Any?,
        val timeStamp: Long
    )

    /** What is kept for one page. */
    class PageContext(val pageId: String) {
        val nodes: MutableMap<String, Node> = ConcurrentHashMap()
        val parents: MutableMap<String, String> = ConcurrentHashMap()
        val logs: MutableList<LogEntry> = CopyOnWriteArrayList()
        val originData: MutableList<Array<Any?>> = CopyOnWriteArrayList()
        val env: MutableMap<String, Node> = ConcurrentHashMap()
    }

    private const val MAX_LOGS_PER_PAGE = 2000

    @JvmField
    val instance: TroubleShooting = this

    @JvmField
    val a: TroubleShooting = this

    private val pages = ConcurrentHashMap<String, PageContext>()
    private val config = Config()
    private var application: Application? = null
    private var debug = false
    private var logSink: LogSink? = null
    private var gson: Gson? = null

    fun init(application: Application, debug: Boolean) {
        this.application = application
        this.debug = debug
    }

    fun isDebug(): Boolean = debug

    fun getConfig(): Config = config

    /** Restricted mode keeps logging out of builds that are neither debug nor all-online. */
    fun isRestrictedMode(): Boolean = !debug && !config.isAllOnlineMode

    fun setLogSink(sink: LogSink?) {
        logSink = sink
    }

    fun getLogSink(): LogSink? = logSink

    fun setGson(gson: Gson?) {
        this.gson = gson
    }

    fun getGson(): Gson? = gson

    private fun page(pageId: String?): PageContext? =
        pageId?.takeIf { it.isNotEmpty() }?.let { id -> pages.getOrPut(id) { PageContext(id) } }

    fun register(context: Context?, pageId: String) {
        page(pageId)
    }

    fun unRegister(pageId: String?) {
        pageId?.let { pages.remove(it) }
    }

    fun getPageLogContext(pageId: String?): Any? = pageId?.let { pages[it] }

    fun clearPageLogContext(pageId: String?) {
        pageId?.let { pages[it]?.logs?.clear() }
    }

    fun clearEnv(pageId: String?) {
        pageId?.let { pages[it]?.env?.clear() }
    }

    fun clearNodeList(pageId: String?) {
        pageId?.let { pages[it]?.run { nodes.clear(); parents.clear() } }
    }

    fun clearOriginData(pageId: String?) {
        pageId?.let { pages[it]?.originData?.clear() }
    }

    fun addKeyNode(pageId: String?, parentNodeId: String?, node: KeyNode) = addNode(pageId, parentNodeId, node)

    fun addEnvKeyNode(pageId: String?, node: KeyNode, parentNodeId: String?) {
        addNode(pageId, parentNodeId, node)
        page(pageId)?.env?.put(node.id, node)
    }

    fun addComponentNode(pageId: String?, parentNodeId: String?, node: ComponentNode) =
        addNode(pageId, parentNodeId, node)

    fun hasComponentNode(pageId: String?, componentId: String?): Boolean =
        componentId != null && pageId != null && pages[pageId]?.nodes?.get(componentId) is ComponentNode

    private fun addNode(pageId: String?, parentNodeId: String?, node: Node) {
        val page = page(pageId) ?: return
        page.nodes[node.id] = node
        if (!parentNodeId.isNullOrEmpty()) page.parents[node.id] = parentNodeId
    }

    fun addOriginData(pageId: String?, name: String?, type: String?, keyMsg: String?, content: Any?) {
        page(pageId)?.originData?.add(arrayOf(name, type, keyMsg, content))
    }

    private fun log(
        pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, level: String,
        params: Any?, throwable: Throwable?, mark: State?, misarenParams: Any?, timeStamp: Long
    ) {
        val page = page(pageId) ?: return
        if (page.logs.size >= MAX_LOGS_PER_PAGE) page.logs.removeAt(0)
        page.logs.add(LogEntry(nodeId, biz, tag, msg, level, params, throwable, misarenParams, timeStamp))
        val node = nodeId?.let { page.nodes[it] } ?: return
        // A failure sticks: a later success does not replace it.
        if (mark == State.FAILED || (mark == State.SUCCESS && node.state != State.FAILED)) node.state = mark
    }

    private fun now() = System.currentTimeMillis()

    fun addKeyLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
                  markSuccess: Boolean, misarenParams: Any?, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, msg, "key", params, null, if (markSuccess) State.SUCCESS else null, misarenParams, timeStamp)

    fun addDetailLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
                     markSuccess: Boolean, misarenParams: Any?, logLevel: Int, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, msg, "detail$logLevel", params, null, if (markSuccess) State.SUCCESS else null, misarenParams, timeStamp)

    fun addErrorLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, error: Any?,
                    params: Any?, markFailed: Boolean, misarenParams: Any?, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, if (error is String) "$msg $error" else msg, "error", params, error as? Throwable,
            if (markFailed) State.FAILED else null, misarenParams, timeStamp)

    fun addWarnLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
                   misarenParams: Any?, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, msg, "warn", params, null, null, misarenParams, timeStamp)

    fun addTextLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, error: Any?, params: Any?,
                   markFailed: Boolean, misarenParams: Any?, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, msg, "text", params, error as? Throwable, if (markFailed) State.FAILED else null, misarenParams, timeStamp)

    fun addEventLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
                    misarenParams: Any?, timeStamp: Long) =
        log(pageId, nodeId, biz, tag, msg, "event", params, null, null, misarenParams, timeStamp)

    fun addLog(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
               markSuccess: Boolean, misarenParams: Any?, logLevel: Int, timeStamp: Long) =
        addDetailLog(pageId, nodeId, biz, tag, msg, params, markSuccess, misarenParams, logLevel, timeStamp)

    /** Opens the trouble-log page of the page [pageId] for the router session. */
    fun openTroubleShootingPage(activity: Activity?, routerSessionId: String?, pageId: String?) {
        activity ?: return
        RouterLauncher.open(routerSessionId, activity,
            "ksshop://krn?bundleId=ShopTroubleShooting&componentName=page&group=" + Uri.encode(pageId ?: ""))
    }

    /** Puts the floating entry of the trouble log (of the live stream and page) over the activity's page; one at a time. */
    fun openTroubleShootingFloating(activity: Activity?, routerSessionId: String?, liveStreamId: String?, pageId: String?) {
        activity ?: return
        val entry = TroubleShootingFloatingView(activity, liveStreamId, pageId)
        activity.findViewById<View>(entry.floatingId)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val size = DensityUtils.dp2px(activity, 50f)
        val params = FrameLayout.LayoutParams(size, size, Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        params.rightMargin = entry.getRightMargin(activity)
        params.topMargin = entry.getTopMargin(activity)
        activity.addContentView(entry, params)
    }

    // Short names, as the callers compiled against the SDK use them.

    fun u0(context: Context?, pageId: String, debug: Boolean) = register(context, pageId)

    fun v0(pageId: String) {
        page(pageId)
    }

    fun D0(pageId: String?) = unRegister(pageId)

    fun r(pageId: String?, node: KeyNode, parentNodeId: String?) = addEnvKeyNode(pageId, node, parentNodeId)

    fun E(pageId: String?, parentNodeId: String?, node: KeyNode) = addKeyNode(pageId, parentNodeId, node)

    fun k(pageId: String?, parentNodeId: String?, node: ComponentNode) = addComponentNode(pageId, parentNodeId, node)

    fun M(pageId: String?, name: String?, type: String?, keyMsg: String?, content: Any?) =
        addOriginData(pageId, name, type, keyMsg, content)

    fun K(pageId: String?, name: String?, type: String?, keyMsg: String?, content: Any?) =
        addOriginData(pageId, name, type, keyMsg, content)

    fun x(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, error: Throwable?, params: Any?,
          markFailed: Boolean, misarenParams: Any?, reportNow: Boolean = true) =
        addErrorLog(pageId, nodeId, biz, tag, msg, error, params, markFailed, misarenParams, now())

    fun t(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, error: Throwable?, params: Any?,
          markFailed: Boolean, misarenParams: Any?) =
        addErrorLog(pageId, nodeId, biz, tag, msg, error, params, markFailed, misarenParams, now())

    fun p(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
          markSuccess: Boolean, misarenParams: Any?, logLevel: Int, reportNow: Boolean = true) =
        addDetailLog(pageId, nodeId, biz, tag, msg, params, markSuccess, misarenParams, logLevel, now())

    fun V(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?,
          misarenParams: Any? = null, reportNow: Boolean = true) =
        addWarnLog(pageId, nodeId, biz, tag, msg, params, misarenParams, now())

    fun m(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?) =
        addKeyLog(pageId, nodeId, biz, tag, msg, params, false, null, now())

    fun S(pageId: String?, nodeId: String?, biz: String?, tag: String?, msg: String?, params: Any?) =
        addKeyLog(pageId, nodeId, biz, tag, msg, params, false, null, now())

    fun z(pageId: String?, nodeName: String?, biz: String?, tag: String?, msg: String?) =
        log(pageId, nodeName, biz, tag, msg, "event", null, null, null, null, now())
}
