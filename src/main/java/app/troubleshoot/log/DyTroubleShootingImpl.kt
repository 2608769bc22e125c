/*
 * Routes a component framework's page, request, render and component logs into the TroubleShooting
 * library, keeping per-page bookkeeping in PageRegistry.pages. init must run first for a page
 * code. It creates a TroubleshootStore whose keyNodes map holds seven top-level nodes plus the
 * step nodes added under them. Most logging methods look their target node up in that store, so
 * calls for an unknown page either send an empty node id or skip the call. Component calls create
 * one ComponentNode per instance id on first use, along with three suffixed key nodes in
 * keyNodeIndex. When the component name is listed in PageRegistry.componentNames, those calls go
 * to a per-instance data node instead. unRegister drops the store.
 */
package app.troubleshoot.log

import android.app.Application
import android.text.TextUtils
import app.bowl.log.SuperBowlLog
import app.bowl.report.ComponentEventInfo
import app.component.ComponentInfoNode
import app.util.JsonUtils
import app.view.PageViewRegistry
import app.view.ViewTreeUtils
import com.kwaishou.merchant.troubleshooting.core.TroubleShooting
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode
import com.kwaishou.merchant.troubleshooting.core.model.LogLevel
import com.kwaishou.merchant.troubleshooting.core.model.State

class DyTroubleShootingImpl : EnvLogger() {

    /**
     * Registers a page once. A blank code or one already in PageRegistry.pages returns at once, so
     * repeated init calls for the same page are no-ops. Any exception is logged rather than
     * thrown.
     */
    override fun init(context: Application, pageCode: String) {
        try {
            if (pageCode.isBlank()) return
            if (PageRegistry.pages.containsKey(pageCode)) return

            TroubleShooting.u0(context, pageCode, true)

            PageViewRegistry.register(pageCode)
            // The store must be in PageRegistry.pages before the add*KeyNodes calls below, because
            // addKeyNode silently skips pages it cannot find.
            PageRegistry.pages[pageCode] = TroubleshootStore()
            PageRegistry.pages[pageCode]?.apply {
                componentNodes.clear()
                keyNodes.clear()
                // The default parents have to be in keyNodes before the step methods run, since
                // each step method looks its parent up by name and adds nothing if it is absent.
                keyNodes.putAll(createDefaultKeyNodes())
                keyNodes.forEach { TroubleShooting.r(pageCode, it.value, null) }
            }

            addMainRequestKeyNodes(pageCode)
            addOtherRequestKeyNodes(pageCode)

            addMainRenderKeyNodes(pageCode)
            addOtherRenderKeyNodes(pageCode)


            addGlobalKeyNodes(pageCode)
        } catch (e: Exception) {
            SuperBowlLog.error("DyTroubleShooting register error", e)
        }
    }

    /**
     * After removal, findKeyNode and getPageNodes return null for this page, so later env logs
     * send an empty node id and component logs are skipped.
     */
    override fun unRegister(pageCode: String?) {
        try {
            if (pageCode.isNullOrBlank()) return
            TroubleShooting.D0(pageCode)
            PageViewRegistry.unregister(pageCode)
            PageRegistry.pages.remove(pageCode)
        } catch (e: Exception) {
            SuperBowlLog.error("DyTroubleShooting unRegister error", e)
        }
    }

    /**
     * A null pageCode becomes "" and an unknown key becomes an empty node id. The key must be one
     * of the names stored in keyNodes, such as "COMPONENT_GLOBAL_LOG_ERROR". Unlike its siblings,
     * this method has no try/catch, so exceptions from the call reach the caller.
     */
    override fun addEnvErrorFull(pageCode: String?, key: String, message: String?, throwable: Throwable?, data: Map<String, Any?>?,reportNow:Boolean) {
        TroubleShooting.x(pageCode ?: "",findKeyNode(pageCode, key)?.id ?: "","EvroZa", "EvroZa", message?: "", throwable, data,true,null, reportNow=reportNow)
    }

    override fun addEnvLogFull(pageCode: String?, key: String, message: String?, data: Map<String, Any?>?,reportNow:Boolean) {
        try {
            // The level comes from data["DACLogLevel"] only when that value is a Number, truncated
            // by toInt: 2.7 gives 2. A string "3", a missing key or null data all give
            // LogLevel.NORMAL.level.
            val level = data?.get("DACLogLevel").let { if (it is Number) it.toInt() else LogLevel.NORMAL.level }
            TroubleShooting.p(pageCode?:"", findKeyNode(pageCode, key)?.id ?: "", "EvroZa", "EvroZa", message?: "", data, false, null,level, reportNow=reportNow)
        } catch (e: Exception) {
            SuperBowlLog.error("DyTroubleShooting addDetailLog error", e)
        }
    }

