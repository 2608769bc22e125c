/*
 * Keeps a registry of method listeners keyed by token, plus an index from page, custom page and
 * fragment ids to token lists, and routes incoming calls to one listener. addMethod fills both
 * maps. invokeMethod resolves a listener by page scope through findListeners, while dispatchMethod
 * searches every listener by name and skips those marked ignoreGlobal. Both first pass the
 * caller's callback through wrapCallback, which stores it weakly under its callbackId and
 * subscribes once to a global event; that event's payload names a callbackId, and the matching
 * stored callback is called and then dropped.
 */
package spb

import android.text.TextUtils
import androidx.annotation.MainThread
import com.kuaishou.render.engine.communication.SPB
import com.kuaishou.render.engine.communication.data.CallbackDataBean
import com.kuaishou.render.engine.communication.data.SPBMethodBean
import com.kuaishou.render.engine.communication.interfaces.IListener
import com.kuaishou.render.engine.communication.method.BaseMethodListener
import com.kuaishou.render.engine.communication.method.TKMethodListener
import com.kuaishou.tachikoma.api.container.TKContainer
import app.util5.MisarenEventManager
import json.JsonUtils
import log.LogUtils
import registry.ListenerRegistry
import app.troubleshoot.log.TroubleshootLogger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class SPBMethodCenter {

    /**
     * Built from this instance's hashCode, so separately created centers get distinct ids.
     */
    private val tag = MisarenEventManager.getInstance().buildEventId("SPBMethodCenter", this.hashCode().toString())

    //key为token
    private val listeners = ConcurrentHashMap<String, BaseMethodListener>()
    //page到token映射索引
    private val tokenIndex = ConcurrentHashMap<String, MutableList<String>>()
    //callback回调
    private val callbacks = ConcurrentHashMap<String, WeakReference<CallbackHolder>>()

    /**
     * Set by subscribeCallbacks so the global subscriber is added at most once per instance.
     */
    private var subscribed = false

    companion object {
        private val instance: SPBMethodCenter = SPBMethodCenter()

        /**
         * 默认使用单例；单独创建的实例只能调用自己注册的方法
         */
        @JvmStatic
        @MainThread
        fun getInstance() = instance

        /** The same shared center, under the name the native-method bridge calls. */
        @JvmStatic
        @MainThread
        fun getSharedInstance() = instance
    }

    /**
     * A null method is logged and ignored. Otherwise its token is appended under each non-empty id
     * among customPageId, pageId and the method's own fragmentId. Registering the same method
     * twice appends its token twice.
     */
    @MainThread
    fun addMethod(
        customPageId: String?,
        pageId: String?,
        method: BaseMethodListener?
    ) {
        if (method == null) {
            LogUtils.error("addMethod fail,method or function is null")
            return
        }
        if (!pageId.isNullOrEmpty()) {
            if (!tokenIndex.containsKey(pageId)) {
                tokenIndex[pageId] = mutableListOf()
            }
        }
        if (!customPageId.isNullOrEmpty()) {
            if (!tokenIndex.containsKey(customPageId)) {
                tokenIndex[customPageId] = mutableListOf()
            }
        }
        val token = method.token
        listeners[token] = method

        if (!customPageId.isNullOrEmpty()) {
            if (!tokenIndex.containsKey(customPageId)) {
                tokenIndex[customPageId] = mutableListOf()
            }
            tokenIndex[customPageId]?.add(method.token)
        }
        if (!pageId.isNullOrEmpty()) {
            if (!tokenIndex.containsKey(pageId)) {
                tokenIndex[pageId] = mutableListOf()
            }
            tokenIndex[pageId]?.add(method.token)
        }

        val fragmentId = method.fragmentId
        if (!fragmentId.isNullOrEmpty()) {
            if (!tokenIndex.containsKey(fragmentId)) {
                tokenIndex[fragmentId] = mutableListOf()
            }
            tokenIndex[fragmentId]?.add(method.token)
        }
    }

    /**
     * 按页面查找同名方法，调用最后注册的那个
     * @param params 发送给方法的数据
     */
    fun invokeMethod(
        bean: SPBMethodBean, params: String?, callback: IListener?,
    ): String? {
        // Always yields a holder; its listener is null when there is no callback or no callbackId.
        val listener = wrapCallback(bean, callback)
        val name = bean.name
        val methods = findListeners(name, bean.pageId, bean.customPageId, bean.fragmentId)
        // Lookup failure is only logged and recorded, and execution falls through to return "".
        if (methods.isNullOrEmpty()) {
            LogUtils.warn("no methods for method ${bean}.name , page ${bean.pageId}")
            TroubleshootLogger.addEnvErrorFull(
                bean.pageId,
                "COMPONENT_GLOBAL_LOG_ERROR",
                "no methods for method ${bean}.name , page ${bean.pageId}",
                null,
                null,
                false
            )
        }

        //方法以稳定优先为主, 最后注册最优先
        methods?.listIterator(methods.size)?.let {
            // Starting the iterator at the end and stepping back picks the last match. For
            // example, tokens [a, b, c] all named "x" give c's onReceive result, which may itself
            // be null.
            if (it.hasPrevious()) {
                val value = it.previous()
                return value?.onReceive(bean, params, listener)
            }
        }
        return ""
    }

    /**
     * 消息只传递给最新注册的、未忽略全局调用的同名方法。
     */
    fun dispatchMethod(bean: SPBMethodBean, params: String?, callback: IListener?): String? {
        val listener = wrapCallback(bean, callback)
        // The chosen listener is the last one in the map's iteration order, which
        // ConcurrentHashMap does not tie to registration order.
        val methods = listeners.values
            .filter { TextUtils.equals(it.name, bean.name) && !it.ignoreGlobal }
        return methods.listIterator(methods?.size ?: 0)?.let {
            if (it.hasPrevious()) {
                val value = it.previous()
                value?.onReceive(bean, params, listener)
            } else {
                ""
            }
        }
    }

    private fun findListeners(
        name: String,
        pageId: String?,
        customPageId: String?,
        fragmentId: String?
    ): List<BaseMethodListener?>? {
        // With neither page id there is no scope, so null is returned even when fragmentId is set.
        if ((customPageId.isNullOrEmpty()) && (pageId.isNullOrEmpty())) {
            return null
        }
        //最新的函数排在list的最后
        val tokens = if (customPageId.isNullOrEmpty()) {
            tokenIndex[pageId]
        } else {
            tokenIndex[customPageId]
        }
        // Tokens whose listener was removed map to null and are dropped by the name check, since
        // name is never null.
        val list = tokens?.map { listeners[it] }?.filter {
            TextUtils.equals(it?.name, name)
        }?.filter {
            //按正常逻辑：如果定义了customPageId，那么pageId就不生效，否则还是继续走pageId逻辑，避免在同一个pageId中的相同方法名字的函数相互覆盖
            if (customPageId.isNullOrEmpty()) {
                // Example: with fragmentId "f1", a listener on "f2" is dropped, while one on "f1"
                // or with no fragment is kept.
                if (fragmentId.isNullOrEmpty() || it?.fragmentId.isNullOrEmpty() || fragmentId == it?.fragmentId) {
                    true
                } else {
                    false
                }
            } else {
                true
            }
        }
        return list
    }

    @MainThread
    fun removeMethod(token: String) {
        // Only the listener map is touched; the token stays in tokenIndex and later resolves to
        // null.
        if (listeners.containsKey(token)) {
            listeners.remove(token)
        }
    }

    @MainThread
    fun removeMethodsByName(name: String) {
        // filterValues builds a separate map, so removing from listeners while iterating it does
        // not disturb the loop.
        listeners.filterValues {
            TextUtils.equals(it.name, name)
        }.forEach {
            listeners.remove(it.key)
        }
    }

    @MainThread
    fun hasMethod(name: String): Boolean {
        // Searches every page and does not look at ignoreGlobal.
        return listeners
            .map { it.value }
            .filter { TextUtils.equals(it.name, name) }
            .isNotEmpty()
    }

    @MainThread
    fun hasMethodOnPage(name: String, pageId: String): Boolean {
        val tokens = tokenIndex[pageId]
        // Looks up only the given key, which may be any id addMethod indexed, not just a pageId.
        return tokens?.map { listeners[it] }?.filter {
            TextUtils.equals(it?.name, name)
        }.isNullOrEmpty().not()
    }

    /**
     * Removes listeners indexed under the id and callbacks whose holder carries that pageId.
     * Holders already collected return null from get(), fail the comparison and stay in the map,
     * as does the index entry.
     */
    internal fun removePageMethods(pageId: String) {
        val tokens = tokenIndex[pageId]
        tokens?.forEach { token ->
            if (listeners.containsKey(token)) {
                listeners.remove(token)
            }
        }

        callbacks.filterValues {
            TextUtils.equals(it.get()?.pageId, pageId)
        }.forEach {
            callbacks.remove(it.key)
        }
    }

    internal fun removeFragmentMethods(fragmentId: String) {
        val tokens = tokenIndex[fragmentId]
        tokens?.forEach { token ->
            val baseMethodListener = listeners[token]
            // A listener is removed only if isCurrentFragment confirms the id, yet the whole index
            // entry is dropped either way.
            if (baseMethodListener != null && baseMethodListener.isCurrentFragment(fragmentId)) {
                listeners.remove(token)
            }
        }
        tokenIndex.remove(fragmentId)
    }

    /**
     * Matches TKMethodListener entries whose container equals the given one; a separate filtered
     * map is iterated while removing.
     */
    fun removeContainerMethods(container: TKContainer) {
        listeners.filter {
            it.value is TKMethodListener
                    && (it.value as TKMethodListener).getTKContainer() == container
        }.forEach {
            listeners.remove(it.key)
        }
    }

    //只订阅一次全局回调事件，按 callbackId 分发后移除
    fun subscribeCallbacks() {
        // The flag is set before subscribing, so a repeat call does nothing.
        if (!subscribed) {
            subscribed = true
            SPB.Event.addGlobalSubscriber(
                "__#DEFAULT_SPB_CALLBACK_ACTION",
                object : IListener {
                    override fun call(params: String?) {
                        // Parses the event payload. A stored callback fires at most once, because
                        // its entry is removed right after the call, or after a collected holder
                        // is found.
                        val callback = JsonUtils.fromJson(
                            params,
                            CallbackDataBean::class.java
                        )
                        if (callback?.callbackId != null && callbacks[callback.callbackId] != null) {
                            callbacks[callback.callbackId]?.get()?.listener?.call(callback.data)
                            callbacks.remove(callback.callbackId)
                        }
                    }

                    override fun destroy() {
                        // Tears down by unregistering this subscriber from ListenerRegistry.
                        ListenerRegistry.unregister(this)
                    }
                })
        }
    }

    private fun wrapCallback(bean: SPBMethodBean, callback: IListener?): IListener? {
        // A holder is stored only when both a callback and a callbackId exist, and this also
        // triggers the one-time subscription.
        if (callback != null && bean.callbackId != null) {
            subscribeCallbacks()
            val cb = CallbackHolder(bean.pageId, bean.callbackId, callback)
            callbacks[bean.callbackId] = WeakReference(cb)
            return cb
        } else {
            return CallbackHolder(bean.pageId, bean.callbackId, null)
        }

    }

}
