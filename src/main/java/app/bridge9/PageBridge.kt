/*
 * Exposes page-scoped event and method messaging to script code through the NativeBridge
 * interface. invoke picks a handler by looking up the function name in three name sets. Each
 * handler parses the params JSON into an SPBEventBean or SPBMethodBean, stamps it with this
 * bridge's fragmentId, and calls the shared SPBEventCenter or SPBMethodCenter singleton.
 * Registrations wrap the caller's ContinuationCallback in one of the two nested adapters, so the
 * centers can call back into script later. Most methods first ask PatchProxy for a replacement
 * result and return it early when one is supplied.
 */
package app.bridge9

import android.text.TextUtils
import app.zalnedex.NativeBridge
import com.kuaishou.render.engine.communication.data.SPBEventBean
import com.kuaishou.render.engine.communication.data.SPBMethodBean
import com.kuaishou.render.engine.communication.event.BaseEventListener
import com.kuaishou.render.engine.communication.event.SPBEventCenter
import com.kuaishou.render.engine.communication.event.TKEventListener
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kuaishou.render.engine.communication.method.TKMethodListener
import com.kuaishou.tachikoma.api.container.TKContainer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import json.JsonUtils
import pagehelper.ChatParams as PageIdUtils
import spb.SPBMethodCenter
import methodcallback.ChatParams
import jsbridge.ContinuationCallback

/**
 * Binds one container to the shared centers: the container's activity yields the page id for
 * registrations and lookups, while pageName and fragmentId are copied onto beans and listeners.
 */