    override fun addEnvInfo(pageCode: String?, key: String, message: String?, data: Map<String, Any?>?,reportNow:Boolean) {
        try {
            TroubleShooting.V(pageCode ?: "", findKeyNode(pageCode, key)?.id ?: "","EvroZa", "EvroZa", message ?: "", data, reportNow=reportNow)
        } catch (e: Exception) {
            SuperBowlLog.error("DyTroubleShooting addDetailLog error", e)
        }
    }

    override fun recordComponentEvent(componentInfoNode: ComponentInfoNode, eventName: String?, info: Any?, all: Boolean) {
        logComponentEvent(componentInfoNode, eventName, info, null, false, all)
    }

    override fun recordComponentError(componentInfoNode: ComponentInfoNode, eventName: String?, info: Any?, throwable: Throwable?, all: Boolean) {
        logComponentEvent(componentInfoNode, eventName, info, throwable, true, all)
    }

    override fun recordPageEvent(pageCode: String, name: String, keyMsg: String, data: Any?) {
        // data is serialised with JsonUtils before being passed on, and pageCode is not checked
        // against PageRegistry.
        TroubleShooting.M(pageCode, name, "接口", keyMsg, JsonUtils.toJson(data))
    }

    override fun recordComponentLoad(componentInfoNode: ComponentInfoNode) {
        //view 深度
        val integers = arrayOf(0)
        val deep = ViewTreeUtils.maxDepth(componentInfoNode.view, integers)
        // More than 20 views goes through recordComponentState and anything else through
        // recordComponentEvent. For example, 25 views takes the state path, and exactly 20 takes
        // the event path.
        if (integers[0] > 20) {
            recordComponentState(componentInfoNode, "View深度/View数（创建时）", mapOf("View数" to integers[0], "View深度" to deep), false)
        } else {
            recordComponentEvent(componentInfoNode, "View深度/View数（创建时）", mapOf("View数" to integers[0], "View深度" to deep), false)
        }
    }

    override fun recordComponentResult(componentInfoNode: ComponentInfoNode, componentState: ComponentEventInfo?) {
        if (componentState == null) return
        // The two known event names become a readable label with the duration. For example, start
        // 100 and end 180 give "创建耗时：80ms". Any other event name is used unchanged.
        val component = when (componentState.eventName) {
            "EVENT_COMPONENT_COST_TIME" -> {
                "创建耗时：" + (componentState.endTime - componentState.startTime) + "ms"
            }

            "EVENT_COMPONENT_UPDATE_DATA_TIME" -> {
                "绑定数据耗时：" + (componentState.endTime - componentState.startTime) + "ms"
            }

            else -> {
                componentState.eventName
            }
        }

        // Durations strictly above 50 ms are sent through recordComponentState, and 50 ms or less
        // through recordComponentEvent. The whole ComponentEventInfo is passed as the info
        // payload.
        if (componentState.endTime - componentState.startTime > 50) {
            //time too long
            recordComponentState(componentInfoNode, component, componentState,false)
        } else {
            recordComponentEvent(componentInfoNode, component, componentState, false)
        }
    }

    override fun recordComponentState(componentInfoNode: ComponentInfoNode, eventName: String?, info: Any?, all: Boolean) {
        // Components whose name is in PageRegistry.componentNames log to their per-instance data
        // node. All other components log to their own framework or business key node.
        if (PageRegistry.componentNames.contains(componentInfoNode.componentName)) {
            logDataNode(componentInfoNode, eventName, info)
        } else {
            // A null result, from a missing instance id, a missing page code or an unregistered
            // page, skips the call entirely. With all set to true, the business node id is used;
            // otherwise the framework node id is used.
            val componentNode = getComponentNode(componentInfoNode)
            componentNode?.let {
                TroubleShooting.V(componentInfoNode.pageCode,
                    if (all) getComponentKey(componentInfoNode) else getFrameworkNodeId(componentInfoNode), "EvroZa", "EvroZa", eventName?: "", mapOf("data" to info), null)
            }
        }
    }

    override fun recordComponentInfo(componentInfoNode: ComponentInfoNode, eventName: String?, info: String?) {
        // Called for its side effect: on first sight of an instance it creates the three suffixed
        // key nodes. Without it, getBridgeNodeId would return "" for a new instance.
        getComponentNode(componentInfoNode)
        val bridgeNodeId = getBridgeNodeId(componentInfoNode)
        var paramsMap: MutableMap<String, Any?>? = null
        try {
            // If info is not valid JSON, the raw string is kept under "params". If it parses to
            // something other than a map, the safe cast yields null and the level falls back to
            // NORMAL.
            paramsMap = JsonUtils.fromJson(info, Map::class.java) as? MutableMap<String, Any?>
        } catch (e: Exception) {
            paramsMap = mutableMapOf("params" to info)
        }
        val level = paramsMap?.get("DACLogLevel").let { if (it is Number) it.toInt() else LogLevel.NORMAL.level }
        TroubleShooting.p(
            componentInfoNode.pageCode,
            bridgeNodeId,
            "EvroZa",
            "EvroZa",
            eventName?: "",
            paramsMap,
            false, null,
            level
        )
    }

    /**
     * The node is stored under name in keyNodes, which replaces any earlier node with the same
     * name. That name becomes the key accepted by the addEnv* methods. An unregistered or blank
     * page code makes this a no-op.
     */
    fun addKeyNode(pageCode: String, parentId: String, name: String, keyNode: KeyNode) {
        try {
            if (pageCode.isBlank()) return
            val pageStore = PageRegistry.pages[pageCode]
            if (pageStore == null) return
            pageStore.keyNodes[name] = keyNode
            TroubleShooting.E(pageCode, parentId, keyNode)
        } catch (e: Exception) {
            SuperBowlLog.error("addComponentKeyNodes error", e)
        }
    }

    /**
     * The three nodes go into keyNodeIndex, not keyNodes, under shortenId(instanceId) followed by
     * a suffix. getFrameworkNodeId, getBridgeNodeId and getComponentKey rebuild exactly these
     * keys, so the suffixes must match in all four places.
     */
    fun addComponentKeyNodes(componentNode: ComponentNode, pageCode: String?, instanceId: String) {
        try {
            if (pageCode.isNullOrBlank()) return
            val pageStore = PageRegistry.pages[pageCode]
            if (pageStore == null) return
            val frameworkNode = KeyNode("框架", "EvroZa")
            val bridgeNode = KeyNode("桥", "EvroZa")
            val businessNode = KeyNode("业务", "EvroZa")

            pageStore.keyNodeIndex["${ViewTreeUtils.shortenId(instanceId)}框架"] = frameworkNode
            pageStore.keyNodeIndex["${ViewTreeUtils.shortenId(instanceId)}桥"] = bridgeNode
            pageStore.keyNodeIndex["${ViewTreeUtils.shortenId(instanceId)}业务"] = businessNode

            TroubleShooting.E(pageCode, componentNode.id, frameworkNode)
            TroubleShooting.E(pageCode, componentNode.id, bridgeNode)
            TroubleShooting.E(pageCode, componentNode.id, businessNode)
        } catch (e: Exception) {
            SuperBowlLog.error("addComponentKeyNodes error", e)
        }

    }