class PageBridge(
        private val container: TKContainer,
        private val pageName: String,
        private val fragmentId: String
) : NativeBridge {

    // Function names routed to the event, method and page handlers, checked in that order
    private var eventFunctions: Set<String> = setOf("addSubscriber", "removeSubscriber", "removeSubscribers", "dispatchPageEvent", "dispatchGlobalEvent")
    /**
     * Contains "addSubscriber", but that name never reaches the method handler because the event
     * set is checked first; methods are registered through "addMethod".
     */
    private var methodFunctions: Set<String> = setOf("addSubscriber", "addMethod", "removeMethod", "removeMethods", "invokePageMethod", "invokeGlobalMethod", "hasMethod", "hasMethodForPage")
    /**
     * Of these names, only "getPageId" produces a value, since "addSubscriber" is always taken by
     * the event set.
     */
    private var pageFunctions: Set<String> = setOf("addSubscriber", "getPageId")

    override fun invoke(functionName: String, params: String?, callback: ContinuationCallback?): Any? {
        // PatchProxy answers with the PatchProxyResult class object to mean no replacement; any
        // other value, including null, is returned as the call's result.
        val patchProxyResult: Any? = PatchProxy.applyThreeRefs(functionName, params, callback, this, PageBridge::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }

        // The order of checks decides overlapping names: "addSubscriber" appears in all three
        // sets, yet it always registers an event listener and never a method.
        if (eventFunctions.contains(functionName)) {
            return handleEventCommand(functionName, params, callback)
        } else if (methodFunctions.contains(functionName)) {
            return handleMethodCommand(functionName, params, callback)
        } else if (pageFunctions.contains(functionName)) {
            return queryPageId(functionName, params, callback)
        }
        // Unknown function names fall through silently with null instead of raising an error.
        return null
    }

    override fun invokeSync(functionName: String?, params: String?): Any? {
        // Synchronous calls skip all routing and go straight to onUnhandled.
        return onUnhandled(functionName, params)
    }

    /**
     * Reports true for a name found in any of the three sets, so the order of checks here does not
     * affect the answer.
     */
    override fun canHandle(functionName: String): Boolean {
        val patchProxyResult: Any? = PatchProxy.applyOneRefs(functionName, this, PageBridge::class.java, "7")
        return if (patchProxyResult != PatchProxyResult::class.java) {
            patchProxyResult as Boolean
        } else eventFunctions.contains(functionName) || pageFunctions.contains(functionName) || methodFunctions.contains(functionName)
    }

    private fun registerMethod(params: String?, callback: ContinuationCallback?) {
        if (PatchProxy.applyVoidTwoRefs(params, callback, this, PageBridge::class.java, "6")) {
            return
        }
        // Empty params or a missing callback skip registration without any error, because a method
        // with no callback could never answer.
        if (!TextUtils.isEmpty(params) && callback != null) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                // Any pageId that came in the JSON is replaced by the id derived from the
                // container's activity, so registrations are tied to the hosting page.
                methodBean.pageId = PageIdUtils.getPageId(container?.getActivity())
                methodBean.fragmentId = fragmentId
                // The script callback is reached through MethodCallbackAdapter, which turns its
                // reply into a string for the caller.
                val tKMethodListener = TKMethodListener(container, methodBean.name, methodBean.token, MethodCallbackAdapter(callback), methodBean.ignoreGlobal)
                // The method is stored under both the activity-derived pageId and the customPageId
                // taken from the JSON.
                SPBMethodCenter.getInstance().addMethod(methodBean.pageId, methodBean.customPageId, tKMethodListener)
            }
        }
    }

    private fun registerEvent(params: String?, callback: ContinuationCallback?) {
        if (PatchProxy.applyVoidTwoRefs(params, callback, this, PageBridge::class.java, "5")) {
            return
        }
        if (!TextUtils.isEmpty(params) && callback != null) {
            val eventBean: SPBEventBean? = JsonUtils.fromJson(params, SPBEventBean::class.java)
            if (eventBean != null) {
                eventBean.pageId = PageIdUtils.getPageId(container?.getActivity())
                eventBean.fragmentId = fragmentId
                // The listener keeps the action and token, so later removal can match it by token
                // or by action.
                val tKEventListener: BaseEventListener = TKEventListener(container, eventBean.action, eventBean.token, eventBean.ignoreGlobal, EventCallbackAdapter(callback))
                tKEventListener.pageName = pageName
                tKEventListener.fragmentId = fragmentId
                // The isSticky flag from the JSON is passed on with the listener.
                SPBEventCenter.getInstance().addEventListener(eventBean.pageId, eventBean.customPageId, tKEventListener, eventBean.isSticky)
            }
        }
    }

    private fun queryPageId(functionName: String?, params: String?, callback: ContinuationCallback?): Any? {
        val patchProxyResult: Any? = PatchProxy.applyThreeRefs(functionName, params, callback, this, PageBridge::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }

        if ("getPageId" == functionName) {
            // Returns the page id of the container's current activity, the same id stamped onto
            // registrations.
            return PageIdUtils.getPageId(container?.getActivity())
        }
        return null
    }

    private fun handleEventCommand(functionName: String?, params: String?, callback: ContinuationCallback?): Any? {
        val patchProxyResult: Any? = PatchProxy.applyThreeRefs(functionName, params, callback, this, PageBridge::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }

        if ("addSubscriber" == functionName) {
            registerEvent(params, callback)
        } else if ("removeSubscriber" == functionName) {
            val eventBean: SPBEventBean? = JsonUtils.fromJson(params, SPBEventBean::class.java)
            if (eventBean != null) {
                eventBean.fragmentId = fragmentId
                // Removal goes by token alone, so page and fragment play no part in which listener
                // is dropped.
                SPBEventCenter.getInstance().removeEventListener(eventBean.token)
            }
        } else if ("removeSubscribers" == functionName) {
            val eventBean: SPBEventBean? = JsonUtils.fromJson(params, SPBEventBean::class.java)
            if (eventBean != null) {
                eventBean.fragmentId = fragmentId
                // Removes the listeners registered for this action name, not only those added
                // through this bridge.
                SPBEventCenter.getInstance().removeEventListeners(eventBean.action)
            }
        } else if ("dispatchPageEvent" == functionName) {
            val eventBean: SPBEventBean? = JsonUtils.fromJson(params, SPBEventBean::class.java)
            if (eventBean != null) {
                eventBean.fragmentId = fragmentId
                val eventCenter: SPBEventCenter = SPBEventCenter.getInstance()
                val action: String = eventBean.action
                // The center receives both the parsed bean and the raw params string, so fields
                // that SPBEventBean does not model still reach the listeners.
                eventCenter.dispatchPageEvent(action, eventBean, params, eventBean.isSticky)
            }
        } else if ("dispatchGlobalEvent" == functionName) {
            val eventBean: SPBEventBean? = JsonUtils.fromJson(params, SPBEventBean::class.java)
            if (eventBean != null) {
                eventBean.fragmentId = fragmentId
                val eventCenter: SPBEventCenter = SPBEventCenter.getInstance()
                val action: String = eventBean.action
                eventCenter.dispatchGlobalEvent(action, eventBean, params, eventBean.isSticky)
            }
        }
        // Event commands never return data to the caller; results reach script only through
        // registered callbacks.
        return null
    }

    private fun handleMethodCommand(functionName: String?, params: String?, callback: ContinuationCallback?): Any? {
        val patchProxyResult: Any? = PatchProxy.applyThreeRefs(functionName, params, callback, this, PageBridge::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult
        }

        if ("addMethod" == functionName) {
            registerMethod(params, callback)
        } else if ("removeMethod" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                SPBMethodCenter.getInstance().removeMethod(methodBean.token)
            }
        } else if ("removeMethods" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                SPBMethodCenter.getInstance().removeMethodsByName(methodBean.name)
            }
        } else if ("invokePageMethod" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                // The center's result is returned straight to the script caller, with no callback
                // passed as the third argument.
                return SPBMethodCenter.getInstance().invokeMethod(methodBean, params, null)
            }
        } else if ("invokeGlobalMethod" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                // Same as the page case, but the call goes through dispatchMethod instead of
                // invokeMethod.
                return SPBMethodCenter.getInstance().dispatchMethod(methodBean, params, null)
            }
        } else if ("hasMethod" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                return SPBMethodCenter.getInstance().hasMethod(methodBean.name)
            }
        } else if ("hasMethodForPage" == functionName) {
            val methodBean: SPBMethodBean? = JsonUtils.fromJson(params, SPBMethodBean::class.java)
            if (methodBean != null) {
                methodBean.fragmentId = fragmentId
                // Unlike registration, this lookup uses the pageId given in the JSON, not the
                // activity-derived one.
                return SPBMethodCenter.getInstance().hasMethodOnPage(methodBean.name, methodBean.pageId)
            }
        }
        // Reached on unknown names, on a failed parse, and after the add and remove commands.
        return null
    }

    /**
     * Default body does nothing; it receives every invokeSync call.
     */
    open fun onUnhandled(functionName: String?, params: String?) {}

    /**
     * Lets the event center push data into script: each event payload is forwarded unchanged to
     * the wrapped callback.
     */
    class EventCallbackAdapter(private val callback: ContinuationCallback) : IListener {
        override fun call(data: String?) {
            if (PatchProxy.applyVoidOneRefs(data, this, EventCallbackAdapter::class.java, "1")) {
                return
            }
            callback.call(data)
        }
    }

    /**
     * Lets the method center call a script-side method and get back a string reply.
     */
    class MethodCallbackAdapter(private val callback: ContinuationCallback) : ChatParams {
        override fun call(data: String?): String? {
            val patchProxyResult: Any? = PatchProxy.applyOneRefs(data, this, MethodCallbackAdapter::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            val result: Any? = callback.call(data)
            // A non-null reply is turned into a string with toString, e.g. a callback returning 42
            // yields "42"; a null reply stays null.
            return result?.toString()
        }
    }
}