    /**
     * 主请求：开始请求，缓存，预请求，请求结果
     */
    fun addMainRequestKeyNodes(pageCode: String) {
        // A page without a store, or without the COMPONENT_DATA_MAIN_REQUEST parent, gets no step
        // nodes. The steps are added in order 1 to 4.
        val pageNodes = getPageNodes(pageCode)
        pageNodes?.apply {
            val parentNode = keyNodes["COMPONENT_DATA_MAIN_REQUEST"]
            parentNode?.let {
                val step1Node = KeyNode("开始请求", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_MAIN_REQUEST_STEP_1", step1Node)
                val step2Node = KeyNode("缓存", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_MAIN_REQUEST_STEP_2", step2Node)
                val step3Node = KeyNode("预请求", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_MAIN_REQUEST_STEP_3", step3Node)
                val step4Node = KeyNode("请求结果", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_MAIN_REQUEST_STEP_4", step4Node)
            }
        }
    }

    /**
     * 其它请求：开始请求，缓存，预请求，请求结果
     */
    fun addOtherRequestKeyNodes(pageCode: String) {
        // Same layout as the main request steps, but under COMPONENT_DATA_OTHER_REQUEST with its
        // own _STEP_n names, so the two sets do not overwrite each other in keyNodes.
        val pageNodes = getPageNodes(pageCode)
        pageNodes?.apply {
            val parentNode = keyNodes["COMPONENT_DATA_OTHER_REQUEST"]
            parentNode?.let {
                val step1Node = KeyNode("开始请求", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_OTHER_REQUEST_STEP_1", step1Node)
                val step2Node = KeyNode("缓存", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_OTHER_REQUEST_STEP_2", step2Node)
                val step3Node = KeyNode("预请求", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_OTHER_REQUEST_STEP_3", step3Node)
                val step4Node = KeyNode("请求结果", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_DATA_OTHER_REQUEST_STEP_4", step4Node)
            }
        }
    }

    /**
     * 主接口页面渲染（节点树解析，创建根节点，绑定数据等）
     */
    fun addMainRenderKeyNodes(pageCode: String) {
        // Adds five render steps, numbered 1 to 5, under COMPONENT_MAIN_RENDER. Nothing is added
        // when that parent is missing.
        val pageNodes = getPageNodes(pageCode)
        pageNodes?.apply {
            val parentNode = keyNodes["COMPONENT_MAIN_RENDER"]
            parentNode?.let {
                val step1Node = KeyNode("开始渲染", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_MAIN_RENDER_STEP_1", step1Node)
                val step2Node = KeyNode("节点树解析", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_MAIN_RENDER_STEP_2", step2Node)
                val step3Node = KeyNode("解析Global数据", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_MAIN_RENDER_STEP_3", step3Node)
                val step4Node = KeyNode("创建根节点", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_MAIN_RENDER_STEP_4", step4Node)
                val step5Node = KeyNode("绑定数据", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_MAIN_RENDER_STEP_5", step5Node)
            }
        }
    }

    /**
     * 其它接口页面渲染（节点树解析，创建根节点，绑定数据等）
     */
    fun addOtherRenderKeyNodes(pageCode: String) {
        // Mirrors the main render steps under COMPONENT_OTHER_RENDER, using distinct _STEP_n
        // names.
        val pageNodes = getPageNodes(pageCode)
        pageNodes?.apply {
            val parentNode = keyNodes["COMPONENT_OTHER_RENDER"]
            parentNode?.let {
                val step1Node = KeyNode("开始渲染", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_OTHER_RENDER_STEP_1", step1Node)
                val step2Node = KeyNode("节点树解析", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_OTHER_RENDER_STEP_2", step2Node)
                val step3Node = KeyNode("解析Global数据", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_OTHER_RENDER_STEP_3", step3Node)
                val step4Node = KeyNode("创建根节点", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_OTHER_RENDER_STEP_4", step4Node)
                val step5Node = KeyNode("绑定数据", "EvroZa")
                addKeyNode(pageCode, parentNode.id, "COMPONENT_OTHER_RENDER_STEP_5", step5Node)
            }
        }
    }


    /**
     * 全局日志：Bridge调用，异常信息
     */
    fun addGlobalKeyNodes(pageCode: String) {
        // Adds the bridge-call and error children under COMPONENT_GLOBAL_LOG. addEnvErrorFull and
        // the other env methods can reach them by these names.
        val pageNodes = getPageNodes(pageCode)
        pageNodes?.apply {
            val globalLogNode = keyNodes["COMPONENT_GLOBAL_LOG"]
            globalLogNode?.let {
                val bridge = KeyNode("Bridge调用", "EvroZa")
                addKeyNode(pageCode, globalLogNode.id, "COMPONENT_GLOBAL_LOG_BRIDGE", bridge)
                val error = KeyNode("异常信息", "EvroZa")
                addKeyNode(pageCode, globalLogNode.id, "COMPONENT_GLOBAL_LOG_ERROR", error)
            }
        }
    }

    /**
     * Builds a fresh map on each call. mapOf keeps insertion order and LinkedHashMap preserves it,
     * so init hands the seven nodes to TroubleShooting.r in the listed order.
     */
    fun createDefaultKeyNodes(): LinkedHashMap<String, KeyNode> {
        val map = LinkedHashMap<String, KeyNode>()
        map.putAll(
            mapOf(
                "COMPONENT_GLOBAL_COMPONENT_LOG" to KeyNode("框架组件日志", "EvroZa"),

                "COMPONENT_DATA_MAIN_REQUEST" to KeyNode("主接口请求", "EvroZa"),
                "COMPONENT_MAIN_RENDER" to KeyNode("主接口页面渲染", "EvroZa"),

                "COMPONENT_DATA_OTHER_REQUEST" to KeyNode("其它接口请求", "EvroZa"),
                "COMPONENT_OTHER_RENDER" to KeyNode("其它接口页面渲染", "EvroZa"),
                "COMPONENT_GLOBAL_LOG" to KeyNode("全局日志", "EvroZa"),
                "COMPONENT_ASYNC_COMPONENT_TASK_LOG" to KeyNode("异步组件方法", "EvroZa")
            )
        )
        return map
    }

    /**
     * Listed component names go to logRequestResult, which treats isError as the success or
     * failure status. Other components need a ComponentNode; without one, nothing is logged.
     */
    fun logComponentEvent(componentInfoNode: ComponentInfoNode, eventName: String?, info: Any?, throwable: Throwable?, isError: Boolean?, all: Boolean) {
        if (PageRegistry.componentNames.contains(componentInfoNode.componentName)) {
            logRequestResult(componentInfoNode, eventName, info, throwable, isError)
        } else {
            val componentNode = getComponentNode(componentInfoNode)
            componentNode?.let {
                val key = if (all) getComponentKey(componentInfoNode) else getFrameworkNodeId(componentInfoNode)
                val msg = eventName ?: ""
                // Only an explicit true takes the error path, which adds the throwable's getTsMsg
                // text under "tsMsg", or "" when the throwable is null. False and null both log at
                // NORMAL level.
                if (isError == true) {
                    TroubleShooting.x(componentInfoNode.pageCode, key, "EvroZa", "EvroZa", msg, throwable,
                        mapOf("data" to info, "tsMsg" to (throwable?.let { getTsMsg(it) } ?: "")), false, null, reportNow = false)
                } else {
                    TroubleShooting.p(
                        componentInfoNode.pageCode, key, "EvroZa", "EvroZa", msg,
                        mapOf("data" to info),
                        false, null,
                        LogLevel.NORMAL.level
                    )
                }
            }
        }
    }

    /**
     * Needs both a page code and an instance id; if either is null, nothing is logged. The data
     * node is keyed by the raw instance id, so it never collides with the suffixed framework,
     * bridge and business keys.
     */
    fun logDataNode(componentInfoNode: ComponentInfoNode, eventName: String?, info: Any?) {
        val pageCode = componentInfoNode.pageCode
        if (pageCode != null) {
            componentInfoNode.instanceId?.let {
                val nodeId = getOrCreateDataNode(pageCode, it, componentInfoNode.componentName)
                nodeId?.apply {
                    TroubleShooting.V(pageCode, id, "EvroZa", "EvroZa", eventName ?: "", mapOf("data" to info), null)
                }
            }
        }
    }

    fun logRequestResult(componentInfoNode: ComponentInfoNode, eventName: String?, data: Any?, throwable: Throwable?, status: Boolean?) {
        val pageCode = componentInfoNode.pageCode
        if (pageCode != null) {
            componentInfoNode.instanceId?.let {
                val nodeId = getOrCreateDataNode(pageCode, it, componentInfoNode.componentName)
                nodeId?.apply {
                    // Failure is sticky per instance. true marks the node FAILED, and false sets
                    // SUCCESS only if it is not already FAILED. For example, an error followed by
                    // a success leaves FAILED. null leaves the state unchanged.
                    if (status != null) {
                        if (status) {
                            state = State.FAILED
                        } else {
                            if (state == State.FAILED) {
                                //失败了，不更新成功
                            } else {
                                state = State.SUCCESS
                            }
                        }
                    }
                    TroubleShooting.p(
                        pageCode, id, "EvroZa", "EvroZa", eventName ?: "",
                        mapOf("data" to data, "error" to (throwable?.let { getTsMsg(it) } ?: "")),
                        false, null,
                        LogLevel.NORMAL.level
                    )
                }
            }
        }
    }

    /**
     * Returns the cached node for this instance if one exists. Otherwise it creates one named
     * after the component under COMPONENT_GLOBAL_COMPONENT_LOG. It returns null when the page is
     * unregistered or that parent is missing.
     */
    fun getOrCreateDataNode(pageCode: String, instanceId: String, componentName: String): KeyNode? {
        var keyNode = findDetailNode(pageCode, instanceId)
        if (keyNode == null) {
            val pageStore = getPageNodes(pageCode)
            pageStore?.apply {
                val parentNode = this.keyNodes["COMPONENT_GLOBAL_COMPONENT_LOG"]
                parentNode?.apply {
                    keyNode = KeyNode(componentName, "EvroZa")
                    pageStore.keyNodeIndex[instanceId] = keyNode!!
                    TroubleShooting.E(pageCode, id, keyNode!!)
                }
            }
        }
        return keyNode
    }

    /**
     * Looks up keyNodes by the name used in addKeyNode or createDefaultKeyNodes. It returns null
     * for a blank or unknown page code, or for an unknown name.
     */
    fun findKeyNode(pageCode: String?, key: String?): KeyNode? {
        return getPageNodes(pageCode)?.keyNodes?.get(key)
    }

    /**
     * Looks up keyNodeIndex, which holds the instance-based entries from addComponentKeyNodes and
     * getOrCreateDataNode.
     */
    fun findDetailNode(pageCode: String?, key: String?): KeyNode? {
        return getPageNodes(pageCode)?.keyNodeIndex?.get(key)
    }

    /**
     * Null and blank codes return null before the map is read, so callers never query PageRegistry
     * with them.
     */
    fun getPageNodes(pageCode: String?): TroubleshootStore? {
        if (pageCode.isNullOrBlank()) return null
        return PageRegistry.pages[pageCode]
    }

    /**
     * Caches one ComponentNode per instance id in the page's componentNodes. On first sight, it
     * adds labels: the bundle version only when label is non-empty, and "source" only for selected
     * components. It then creates the component's three key nodes. The return inside apply exits
     * the whole method. Null is returned when the instance id or page code is null, or when the
     * page is unregistered.
     */
    override fun getComponentNode(componentInfoNode: ComponentInfoNode): ComponentNode? {
        val key = componentInfoNode.instanceId
        key?.let {
            val pageCode = componentInfoNode.pageCode
            pageCode?.let {
                val pageStore = getPageNodes(componentInfoNode.pageCode)
                pageStore?.apply {
                    var componentNode = componentNodes[key]
                    if (componentNode == null) {
                        componentNode = ComponentNode(key, componentInfoNode.componentName)
                        componentNode.addLabel("EvroZa")
                        componentNode.addLabel(componentInfoNode.componentType)
                        if (!TextUtils.isEmpty(componentInfoNode.label)) {
                            componentNode.addLabel("bundleVersion: ${componentInfoNode.label}")
                        }
                        if (componentInfoNode.isSelected) {
                            componentNode.addLabel("source")
                        }
                        TroubleShooting.k(pageCode, null, componentNode)
                        componentNodes[key] = componentNode
                        addComponentKeyNodes(componentNode, pageCode, key)
                    }
                    return componentNode
                }
            }
        }
        return null
    }

    /**
     * 框架nodeId
     */
    fun getFrameworkNodeId(componentInfoNode: ComponentInfoNode): String {
        // Rebuilds the key used in addComponentKeyNodes. A null instance id, an unregistered page
        // or a missing entry all give "".
        return getPageNodes(componentInfoNode.pageCode)?.keyNodeIndex?.get(componentInfoNode.instanceId?.let { "${ViewTreeUtils.shortenId(it)}框架" })?.id ?: ""
    }

    /**
     * 桥 nodeId
     */
    fun getBridgeNodeId(componentInfoNode: ComponentInfoNode): String {
        // Same lookup as the framework id, but with the bridge suffix. It returns "" before
        // getComponentNode has run for the instance.
        return getPageNodes(componentInfoNode.pageCode)?.keyNodeIndex?.get(componentInfoNode.instanceId?.let { "${ViewTreeUtils.shortenId(it)}桥" })?.id ?: ""
    }

    /**
     * 业务key值
     */
    override fun getComponentKey(componentInfoNode: ComponentInfoNode): String {
        // Same lookup with the business suffix. It is used when callers pass all = true, and
        // returns "" if the entry is missing.
        return getPageNodes(componentInfoNode.pageCode)?.keyNodeIndex?.get(componentInfoNode.instanceId?.let { "${ViewTreeUtils.shortenId(it)}业务" })?.id ?: ""
    }
}
